/*
 * Bridges the loading thread and the quiz screen. handleMessage runs on the main looper: it
 * dismisses the loading dialog, shows the question at currentIndex, and only then attaches the
 * option, arrow and ad setup, so nothing is tappable before the data exists. loadQuestion is also
 * the shared step that NextClickListener and PrevClickListener call after moving currentIndex.
 */
package norverex.gkquiz.current_affairs_gk;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QuestionHandler extends Handler {
    final QuestionActivity activity;

    QuestionHandler(QuestionActivity activity) {
        super();
        this.activity = activity;
    }

    final void loadQuestion(int index) {
        activity.ques_count = activity.questionTexts.size();
        String title = activity.getIntent().getStringExtra("Month");
        activity.setTitle(title);
        activity.resetOptionBackgrounds();
        activity.enableOptions();


        // An index equal to the list size is the end slot: the text views keep their last content,
        // next is hidden and the score button is shown. For example, 10 questions are shown at
        // indices 0 to 9, and index 10 shows the score button.
        if(index ==activity.questionTexts.size()){
            activity.nextEle.setVisibility(View.INVISIBLE);
            activity.btnScore.setVisibility(View.VISIBLE);

        }else{
            activity.txtQuestion.setText(activity.questionTexts.get(index).toString());
            activity.txtOption1.setText(activity.optionAList.get(index).toString());
            activity.txtOption2.setText(activity.optionBList.get(index).toString());
            activity.txtOption3.setText(activity.optionCList.get(index).toString());
            activity.txtOption4.setText(activity.optionDList.get(index).toString());
            activity.currentAnswer = activity.answerKeys.get(index).toString();
            activity.nextEle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        loadQuestion(activity.currentIndex);
        activity.btnOptionA.setOnClickListener(activity);
        activity.btnOptionB.setOnClickListener(activity);
        activity.btnOptionC.setOnClickListener(activity);
        activity.btnOptionD.setOnClickListener(activity);

        activity.nextEle.setOnClickListener(new NextClickListener(this));

        activity.prevEle.setOnClickListener(new PrevClickListener(this));
        activity.setupBannerAd();
        activity.setupInterstitialAd();
    }
}
