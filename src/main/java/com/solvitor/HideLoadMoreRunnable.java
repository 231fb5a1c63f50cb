package com.solvitor;

import android.view.View;

/**
 * Runs on the UI thread after a failed fetch. Load More stays hidden from then on.
 */
class HideLoadMoreRunnable implements Runnable {
	final MonthLoaderThread loader;
	HideLoadMoreRunnable(MonthLoaderThread loaderThread) {
		this.loader = loaderThread;
	}
	@Override
	public void run() {
		// a failed first load would otherwise leave the progress dialog up
		if (loader.fragment.loadingDialog != null) {
			loader.fragment.loadingDialog.dismiss();
		}
		loader.fragment.loadMoreButton.setVisibility(View.GONE);
	}
}
