/*
 * Reacts to the banner's load result: on success it animates and reveals
 * QuestionActivity.adLayout, and on failure it keeps the container GONE so it takes no layout
 * space.
 */
package norverex.gkquiz.current_affairs_gk;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final QuestionActivity activity;
    private final Animation animation;

    BannerAdListener(QuestionActivity activity, Animation animation) {
        super();
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAdLoaded() {
        activity.adLayout.startAnimation(animation);
        activity.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adLayout.setVisibility(View.GONE);
    }
}
