/*
 * Runs on the Timer's thread, so it only posts ShakeAnimationRunnable to the activity's UI thread.
 */
package com.solvitor;

import java.util.TimerTask;

class ShakeTimerTask extends TimerTask {
	final MonthListFragment fragment;
	ShakeTimerTask(MonthListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.getActivity().runOnUiThread(new ShakeAnimationRunnable(this));
	}
}
