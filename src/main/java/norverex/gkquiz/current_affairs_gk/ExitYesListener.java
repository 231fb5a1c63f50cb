/*
 * Handles the Yes button of the exit dialog by clearing the cache and finishing through
 * MainActivity.exitApp.
 */
package norverex.gkquiz.current_affairs_gk;

import android.content.DialogInterface;

class ExitYesListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitApp();
    }
}
