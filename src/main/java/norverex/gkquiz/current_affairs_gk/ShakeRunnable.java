/*
 * Runs on the UI thread for each AdTimerTask tick and plays the shake animation on
 * QuestionActivity.adLayout, which it reaches through the task.
 */
package norverex.gkquiz.current_affairs_gk;

import android.view.animation.AnimationUtils;

class ShakeRunnable implements Runnable {
    final AdTimerTask task;

    ShakeRunnable(AdTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.adLayout.startAnimation(AnimationUtils.loadAnimation(task.activity.getApplicationContext(), R.anim.shake));
    }
}
