/*
 * Exercises MainActivity under Robolectric with QuizServer as proxy: the custom action bar title,
 * the three-row drawer with its More Apps and Share rows, the back-button rating and exit dialogs,
 * cache clearing and the home button. Each test builds a fresh activity with setup(). Dialogs and
 * toasts are read back through Robolectric's shadows, and started intents through
 * getNextStartedActivity, which gives null when nothing was started.
 */
package norverex.gkquiz.current_affairs_gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvitor.MonthListFragment;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Host.Server quiz = new Host.Server();

    /**
     * The title is a TextView in the action bar's custom view, not the bar's own title.
     */
    private static String title(MainActivity activity) {
        return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
    }

    /**
     * The button's click may post work, so the main looper is idled before any assertion.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDrawerRow(MainActivity activity, int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
    }

    @Test
    public void startShowsTitleDrawerAndQuizDayList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] navItems = activity.getResources().getStringArray(R.array.nav_items);
        ActionBar bar = activity.getSupportActionBar();
        // Masks both flags so the check also fails if the plain title is on: only the custom view
        // shows.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions() & (ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE));
        assertEquals(navItems[0], title(activity));
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals(3, drawer.getCount());
        // getView with no convertView builds the third row afresh, so its text and icon can be
        // checked.
        View row = drawer.getAdapter().getView(2, null, drawer);
        assertEquals(navItems[2], ((TextView) row.findViewById(R.id.drawer_title)).getText().toString());
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.drawer_icon)).getDrawable());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MonthListFragment);
    }

    @Test
    public void moreAppsOpensStoreSearchOnlyWithNetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 1 is More Apps: online, it starts a market search by publisher.
        clickDrawerRow(activity, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getData().toString().startsWith("market://search?q=pub:"));

        Host.noNetwork();
        clickDrawerRow(activity, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please Connect with Internet...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareGoesToWhatsAppOnlyWhenInstalled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 is Share. With no com.whatsapp package it starts nothing; once one is installed in
        // the shadow package manager, the tap opens its ContactPicker with the store link as text.
        clickDrawerRow(activity, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("WhatsApp is not Installed in your Phone", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        clickDrawerRow(activity, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.ContactPicker", intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=norverex.gkquiz.current_affairs_gk"));
    }

    @Test
    public void backAsksForRatingUntilRatedForThisVersionThenAsksToExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No rated flag exists yet for this versionCode, so back shows the rating dialog first.
        activity.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this App", rate.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(rate, DialogInterface.BUTTON_POSITIVE);
        // The flag is stored under "rateApp" plus the versionCode, in the "rateapp" preferences
        // file.
        assertTrue(activity.getSharedPreferences("rateapp", 0).getBoolean("rateApp" + MainActivity.getVersionCode(activity), false));
        assertEquals("market://details?id=norverex.gkquiz.current_affairs_gk", shadowOf(activity).getNextStartedActivity().getData().toString());
        // Rating opens the store but keeps the app open.
        assertFalse(activity.isFinishing());

        // Now that the app is rated, back shows the exit prompt instead.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure Want to Exit From The Application ?", shadowOf(exit).getMessage().toString());
        // On the exit prompt, the positive button only closes the dialog; the negative button is
        // the one that finishes the activity.
        click(exit, DialogInterface.BUTTON_POSITIVE);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remindMeLaterClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // The rating dialog's negative button closes the app and stores no flag, so the rating
        // dialog comes back on the next back press.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("rateapp", 0).contains("rateApp" + MainActivity.getVersionCode(activity)));
    }

    @Test
    public void clearAppCacheDeletesFilesAndOneLevelDown() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File cache = activity.getCacheDir();
        File top = new File(cache, "top.tmp");
        File sub = new File(cache, "sub");
        File deeper = new File(sub, "deeper");
        // Layout: top.tmp in the cache, in-sub.tmp in cache/sub, in-deeper.tmp in
        // cache/sub/deeper.
        deeper.mkdirs();
        File inSub = new File(sub, "in-sub.tmp");
        File inDeeper = new File(deeper, "in-deeper.tmp");
        for (File file : new File[] {top, inSub, inDeeper}) {
            assertTrue(file.createNewFile());
        }
        // Files at the top and inside first-level folders are deleted; the folders themselves and
        // anything two levels down are kept.
        activity.clearAppCache(activity);
        assertFalse(top.exists());
        assertFalse(inSub.exists());
        assertTrue(sub.isDirectory());
        assertTrue(inDeeper.exists());
    }

    /** Runs the drawer's slide for a second of frames, as drawing the screen would. */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 16 ms make about one second; computeScroll advances the drawer's settle,
        // which normally happens while drawing.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The home item toggles the drawer, and while the drawer is open the bar title switches to
        // app_name.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(activity.getString(R.string.app_name), title(activity));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
