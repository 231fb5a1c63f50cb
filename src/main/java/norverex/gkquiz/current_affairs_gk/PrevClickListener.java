/*
 * Steps the shared currentIndex back by one and reloads. At 0 the index is first raised to 1, so
 * the decrement leaves it at 0 rather than -1.
 */
package norverex.gkquiz.current_affairs_gk;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
    final QuestionHandler handler;

    PrevClickListener(QuestionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        if (handler.activity.currentIndex <= 0) {
            handler.activity.currentIndex = 1;
        }
        handler.activity.currentIndex -= 1;
        handler.loadQuestion(handler.activity.currentIndex);
    }
}
