/*
 * Advances currentIndex by one and reloads through loadQuestion. When the index reaches the list
 * size, that call hides this button and shows the score button.
 */
package norverex.gkquiz.current_affairs_gk;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final QuestionHandler handler;

    NextClickListener(QuestionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.activity.currentIndex += 1;
        handler.loadQuestion(handler.activity.currentIndex);
    }
}
