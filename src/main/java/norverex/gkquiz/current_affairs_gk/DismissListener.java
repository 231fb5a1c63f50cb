/*
 * Handles the No button of MainActivity's exit dialog by only dismissing it, which leaves the
 * activity running.
 */
package norverex.gkquiz.current_affairs_gk;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
