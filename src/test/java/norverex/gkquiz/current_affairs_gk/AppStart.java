/*
 * Checks nothing and fails only on an exception. It prints the list and renders the screen for a
 * person to look at.
 */
package norverex.gkquiz.current_affairs_gk;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import quizserver.QuizServer;

/**
 * Starts the app under Robolectric, its host, against the quiz-server stand-in: waits for the
 * list's first fetch, prints the quiz days it shows and writes a screenshot to
 * target/start-screen.png. Run it with mvn -B test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        QuizServer server = QuizServer.startAsProxy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Offline, no loading dialog is made, hence the null check. Online, the wait lasts until
        // the fetch closes the dialog, for 10 s at most.
        Host.idleUntil(() -> loading == null || !loading.isShowing());
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        // getCount includes the Load More footer, which is not a quiz day.
        int rows = list.getCount() - list.getFooterViewsCount();
        System.out.println("Quiz days shown: " + Math.max(rows, 0));
        for (int i = 0; i < rows; i++) {
            System.out.println(list.getItemAtPosition(i));
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out at a nonzero size, or createBitmap throws.
        // NATIVE graphics mode is what makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
