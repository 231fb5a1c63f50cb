/*
 * Only static helpers and one JUnit rule; the class itself is never instantiated.
 */
package norverex.gkquiz.current_affairs_gk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import quizserver.QuizServer;

/**
 * What the tests share: the quiz-server stand-in as the app's proxy, the main looper run until the
 * app's threads are done, and no network.
 */
public final class Host {
    private Host() {
    }

    /** Runs the quiz-server stand-in around each test. */
    public static final class Server extends ExternalResource {
        /**
         * Public so a test can stop the server mid-test and make the app's fetches fail.
         */
        public QuizServer server;

        @Override
        protected void before() throws Exception {
            server = QuizServer.startAsProxy();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Runs the main looper until done holds, for 10 s at most, as the app's threads post to it. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s cap. On timeout it returns quietly and leaves the
        // caller's next assertion to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // The sleep gives the app's threads time to work; idle() then runs what they posted to
            // the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void noNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app and the ad stubs' AdRequest.canLoad read as
        // offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
