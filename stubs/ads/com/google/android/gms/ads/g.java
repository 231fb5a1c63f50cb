/*
 * Stand-in for the ad service's interstitial ad (stubs/ads, not the real SDK), under the name the
 * app calls: a(String) sets the unit id, a(AdRequest) loads, a() tells whether it has loaded, b()
 * shows it as a plain full-screen placeholder dialog.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class g {
    private final Context context;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
    }

    public void a(AdRequest request) {
        loaded = AdRequest.canLoad(context);
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View placeholder = new View(context);
        placeholder.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        dialog.setContentView(placeholder);
        dialog.show();
        loaded = false;
    }
}
