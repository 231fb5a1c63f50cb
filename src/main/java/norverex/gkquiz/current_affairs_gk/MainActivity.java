/*
 * Hosts the navigation drawer and the back-key exit flow. onCreate builds three drawer rows from
 * the nav_items and nav_icons arrays, wires DrawerItemClickListener and NavDrawerToggle, and opens
 * row 0 on a fresh start. selectDrawerItem maps the positions: 0 swaps in a MonthListFragment, 1
 * opens a store search, and 2 shares the app link through a chat app if it is installed. A back
 * press opens either a rate prompt or an exit prompt, chosen by a per-version preference. The Yes
 * and Remind me later buttons both end in exitApp, which empties the cache directory before
 * finishing.
 */
package norverex.gkquiz.current_affairs_gk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevik.DrawerItem;
import com.pribevik.DrawerListAdapter;
import com.solvitor.MonthListFragment;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Preferences file "rateapp", opened in onCreate and read in onBackPressed, so back handling
     * depends on onCreate having run.
     */
    SharedPreferences rateAppPrefs;
    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    private String[] navTitles;
    private TypedArray navIcons;
    private ArrayList navItems;
    private DrawerListAdapter navAdapter;
    /**
     * Returns the installed version code of this package, or 0 if the package lookup throws.
     * onBackPressed appends it to the rate key, so version 12 gives the key "rateApp12", and a
     * flag stored under an earlier version does not count.
     */
    public static int getVersionCode(Context context){
        int v = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            v = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch(PackageManager.NameNotFoundException e) {
        }
        return v;
    }

    /**
     * Called by DrawerItemClickListener and by onCreate. Only position 0 produces a fragment.
     * Positions 1 and 2 start another activity or show a toast, and leave the drawer open and the
     * checked row unchanged. Any other position does nothing.
     */
    void selectDrawerItem(int position) {
        MonthListFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MonthListFragment();
                break;
            case 1:
                // Requires only that some active network exists, as decided by isNetworkAvailable.
                if (isNetworkAvailable()) {
                    Intent moreApp = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://search?q=pub:Example+Quiz+Publisher"));
                    startActivity(moreApp);
                } else {
                    Toast.makeText(MainActivity.this,
                            "Please Connect with Internet...", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 2:
                // The explicit component targets the contact picker inside that package, so the
                // share goes straight there without a chooser. It is built only after the package
                // lookup succeeds.
                boolean isWhatsappInstalled = isPackageInstalled(
                        "com.whatsapp");
                if (isWhatsappInstalled) {
                    ComponentName comp = new ComponentName("com.whatsapp",
                            "com.whatsapp.ContactPicker");
                    Intent whatsapp_share = new Intent();
                    whatsapp_share.setComponent(comp);
                    whatsapp_share.setType("text/*");
                    whatsapp_share
                            .putExtra(
                                    android.content.Intent.EXTRA_TEXT,
                                    "Download the Daily G.K. Quiz app and Improve your General Knowledge \n\nhttps://play.google.com/store/apps/details?id="
                                            + getPackageName());
                    startActivity(whatsapp_share);
                } else {
                    Toast.makeText(MainActivity.this,
                            "WhatsApp is not Installed in your Phone",
                            Toast.LENGTH_LONG).show();
                }
                break;


            default:
                break;
        }
        // Replacing content_frame swaps out any earlier fragment. The row check, title and drawer
        // close run only on this fragment path. setTitle here is this class's override, which
        // builds a custom action bar view.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                    .commit();

            drawerListView.setItemChecked(position, true);
            drawerListView.setSelection(position);

            setTitle(navTitles[position]);
            drawerLayout.closeDrawer(drawerListView);

        }

    }

    /**
     * Only success or NameNotFoundException matters here: a found package returns true and a
     * missing one returns false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Yes sits on the negative button and No on the positive one. Yes exits through
     * ExitYesListener, while No only dismisses through DismissListener.
     */
    private void showExitDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setIcon(R.drawable.logo);
        alert.setMessage("Are You Sure Want to Exit From The Application ?");
        alert.setNegativeButton("Yes", new ExitYesListener(this));
        alert.setPositiveButton("No", new DismissListener(this));

        alert.show();
    }

    /**
     * Shown in place of the exit dialog while the versioned rateApp flag is false. Remind me later
     * exits through exitApp and stores nothing, so the flag stays as it was.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(getResources().getString(R.string.app_name));
        builder1.setIcon(R.drawable.logo);
        builder1.setMessage("If you enjoy this App please take a moment to rate it. Thanks for your support!");

        builder1.setPositiveButton(
                "Rate this App",
                new RateAppListener(this));

        builder1.setNegativeButton(
                "Remind me later",
                new RateLaterListener(this));
        builder1.show();
    }

    /**
     * Returns true whenever any active network info exists; it does not check whether that network
     * is actually connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    /**
     * Deletes files directly in the cache directory and the entries one level inside each
     * subdirectory. The subdirectories themselves are kept, and a nested directory that is not
     * empty stays because File.delete fails on it. Failed deletions are ignored.
     */
    public void clearAppCache(Context context)
    {
        File dir = context.getCacheDir();
        if (dir != null && dir.isDirectory())
        {
            File[] children = dir.listFiles();
            if (children != null )
            {
                for (int i = 0; i < children.length; i++)
                {
                    File f = children[i];
                    if (f.isDirectory())
                    {
                        // Clear directories
                        File[] filesInDir = f.listFiles();
                        for (int j = 0; j < filesInDir.length; j++)
                        {
                            File fileToDelete = filesInDir[j];
                            fileToDelete.delete();
                        }
                    } else
                    {
                        // Delete file
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Both dialog exit paths end here: the cache is cleared first, then the activity finishes.
     */
    public void exitApp() {
        clearAppCache(this);
        finish();
    }

    /**
     * Never calls super, so the back key never closes the activity directly and always opens one
     * of the two dialogs. For example, with version 12 and no stored rateApp12, the rate dialog
     * appears.
     */
    @Override
    public void onBackPressed() {
        if(!rateAppPrefs.getBoolean("rateApp"+getVersionCode(MainActivity.this),false)) {
            showRateDialog();
        }else{
            showExitDialog();
        }
    }

    /**
     * Forwarded so that the drawer toggle's indicator matches the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the preferences must exist before any back press, the nav arrays before
        // the drawer rows, and the drawer list, titles and layout before selectDrawerItem(0) uses
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.app_name));

        rateAppPrefs = getSharedPreferences("rateapp", MODE_PRIVATE);

        navTitles = getResources().getStringArray(R.array.nav_items);
        navIcons = getResources().obtainTypedArray(R.array.nav_icons);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerListView = (ListView) findViewById(R.id.left_drawer);
        navItems = new ArrayList();
        // Rows are built from indexes 0 to 2, matching the three cases in selectDrawerItem. A
        // missing icon yields -1 as its resource id.
        navItems.add(new DrawerItem(navTitles[0], navIcons.getResourceId(0, -1)));
        navItems.add(new DrawerItem(navTitles[1], navIcons.getResourceId(1, -1)));
        navItems.add(new DrawerItem(navTitles[2], navIcons.getResourceId(2, -1)));
        // Recycled once the three ids are read, so navIcons must not be read after this point.
        navIcons.recycle();
        navAdapter = new DrawerListAdapter(this, navItems);
        drawerListView.setAdapter(navAdapter);

        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));

        // The activity is passed twice: once as the MainActivity whose title and menu the toggle
        // updates, and once as the host Activity the base toggle requires.
        drawerToggle = new NavDrawerToggle(this, this, drawerLayout, R.string.app_name, R.string.app_name);

        drawerLayout.setDrawerListener(drawerToggle);

        // On recreation the fragment manager restores the earlier fragment, so the initial
        // selection runs only on a fresh start.
        if (savedInstanceState == null) {
            selectDrawerItem(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle opens or closes the drawer for the home button. Its result is ignored, and
        // every item is reported as handled.
        if (drawerToggle.onOptionsItemSelected(item)) {
        }
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator once the drawer's restored open or closed state is known.
        drawerToggle.syncState();
    }

    @Override
    @SuppressLint("InflateParams")
    public void setTitle(CharSequence title) {
        // Does not call super. Each call inflates a fresh custom_tv layout holding the title text
        // and installs it as the action bar's custom view, which is displayed because onCreate
        // enabled custom display.
        LayoutInflater inflater = LayoutInflater.from(this);
        View customNav = inflater.inflate(R.layout.custom_tv, null);
        TextView tv = (TextView) customNav.findViewById(R.id.title);
        tv.setText(title);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(customNav);
    }

}
