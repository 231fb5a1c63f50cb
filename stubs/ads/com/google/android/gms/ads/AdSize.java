/*
 * Stand-in for the ad service's AdSize (stubs/ads, not the real SDK): BANNER is the 320 x 50 dp
 * banner.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
