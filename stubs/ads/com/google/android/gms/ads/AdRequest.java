/*
 * Stand-in for the ad service's AdRequest (stubs/ads, not the real SDK): a request carries nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;

public class AdRequest {
    /** The real service answers with this code when it can't be reached. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** An ad loads only while a network is up, as the real service needs one. */
    static boolean canLoad(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Success needs only an active network here; the real SDK also needs an ad served.
        return manager.getActiveNetworkInfo() != null;
    }
}
