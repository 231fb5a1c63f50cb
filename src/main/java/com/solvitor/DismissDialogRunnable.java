/*
 * Runs on the UI thread when a load returns no rows; it closes any progress dialog and hides Load
 * More, since nothing remains to fetch.
 */
package com.solvitor;

import android.view.View;

class DismissDialogRunnable implements Runnable {
	final MonthLoaderThread loader;
	DismissDialogRunnable(MonthLoaderThread loaderThread) {
		this.loader = loaderThread;
	}
	@Override
	public void run() {
		if (loader.fragment.loadingDialog != null) {
			loader.fragment.loadingDialog.dismiss();
		}
		loader.fragment.loadMoreButton.setVisibility(View.GONE);	
	}
}
