/*
 * Starts a background load of the next page, disabling the button first so that a second click
 * can't start another loader before ListUpdateHandler re-enables it.
 */
package com.solvitor;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final MonthListFragment fragment;
	LoadMoreClickListener(MonthListFragment fragment ) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.loadMoreButton.setText("Loading ...");
		fragment.loadMoreButton.setClickable(false);
		new MonthLoaderThread(fragment).start();
		fragment.listView.setStackFromBottom(true);
	}
}
