/*
 * Builds and shows the result dialog when the action bar's score button is tapped. Every question
 * not answered correctly counts as false.
 */
package norverex.gkquiz.current_affairs_gk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class ScoreClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    ScoreClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Example: 10 questions with correctCount 7 give True 7 and False 3. Unanswered questions
        // also land in False.
        int false_answer = activity.questionTexts.size() - activity.correctCount;
        String message = "True Answer:-"+activity.correctCount+"\n\n False Answer:-"+false_answer;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.dialog_layout, null, false);
        // A tap outside does not close the dialog; the btn_cancel button does, through
        // DialogCloseListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view1);
        // The transparent window background lets dialog_layout's own drawing show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        TextView tv_title = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView tv_message = (TextView) dialog
                .findViewById(R.id.txt_dialog_message);
        tv_message.setText(message);
        Button btnOK = (Button) dialog.findViewById(R.id.btn_cancel);

        btnOK.setOnClickListener(new DialogCloseListener(this, dialog));
        dialog.show();
    }
}
