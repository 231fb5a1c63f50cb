/*
 * Runs once on the Timer thread set up by scheduleInterstitialAd, then hands off to
 * showInterstitialAd, which posts to the UI thread.
 */
package norverex.gkquiz.current_affairs_gk;

import java.util.TimerTask;

class InterstitialTask extends TimerTask {
    final QuestionActivity activity;

    InterstitialTask(QuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInterstitialAd();
    }
}
