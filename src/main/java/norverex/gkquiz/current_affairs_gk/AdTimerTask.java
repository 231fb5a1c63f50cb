/*
 * Fires on the banner Timer's background thread every 10 s and posts a ShakeRunnable to the UI
 * thread.
 */
package norverex.gkquiz.current_affairs_gk;

import java.util.TimerTask;

class AdTimerTask extends TimerTask {
    final QuestionActivity activity;

    AdTimerTask(QuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ShakeRunnable(this));
    }
}
