/*
 * Drives the month list inside MainActivity under Robolectric, with QuizServer as proxy for every
 * test. Tests either let the fragment's own fetch run and pump the main looper with
 * Host.idleUntil, or hand it rows through deliverRows the way its loader would. Together they
 * cover the loading dialog, the Load More footer, opening a day and the banner, online and
 * offline.
 */
package com.solvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import java.time.Duration;
import java.util.List;

import norverex.gkquiz.current_affairs_gk.Host;
import norverex.gkquiz.current_affairs_gk.MainActivity;
import norverex.gkquiz.current_affairs_gk.QuestionActivity;
import norverex.gkquiz.current_affairs_gk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MonthListFragmentTest {
    @Rule
    public final Host.Server quiz = new Host.Server();

    private static MonthListFragment fragment(MainActivity activity) {
        return (MonthListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Hands the list rows as MonthLoaderThread does after a fetch. */
    private static void deliverRows(MonthListFragment fragment, String... idsAndLabels) throws Exception {
        // Arguments come in id-label pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // the last i + 1.
        for (int i = 0; i < idsAndLabels.length; i += 2) {
            fragment.questionIds.add(idsAndLabels[i]);
            fragment.months.add(idsAndLabels[i + 1]);
        }
        // Appended rows stay unseen until this message reaches updateHandler, as the Load More
        // test shows.
        fragment.updateHandler.sendEmptyMessage(0);
        // getCount includes the Load More footer, so with one label in months this waits for a
        // count of 2.
        Host.idleUntil(() -> fragment.listView.getCount() > fragment.months.size());
    }

    @Test
    public void listShowsLoadingUntilTheFetchEnds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loading ...", shadowOf(loading).getTitle().toString());
        // The fetch runs off the UI thread, so the dialog is still up after setup() and closes
        // only as the looper is pumped.
        Host.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void failedFetchClosesTheDialogAndHidesLoadMore() throws Exception {
        quiz.server.stop();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MonthListFragment fragment = fragment(controller.get());
        Dialog loading = ShadowDialog.getLatestDialog();
        Host.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        // The server was stopped before setup, so the first fetch failed, and a failed first fetch
        // leaves no Load More footer.
        assertEquals(View.GONE, fragment.loadMoreButton.getVisibility());

        // A fetch that fails, or a page that arrives, after the user has left the screen.
        controller.pause().stop().destroy();
        // run() is called directly, so the loader works synchronously on the test thread for a
        // destroyed screen. The test passes as long as neither this call nor the late handler
        // message throws.
        new MonthLoaderThread(fragment).run();
        fragment.updateHandler.sendEmptyMessage(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void noNetworkShowsToastAndFetchesNothing() throws Exception {
        // Offline before setup, the fragment shows a toast instead of fetching, so no dialog is
        // made and loadingDialog stays null.
        Host.noNetwork();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Please Connect with Internet...", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        MonthListFragment fragment = fragment(activity);
        assertNull(fragment.loadingDialog);

        // Connected later, Load More brings a page, then an empty one.
        deliverRows(fragment, "15031500", "March 15,  2015");
        assertEquals(2, fragment.listView.getCount());
        // A new loader that has fetched nothing stands for the empty page; its
        // DismissDialogRunnable, run on the UI thread, must hide Load More.
        activity.runOnUiThread(new DismissDialogRunnable(new MonthLoaderThread(fragment)));
        assertEquals(View.GONE, fragment.loadMoreButton.getVisibility());
    }

    @Test
    public void loadMoreWaitsForTheNextPageAndHidesWhenNoneComes() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MonthListFragment fragment = fragment(activity);
        Host.idleUntil(() -> !fragment.loadingDialog.isShowing());
        deliverRows(fragment, "15031500", "March 15,  2015");
        assertEquals("Load More ...", fragment.loadMoreButton.getText().toString());
        assertTrue(fragment.loadMoreButton.isClickable());

        // The loader appends its next page off the UI thread; the list takes rows only when handed them.
        fragment.months.add("March 16,  2015");
        // Neither a relayout nor 100 ms of looper time shows a row appended without the handler
        // message. The row is removed afterwards so later counts stay exact.
        fragment.listView.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, fragment.listView.getCount());
        fragment.months.remove(1);

        quiz.server.stop();
        // With the server stopped, this click starts a fetch that fails; while it runs, the footer
        // reads Loading ... and ignores taps.
        fragment.loadMoreButton.performClick();
        assertEquals("Loading ...", fragment.loadMoreButton.getText().toString());
        assertFalse(fragment.loadMoreButton.isClickable());
        Host.idleUntil(() -> fragment.loadMoreButton.getVisibility() == View.GONE);
        assertEquals(View.GONE, fragment.loadMoreButton.getVisibility());
        // The failed page adds nothing: one row plus the hidden footer, which getCount still
        // counts.
        assertEquals(2, fragment.listView.getCount());
    }

    @Test
    public void tappingARowOpensItsQuestions() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MonthListFragment fragment = fragment(activity);
        Host.idleUntil(() -> !fragment.loadingDialog.isShowing());
        deliverRows(fragment, "15031500", "March 15,  2015", "15031507", "March 07, 15,  2015");
        // Position 1 is the second row, so the intent carries questionIds.get(1) and months.get(1)
        // as Question_id and Month.
        fragment.listView.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("15031507", intent.getStringExtra("Question_id"));
        assertEquals("March 07, 15,  2015", intent.getStringExtra("Month"));
    }

    @Test
    public void bannerSlidesUpShakesAndStaysHiddenWhenLoadFails() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MonthListFragment fragment = fragment(controller.get());
        // Online, the stub AdView reports onAdLoaded on a later looper pass, and adLayout turns
        // visible.
        Host.idleUntil(() -> fragment.adLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.adLayout.getVisibility());
        List<Animation> animations = shadowOf(fragment.adLayout).getAnimations();
        assertEquals(1, animations.size());
        assertEquals(0, animations.get(0).getRepeatCount());
        // After a real 10.5 s sleep and a looper pass, the latest animation must be the shake,
        // repeated 5 times, following the slide-up that played once.
        Thread.sleep(10_500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        animations = shadowOf(fragment.adLayout).getAnimations();
        assertEquals(5, animations.get(animations.size() - 1).getRepeatCount());
        controller.pause().stop().destroy();

        Host.noNetwork();
        MonthListFragment offline = fragment(Robolectric.buildActivity(MainActivity.class).setup().get());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Offline, the stub reports onAdFailedToLoad and the banner stays GONE.
        assertEquals(View.GONE, offline.adLayout.getVisibility());
    }
}
