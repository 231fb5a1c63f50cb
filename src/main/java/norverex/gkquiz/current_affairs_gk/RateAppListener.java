/*
 * On a click in the rating dialog, marks this versionCode as rated in rateAppPrefs and opens the
 * app's own store page.
 */
package norverex.gkquiz.current_affairs_gk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles "Rate this App": stores the rated flag for this versionCode, so onBackPressed shows the
 * exit prompt from then on, and opens this app's store page.
 */
class RateAppListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The key carries the versionCode, so a later build with a new code finds no flag. commit
        // writes synchronously, so the flag is stored before the store opens.
        activity.rateAppPrefs.edit()
                .putBoolean("rateApp" + MainActivity.getVersionCode(activity), true).commit();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
