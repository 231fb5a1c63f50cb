/*
 * Plays the shake animation on the fragment's ad container, run on the UI thread each time
 * ShakeTimerTask fires.
 */
package com.solvitor;

import android.view.animation.AnimationUtils;

import norverex.gkquiz.current_affairs_gk.R;

class ShakeAnimationRunnable implements Runnable {
	final ShakeTimerTask task;
	ShakeAnimationRunnable(ShakeTimerTask shakeTimerTask) {
		task = shakeTimerTask;
	}
	@Override
	public void run() {
		task.fragment.adLayout.startAnimation(AnimationUtils.loadAnimation(task.fragment.getActivity().getApplicationContext(), R.anim.shake));
	}
}
