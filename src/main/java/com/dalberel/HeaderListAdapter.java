/*
 * Shows each list element as a text row inflated from the list_single layout, reading from the
 * same list handed to the parent ArrayAdapter.
 */
package com.dalberel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import norverex.gkquiz.current_affairs_gk.R;

import java.util.ArrayList;

public class HeaderListAdapter extends ArrayAdapter {

	private final Activity activity;
	ArrayList items;
	TextView headerView;
	
	public HeaderListAdapter(Activity act, ArrayList items){
		super(act, R.layout.list_single, items);
		this.activity = act;
		this.items = items;
	}
	
	/**
	 * Inflates a fresh row on every call instead of reusing the passed view, and casts the element
	 * to CharSequence, so each element must be a String or other CharSequence.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent){
		LayoutInflater inflater = activity.getLayoutInflater();
		View rowview = inflater.inflate(R.layout.list_single, null,true);
		
		headerView = (TextView) rowview.findViewById(R.id.txt_header);
		headerView.setText((CharSequence)items.get(position));
		
		return rowview;
	}
}
