package norverex.gkquiz.current_affairs_gk;

import android.content.DialogInterface;

/**
 * Handles Remind me later by exiting through exitApp without storing any rate flag, so the rate
 * prompt appears again next time.
 */
class RateLaterListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateLaterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.exitApp();
    }
}
