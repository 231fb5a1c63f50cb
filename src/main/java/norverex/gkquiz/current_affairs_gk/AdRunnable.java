package norverex.gkquiz.current_affairs_gk;

/**
 * Reaches this point on the UI thread through showInterstitialAd. The ad is set up only once the
 * questions have loaded.
 */
class AdRunnable implements Runnable {
    final QuestionActivity activity;

    AdRunnable(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded())
            activity.interstitialAd.show();
    }
}
