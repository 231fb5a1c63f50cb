/*
 * Holds one drawer entry's title and icon resource id, which DrawerListAdapter reads to fill a
 * row.
 */
package com.pribevik;

public class DrawerItem {
	
	private String title;
	private int iconResId;
	
	public DrawerItem(){
		
	}
	
	public DrawerItem(String title, int iconResId){
		this.title = title;
		this.iconResId = iconResId;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getIconResId() {
		return iconResId;
	}
}
