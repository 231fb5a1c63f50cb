/*
 * Shows or hides the fragment's ad container as the banner loads: a loaded ad slides the container
 * in and makes it visible, and a failed one keeps it gone.
 */
package com.solvitor;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
	final MonthListFragment fragment;
	private final Animation slideAnimation;
	BannerAdListener(MonthListFragment fragment, Animation slideAnimation) {
		this.fragment = fragment;
		this.slideAnimation = slideAnimation;
	}

	@Override
	public void onAdLoaded() {
		fragment.adLayout.startAnimation(slideAnimation);
		fragment.adLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		fragment.adLayout.setVisibility(View.GONE);
	}
}
