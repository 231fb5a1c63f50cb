/*
 * Tests QuestionActivity, the screen for one quiz day, opened with Question_id and Month extras.
 * Apart from the first test, questions are not fetched; they are written straight into the
 * activity's lists and announced on its handler, as its loader thread would do. The tests then
 * drive the option buttons, the arrows, the score dialog, leaving the screen and the banner.
 * Button states are checked through the drawable resource each background was created from.
 */
package norverex.gkquiz.current_affairs_gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    @Rule
    public final Host.Server quiz = new Host.Server();

    private static ActivityController<QuestionActivity> open() {
        Intent intent = new Intent().putExtra("Question_id", "15031500").putExtra("Month", "March 15,  2015");
        // setup() also starts the screen's own fetch through QuizServer.
        return Robolectric.buildActivity(QuestionActivity.class, intent).setup();
    }

    /** Hands the screen its questions as QuestionLoadThread does: Q1 to Qn with these answer codes. */
    private static QuestionActivity withQuestions(String... answers) throws Exception {
        return withQuestions(open(), answers);
    }

    private static QuestionActivity withQuestions(ActivityController<QuestionActivity> screen, String... answers) throws Exception {
        QuestionActivity activity = screen.get();
        List<String> texts = new ArrayList<>();
        // Every question and all four options read Q1 to Qn, so a text check only tells which
        // question is shown.
        for (int i = 1; i <= answers.length; i++) {
            texts.add("Q" + i);
        }
        activity.questionTexts = new ArrayList<>(texts);
        activity.optionAList = new ArrayList<>(texts);
        activity.optionBList = new ArrayList<>(texts);
        activity.optionCList = new ArrayList<>(texts);
        activity.optionDList = new ArrayList<>(texts);
        // Codes are kept as given. As the tests show, 1 marks A, 2 marks B and 3 marks C, while 7
        // matches no option.
        activity.answerKeys = new ArrayList<>(Arrays.asList(answers));
        activity.handler.sendEmptyMessage(0);
        // currentAnswer is set once the handler has shown the first question, which marks the
        // hand-over as done.
        Host.idleUntil(() -> activity.currentAnswer != null);
        return activity;
    }

    private static int background(Button button) {
        // Reads back the drawable resource the background was made from, such as ans_right,
        // ans_wrong or btnback.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private static String question(QuestionActivity activity) {
        return activity.txtQuestion.getText().toString();
    }

    @Test
    public void opensWithLoadingThenTheFirstQuestionUnderTheDaysLabel() throws Exception {
        // With the server stopped, the screen's fetch fails and closes the loading dialog.
        quiz.server.stop();
        QuestionActivity failed = open().get();
        assertEquals("Loading Questions...", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        Host.idleUntil(() -> !failed.loadingDialog.isShowing());
        assertFalse(failed.loadingDialog.isShowing());
        failed.onBackPressed();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.isFinishing());

        QuestionActivity activity = withQuestions("1", "2");
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("Q1", question(activity));
        // All options share the question's text, so txtOption4 also reads Q1.
        assertEquals("Q1", activity.txtOption4.getText().toString());
        TextView title = (TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.title);
        // The action bar's custom title shows the Month extra.
        assertEquals("March 15,  2015", title.getText().toString());
    }

    @Test
    public void answersAreMarkedCountedAndLocked() throws Exception {
        QuestionActivity activity = withQuestions("2", "3", "7");
        // Q1 has code 2: B is marked right, counted once, and all four buttons lock.
        activity.btnOptionB.performClick();
        assertEquals(R.drawable.ans_right, background(activity.btnOptionB));
        assertEquals(1, activity.correctCount);
        for (Button option : new Button[] {activity.btnOptionA, activity.btnOptionB, activity.btnOptionC, activity.btnOptionD}) {
            assertFalse(option.isClickable());
        }
        // A locked button keeps its plain btnback background when clicked.
        activity.btnOptionA.performClick();
        assertEquals(R.drawable.btnback, background(activity.btnOptionA));

        // Moving on unlocks the buttons. Q2 has code 3: picking A marks it wrong, shows C as
        // right, locks the buttons again and leaves the count at 1.
        activity.nextEle.performClick();
        assertTrue(activity.btnOptionA.isClickable());
        activity.btnOptionA.performClick();
        assertEquals(R.drawable.ans_wrong, background(activity.btnOptionA));
        assertEquals(R.drawable.ans_right, background(activity.btnOptionC));
        assertFalse(activity.btnOptionD.isClickable());
        assertEquals(1, activity.correctCount);

        activity.nextEle.performClick();
        // Q3 has code 7, which names no option: D is marked wrong, while A keeps btnback and stays
        // clickable.
        activity.btnOptionD.performClick();
        assertEquals(R.drawable.ans_wrong, background(activity.btnOptionD));
        assertEquals(R.drawable.btnback, background(activity.btnOptionA));
        assertTrue(activity.btnOptionA.isClickable());
    }

    @Test
    public void arrowsMoveBetweenQuestionsAndEndAtTheScore() throws Exception {
        QuestionActivity activity = withQuestions("1", "2");
        // On the first question, the back arrow stays where it is.
        activity.prevEle.performClick();
        assertEquals("Q1", question(activity));
        activity.nextEle.performClick();
        assertEquals("Q2", question(activity));
        activity.prevEle.performClick();
        assertEquals("Q1", question(activity));
        activity.nextEle.performClick();
        activity.nextEle.performClick();
        // Once next has been pressed on the last question, the next arrow hides and the score
        // button appears.
        assertEquals(View.INVISIBLE, activity.nextEle.getVisibility());
        assertEquals(View.VISIBLE, activity.btnScore.getVisibility());
    }

    @Test
    public void scoreCountsUnansweredAsFalse() throws Exception {
        QuestionActivity activity = withQuestions("1", "2", "3");
        activity.btnOptionA.performClick();
        activity.nextEle.performClick();
        activity.nextEle.performClick();
        activity.nextEle.performClick();
        activity.btnScore.performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        // With 3 questions, Q1 right and the rest unanswered, the score is 1 true and 3 - 1 = 2
        // false.
        assertEquals("True Answer:-1\n\n False Answer:-2",
                ((TextView) score.findViewById(R.id.txt_dialog_message)).getText().toString());
        score.findViewById(R.id.btn_cancel).performClick();
        assertFalse(score.isShowing());
    }

    @Test
    public void leavingShowsTheLoadedInterstitialAndCloses() throws Exception {
        QuestionActivity activity = withQuestions("1");
        // Online, the stub interstitial has loaded, so leaving both finishes the screen and shows
        // it. The wait ends when a dialog other than the loading dialog is the latest.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != activity.loadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(activity.loadingDialog, ShadowDialog.getLatestDialog());

        Host.noNetwork();
        QuestionActivity offline = withQuestions("1");
        // Offline, the interstitial never loads, so the home item finishes the screen and no new
        // dialog appears; the loading dialog stays the latest.
        offline.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(offline.isFinishing());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(offline.loadingDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerSlidesUpShakesAndStaysHiddenWhenLoadFails() throws Exception {
        ActivityController<QuestionActivity> rotated = open();
        // This first screen gets its own controller so the test can destroy it once its banner is
        // up.
        QuestionActivity destroyed = withQuestions(rotated, "1");
        Host.idleUntil(() -> destroyed.adLayout.getVisibility() == View.VISIBLE);
        rotated.pause().stop().destroy();
        QuestionActivity activity = withQuestions("1");
        Host.idleUntil(() -> activity.adLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
        Thread.sleep(10_500);
        shadowOf(Looper.getMainLooper()).idle();
        List<Animation> animations = shadowOf(activity.adLayout).getAnimations();
        assertEquals(0, animations.get(0).getRepeatCount());
        assertEquals(5, animations.get(animations.size() - 1).getRepeatCount());
        // The destroyed screen never got the shake: only its slide-up was recorded.
        assertEquals(1, shadowOf(destroyed.adLayout).getAnimations().size());
        activity.onBackPressed();

        Host.noNetwork();
        QuestionActivity offline = withQuestions("1");
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, the banner load fails and adLayout stays GONE.
        assertEquals(View.GONE, offline.adLayout.getVisibility());
    }
}
