package com.solvitor;

import android.os.Handler;
import android.os.Message;

import com.dalberel.HeaderListAdapter;

/**
 * Runs on the UI thread that created it, so it may touch views. It rebuilds the adapter over the
 * grown months list and re-enables Load More.
 */
class ListUpdateHandler extends Handler {
	final MonthListFragment fragment;
	ListUpdateHandler(MonthListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		fragment.loadingDialog.dismiss();
		fragment.adapter = new HeaderListAdapter(fragment.getActivity(), fragment.months);
		fragment.listView.setAdapter(fragment.adapter);
		fragment.loadMoreButton.setText("Load More ...");
		fragment.loadMoreButton.setClickable(true);
	}
}
