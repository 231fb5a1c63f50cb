/*
 * Loads quiz questions off the UI thread for a QuestionActivity: it fetches a JSON array using a
 * decrypted string and the activity's question id, then fills six parallel lists on the activity
 * so that index i in each list describes the same question. A non-empty reply ends with message 0
 * to the activity's handler, while an empty reply or any exception posts a task that dismisses the
 * loading dialog.
 */
package norverex.gkquiz.current_affairs_gk;

import com.dalletor.JsonFetcher;
import java.util.ArrayList;

public class QuestionLoadThread extends Thread {
    final QuestionActivity activity;

    public QuestionLoadThread(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The result is stored on the activity before the length check, so the activity holds
            // it even when it is empty.
            activity.questions = JsonFetcher.fetchJson(activity.decrypt("5Gp+Qh7tBIFEawMdya12vlqaQqVmHBdFF/TlV/OqscAzlWrLXsaKUbkUiPU+LdxXe+qEMl7hNP8MT7lAT83sKrulchwdy84q1N8YYbWcrzk="), activity.questionId);
            if (activity.questions.length() > 0) {
                // New lists replace any left by an earlier load, so entries are never appended to
                // old ones.
                activity.questionTexts = new ArrayList<String>();
                activity.optionAList = new ArrayList<String>();
                activity.optionBList = new ArrayList<String>();
                activity.optionCList = new ArrayList<String>();
                activity.optionDList = new ArrayList<String>();
                activity.answerKeys = new ArrayList<String>();
                // Entries that fail to parse are skipped and the rest still load.
                for (int i = 0; i < activity.questions.length(); i++) {
                    try {
                        // Every key is read before any list grows, so a skipped entry leaves the
                        // lists in step.
                        String optionA = activity.questions.getJSONObject(i).getString("OptionA");
                        String optionB = activity.questions.getJSONObject(i).getString("OptionB");
                        String optionC = activity.questions.getJSONObject(i).getString("OptionC");
                        String optionD = activity.questions.getJSONObject(i).getString("OptionD");
                        String answer = activity.questions.getJSONObject(i).getString("Answer");
                        String question = activity.questions.getJSONObject(i).getString("Question");
                        activity.optionAList.add(optionA);
                        activity.optionBList.add(optionB);
                        activity.optionCList.add(optionC);
                        activity.optionDList.add(optionD);
                        activity.answerKeys.add(answer);
                        activity.questionTexts.add(question);
                    } catch (Exception ignored) {}
                }
                // This is sent only after the loop ends, so the lists are complete when message 0
                // is handled. It is sent even if every entry was skipped and the lists are empty.
                activity.handler.sendEmptyMessage(0);
            } else {
                // Dismissing the dialog touches the UI, so it is posted through runOnUiThread
                // instead of being run on this thread.
                activity.runOnUiThread(new DismissDialogTask(this));
            }
        }catch (Exception e){
            // On any exception the dialog is closed, as for an empty reply.
            activity.runOnUiThread(new DismissDialogTask(this));
        }
    }
}
