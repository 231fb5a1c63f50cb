/*
 * Supplies navigation drawer rows from a list of DrawerItem objects, binding one item's icon and
 * title into each drawer_list_item view. The count and items come straight from the list, and each
 * item id equals its position.
 */
package com.pribevik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import norverex.gkquiz.current_affairs_gk.R;

import java.util.ArrayList;

public class DrawerListAdapter extends BaseAdapter {

	private ArrayList drawerItems;
	private Context context;

	public DrawerListAdapter(Context context, ArrayList drawerItems) {
		this.context = context;
		this.drawerItems = drawerItems;
	}
	@Override
	public int getCount() {
		return drawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return drawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflates only when no recycled row is passed in; a reused row keeps its views and just
		// gets a new icon and title below.
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.drawer_list_item, null);
		}
			ImageView imgView = (ImageView) convertView.findViewById(R.id.drawer_icon);
			TextView txtView = (TextView) convertView.findViewById(R.id.drawer_title);
			
			// Each list element must be a DrawerItem, because both lines cast it without a check.
			imgView.setImageResource(((DrawerItem) drawerItems.get(position)).getIconResId());
			txtView.setText(((DrawerItem) drawerItems.get(position)).getTitle());
		
		return convertView;
	}

}
