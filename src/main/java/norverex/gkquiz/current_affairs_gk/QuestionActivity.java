/*
 * Runs one quiz session. onCreate reads the Question_id extra, prepares the key and views, shows a
 * loading dialog and starts QuestionLoadThread. When the QuestionHandler in the handler field
 * receives a message, it shows the question at currentIndex, wires the option and arrow listeners,
 * and starts both ads. onClick compares a tapped option with currentAnswer, counts hits in
 * correctCount, and disables the options after a pick. Leaving by back or by the home arrow
 * cancels the banner timer, finishes, and schedules the interstitial to show shortly afterwards.
 */
package norverex.gkquiz.current_affairs_gk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

/**
 * Shows one question at a time from lists filled in the background. The options are scored locally
 * against the answer codes that arrive with the questions.
 */
public class QuestionActivity extends android.support.v7.app.AppCompatActivity implements
        View.OnClickListener {

    /**
     * Set from the Question_id intent extra in onCreate.
     */
    String questionId;
    JSONArray questions;
    /**
     * Parallel lists indexed by currentIndex. loadQuestion reads the same index from each, so
     * every list needs at least as many entries as questionTexts. answerKeys holds the codes "1"
     * to "4" that onClick and markCorrectAnswer compare against.
     */
    ArrayList questionTexts, optionAList, optionBList, optionCList, optionDList, answerKeys;

    ProgressDialog loadingDialog;
    /**
     * Index of the question on screen, starting at 0. NextClickListener and PrevClickListener move
     * it, and an index equal to questionTexts.size() is the score slot.
     */
    int currentIndex;

    Button btnOptionA, btnOptionB, btnOptionC, btnOptionD, btnScore;
    TextView txtOption1, txtOption2, txtOption3, txtOption4, txtQuestion;
    /**
     * Answer code of the question on screen, copied from answerKeys by loadQuestion.
     */
    String currentAnswer;
    ImageButton nextEle, prevEle;
    /**
     * ques_count is overwritten with the list size on each loadQuestion call. correctCount starts
     * at 0 and rises by one per correct pick.
     */
    int ques_count=1,correctCount;

    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper and handleMessage may touch views.
     */
    Handler handler = new QuestionHandler(this);

    /**
     * Needs aesKey, which is set in onCreate. Input is Base64 text of the ciphertext. "AES"
     * without mode or padding takes the provider default, so the stored data must match it.
     */
    String decrypt(String input) {
        byte[] decValue = null;
        try {
            SecretKeySpec key = new SecretKeySpec(aesKey,
                    0, aesKey.length, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            decValue = cipher.doFinal(Base64.decode(input, Base64.DEFAULT));
        } catch (Exception e) {
        }
        // new String decodes the decrypted bytes with the platform default charset.
        return new String(decValue);
    }

    /**
     * Highlights the button matching currentAnswer and disables all four options; for example, "2"
     * turns B green. Any code other than "1" to "4" highlights nothing and leaves the options
     * clickable.
     */
    private void markCorrectAnswer() {
        switch (currentAnswer) {
            case "1":
                btnOptionA.setBackgroundResource(R.drawable.ans_right);
                disableOptions();
                break;
            case "2":
                btnOptionB.setBackgroundResource(R.drawable.ans_right);
                disableOptions();
                break;
            case "3":
                btnOptionC.setBackgroundResource(R.drawable.ans_right);
                disableOptions();
                break;
            case "4":
                btnOptionD.setBackgroundResource(R.drawable.ans_right);
                disableOptions();
                break;
        }
    }

    /**
     * Turning off clickable is what ends a question: onClick checks isClickable before scoring, so
     * later taps are ignored until enableOptions runs.
     */
    private void disableOptions() {
        btnOptionA.setClickable(false);
        btnOptionB.setClickable(false);
        btnOptionC.setClickable(false);
        btnOptionD.setClickable(false);
    }

    /**
     * Container for the banner: BannerAdListener shows or hides it, and ShakeRunnable animates it.
     */
    LinearLayout adLayout;
    private AdView bannerAd;
    private Timer timer;

    /**
     * Called from QuestionHandler.handleMessage. The container starts hidden and stays so until
     * BannerAdListener.onAdLoaded reveals it with the push_up animation loaded below.
     */
    final void setupBannerAd() {
        adLayout = (LinearLayout) findViewById(R.id.AdLayout);
        adLayout.setVisibility(View.GONE);
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(getResources().getString(R.string.Banner_Ad));

        adLayout.addView(bannerAd);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        final Animation animShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up);

        bannerAd.setAdListener(new BannerAdListener(this, animShow));
        // Schedule a task for repeated fixed-delay execution after a specific delay has passed.
        timer = new Timer();
        // The first run is after 10 s, then every 10 s. It runs on the Timer's thread, so view
        // work is posted to the UI thread. The timer is cancelled on back, on home and at destroy.
        timer.schedule(new AdTimerTask(this), 10000, 10000);
    }

    /**
     * Loaded in setupInterstitialAd. AdRunnable shows it only when it is non-null and reports
     * itself loaded, and skips it otherwise.
     */
    InterstitialAd interstitialAd;

    final void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_Ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Called by loadQuestion on every question change, so right and wrong marks from the previous
     * question do not carry over.
     */
    public void resetOptionBackgrounds() {
        btnOptionA.setBackgroundResource(R.drawable.btnback);
        btnOptionB.setBackgroundResource(R.drawable.btnback);
        btnOptionC.setBackgroundResource(R.drawable.btnback);
        btnOptionD.setBackgroundResource(R.drawable.btnback);
    }

    /**
     * Pairs with disableOptions. loadQuestion calls it on every visit, including a return to a
     * question already answered.
     */
    public void enableOptions() {
        btnOptionA.setClickable(true);
        btnOptionB.setClickable(true);
        btnOptionC.setClickable(true);
        btnOptionD.setClickable(true);
    }

    /**
     * Each call creates a new Timer whose task runs once after 7 ms on that timer's thread.
     * InterstitialTask then posts showAdRunnable to the UI thread through showInterstitialAd.
     */
    public void scheduleInterstitialAd() {
        new Timer().schedule(new InterstitialTask(this), 7);
    }

    /**
     * A single AdRunnable reused for every post. It reads interstitialAd when it runs, so it sees
     * the current ad object.
     */
    private Runnable showAdRunnable = new AdRunnable(this);

    protected void showInterstitialAd() {
        runOnUiThread(showAdRunnable);
    }

    /**
     * Same exit steps as the home arrow. The ad task is scheduled before finishing, and the banner
     * timer is cancelled so ShakeRunnable stops firing.
     */
    @Override
    public void onBackPressed() {
        scheduleInterstitialAd();
        if (timer != null)
            timer.cancel();
        finish();
        super.onBackPressed();

    }

    /**
     * The four cases share one pattern. A correct pick adds one to correctCount, turns that button
     * green and disables all options. A wrong pick turns it red, and markCorrectAnswer then
     * highlights the right button and disables all options. For example, with currentAnswer "3", a
     * tap on A gives A red and C green, and correctCount is unchanged. The isClickable check stops
     * a second tap from scoring the same visit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_option_a:
                if (btnOptionA.isClickable()) {
                    if (currentAnswer.contentEquals("1")) {
                        correctCount++;
                        btnOptionA.setBackgroundResource(R.drawable.ans_right);
                        disableOptions();
                    } else {
                        btnOptionA.setBackgroundResource(R.drawable.ans_wrong);
                        markCorrectAnswer();
                    }
                }
                break;
            case R.id.btn_option_b:
                if (btnOptionB.isClickable()) {
                    if (currentAnswer.contentEquals("2")) {
                        correctCount++;
                        btnOptionB.setBackgroundResource(R.drawable.ans_right);
                        disableOptions();
                    } else {
                        btnOptionB.setBackgroundResource(R.drawable.ans_wrong);
                        markCorrectAnswer();
                    }
                }
                break;
            case R.id.btn_option_c:
                if (btnOptionC.isClickable()) {
                    if (currentAnswer.contentEquals("3")) {
                        correctCount++;
                        btnOptionC.setBackgroundResource(R.drawable.ans_right);
                        disableOptions();
                    } else {
                        btnOptionC.setBackgroundResource(R.drawable.ans_wrong);
                        markCorrectAnswer();
                    }
                }
                break;
            case R.id.btn_option_d:
                if (btnOptionD.isClickable()) {
                    if (currentAnswer.contentEquals("4")) {
                        correctCount++;
                        disableOptions();
                        btnOptionD.setBackgroundResource(R.drawable.ans_right);
                    } else {
                        btnOptionD.setBackgroundResource(R.drawable.ans_wrong);
                        markCorrectAnswer();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        questionId = getIntent().getStringExtra("Question_id");
        // Decoded here, before the loading thread starts, because decrypt reads aesKey.
        aesKey = Base64.decode("D5UMBl/An32TbJZJYhpN0Q==",
                Base64.DEFAULT);
        btnOptionA = (Button) findViewById(R.id.btn_option_a);
        btnOptionB = (Button) findViewById(R.id.btn_option_b);
        btnOptionC = (Button) findViewById(R.id.btn_option_c);
        btnOptionD = (Button) findViewById(R.id.btn_option_d);

        nextEle = (ImageButton) findViewById(R.id.ib_Right);
        prevEle = (ImageButton) findViewById(R.id.ib_Left);

        txtOption1 = (TextView) findViewById(R.id.txt_op_ans_A);
        txtOption2 = (TextView) findViewById(R.id.txt_op_ans_B);
        txtOption3 = (TextView) findViewById(R.id.txt_op_ans_C);
        txtOption4 = (TextView) findViewById(R.id.txt_op_ans_D);
        txtQuestion = (TextView) findViewById(R.id.txt_question);

        // Stays up until QuestionHandler.handleMessage or DismissDialogTask dismisses it.
        loadingDialog = ProgressDialog.show(this,
                "Loading Questions...", "Please wait...");
        // Started last, so the views and loadingDialog already exist when
        // QuestionHandler.handleMessage runs.
        new QuestionLoadThread(this).start();
    }

    /**
     * Releases the banner and stops the shake timer. Timer.cancel has no further effect if back or
     * home already cancelled it.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null)
            bannerAd.destroy();
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * Handles only the home arrow, with the same ad scheduling, timer cancel and finish as
     * onBackPressed. Every item then goes on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                scheduleInterstitialAd();
                if (timer != null)
                    timer.cancel();
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Key bytes for decrypt, set from a Base64 literal in onCreate and null before that.
     */
    private byte[] aesKey;

    /**
     * Called by loadQuestion for every question. Each call inflates a new custom_tv view, replaces
     * the action bar's custom view, and repoints btnScore at the new button with a fresh
     * ScoreClickListener. Any visibility set on the earlier button is therefore lost, so callers
     * must set it after this returns.
     */
    @Override
    public void setTitle(CharSequence title) {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.custom_tv, null);
        TextView tv = (TextView) customView.findViewById(R.id.title);
        btnScore = (Button)customView.findViewById(R.id.btnscore);
        tv.setText(title);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);

        btnScore.setOnClickListener(new ScoreClickListener(this));
    }
}
