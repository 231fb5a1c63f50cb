#!/bin/bash
# Run by Maven in generate-sources: puts the support library's AAR classes on the class paths and
# builds R and the resource package with Debian's aapt. $1 is the build folder (target).
set -e
target="$1"
root="$(dirname "$0")"
mkdir -p "$target/classes" "$target/aar/test-classes" "$target/generated-sources/r" "$target/tmp"

res_args=()
packages=()
for aar in "$target"/aar/compile/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aar/unpacked/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$target"/aar/test/*.aar; do
    [ -e "$aar" ] || continue
    unzip -q -o -p "$aar" classes.jar > "$target/aar/test-classes.jar"
    unzip -q -o "$target/aar/test-classes.jar" -d "$target/aar/test-classes"
done

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$extra"
