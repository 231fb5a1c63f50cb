/*
 * Closes the score dialog built by ScoreClickListener when its btn_cancel button is tapped; the
 * dialog to close is handed in at construction.
 */
package norverex.gkquiz.current_affairs_gk;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final ScoreClickListener parent;
    private final Dialog dialog;

    DialogCloseListener(ScoreClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
