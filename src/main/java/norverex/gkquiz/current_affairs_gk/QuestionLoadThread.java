package norverex.gkquiz.current_affairs_gk;

import com.dalletor.JsonFetcher;
import java.util.ArrayList;

/**
 * Loads questions off the UI thread into the activity's lists.
 */
public class QuestionLoadThread extends Thread {
    final QuestionActivity activity;

    public QuestionLoadThread(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.questions = JsonFetcher.fetchJson(activity.decryptAnswer("5Gp+Qh7tBIFEawMdya12vlqaQqVmHBdFF/TlV/OqscAzlWrLXsaKUbkUiPU+LdxXe+qEMl7hNP8MT7lAT83sKrulchwdy84q1N8YYbWcrzk="), activity.questionId);
            if (activity.questions.length() > 0) {
                // Replaced only when entries arrived; an empty reply leaves the activity's
                // existing lists untouched.
                activity.questionTexts = new ArrayList<String>();
                activity.optionAList = new ArrayList<String>();
                activity.optionBList = new ArrayList<String>();
                activity.optionCList = new ArrayList<String>();
                activity.optionDList = new ArrayList<String>();
                activity.answerKeys = new ArrayList<String>();
                // Entries that fail to parse are skipped and the rest still load.
                for (int i = 0; i < activity.questions.length(); i++) {
                    try {
                        activity.optionAList.add(activity.questions.getJSONObject(i).getString("OptionA"));
                        activity.optionBList.add(activity.questions.getJSONObject(i).getString("OptionB"));
                        activity.optionCList.add(activity.questions.getJSONObject(i).getString("OptionC"));
                        activity.optionDList.add(activity.questions.getJSONObject(i).getString("OptionD"));
                        activity.answerKeys.add(activity.questions.getJSONObject(i).getString("Answer"));
                        activity.questionTexts.add(activity.questions.getJSONObject(i).getString("Question"));
                    } catch (Exception ignored) {}
                }
                // Sent after the loop, so the handler sees every list filled.
                activity.handler.sendEmptyMessage(0);
            } else {
                // Empty reply: no message is sent, only the dialog is closed.
                activity.runOnUiThread(new DismissDialogTask(this));
            }
        }catch (Exception e){
            // On any exception the posted runnable does nothing, so the dialog stays shown.
            activity.runOnUiThread(new NoopRunnable(this));
        }
    }
}
