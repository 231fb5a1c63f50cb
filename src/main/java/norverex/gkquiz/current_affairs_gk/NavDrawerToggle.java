/*
 * Keeps MainActivity's action bar in step with the drawer. Opening resets the title to the app
 * name, and both opening and closing invalidate the options menu so it is rebuilt.
 */
package norverex.gkquiz.current_affairs_gk;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class NavDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final MainActivity activity;

    NavDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.setTitle(activity.getResources().getString(R.string.app_name));
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.supportInvalidateOptionsMenu();
    }
}
