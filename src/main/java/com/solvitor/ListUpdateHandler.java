package com.solvitor;

import android.os.Handler;
import android.os.Message;

import com.dalberel.HeaderListAdapter;

import java.util.ArrayList;

/**
 * Runs on the UI thread that created it, so it may touch views. It rebuilds the adapter over a copy
 * of the grown months list and re-enables Load More.
 */
class ListUpdateHandler extends Handler {
	final MonthListFragment fragment;
	ListUpdateHandler(MonthListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		// The user left while the page loaded, so there is no screen to update.
		if (fragment.getActivity() == null) {
			return;
		}
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		// A copy, so the adapter never sees a later loader grow months off the UI thread.
		fragment.adapter = new HeaderListAdapter(fragment.getActivity(), new ArrayList<String>(fragment.months));
		fragment.listView.setAdapter(fragment.adapter);
		fragment.loadMoreButton.setText("Load More ...");
		fragment.loadMoreButton.setClickable(true);
	}
}
