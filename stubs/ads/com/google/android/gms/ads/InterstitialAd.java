/*
 * Stand-in for the ad service's InterstitialAd (stubs/ads, not the real SDK): show() puts up a plain
 * full-screen placeholder dialog; the caller asks isLoaded() first.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd {
    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Set at once here; the real ad loads asynchronously, so isLoaded stays false until it
        // arrives.
        loaded = AdRequest.canLoad(context);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View placeholder = new View(context);
        placeholder.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        dialog.setContentView(placeholder);
        dialog.show();
        loaded = false;
    }
}
