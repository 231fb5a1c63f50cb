/*
 * Stand-in for the ad service's AdListener (stubs/ads, not the real SDK): the callbacks that
 * AdView hands on once a load has finished.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad has loaded. */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
