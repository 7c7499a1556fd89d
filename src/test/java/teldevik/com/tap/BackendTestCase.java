/*
 * Robolectric base for tests against a local test backend. startBackend serves DATA, points every
 * service at it and returns a plain BaseActivity, which does not run the bottom-bar startup flow.
 * Callbacks arrive through the main looper, so await() idles the looper until a condition holds.
 * Answer records what a manager call delivered.
 */
package teldevik.com.tap;

import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.provider.*;
import android.view.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.function.*;

import backend.*;
import teldevik.com.tap.commons.*;
import teldevik.com.tap.orderonline.*;

@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    /**
     * Gson reads this single-quoted JSON leniently. Module -3 has no screen, so it is skipped for
     * tabs but still counts in the module list.
     */
    public static final String CONFIGURATIONS = "{'modules': [{'moduleId': 11, 'moduleName': 'Start'},"
            + " {'moduleId': 12, 'moduleName': 'Dishes'}, {'moduleId': -3, 'moduleName': 'No screen'},"
            + " {'moduleId': 13, 'moduleName': 'Takeaway'}, {'moduleId': 14, 'moduleName': 'Photos'}],"
            + " 'contactDetails': [{'contactDetailType': 'Facebook', 'contactDetailValue': 'https://fb.test/tap'}],"
            + " 'dashboardKeys': {'referralEnabled': true, 'referralCampaignId': '77'}, 'tncEnabled': true}";
    public static final String DATA = "{'configurations': " + CONFIGURATIONS + ", 'homeScreens': {'homeScreens':"
            + " [{'moduleId': 14, 'title': 'Terrace'}, {'moduleId': 11, 'title': 'Hello'}]},"
            + " 'orderStates': {'orderStates': [{'id': 5, 'name': 'Cooking'}]}, 'timeline': ['a', 'b', 'c', 'd', 'e']}";

    protected BackendServer backend;

    protected BaseActivity startBackend() throws IOException {
        backend = new BackendServer(DATA);
        // BASE_URL is static, so every service built after this line reaches the test backend.
        ServiceGenerator.BASE_URL = backend.url();
        // Gives the device a fixed Android id before the activity starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void stopBackend() throws IOException {
        if (backend != null) {
            backend.server.shutdown();
        }
    }

    /**
     * Runs posted main-thread work between checks, and fails with an AssertionError after about
     * ten seconds of wall time.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    public static RetryView retryView(BaseActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // RetryView adds itself as the last child of the content view, so only that child needs
        // checking.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof RetryView ? (RetryView) last : null;
    }

    /**
     * Answer counts as done after either callback, so a success with a null result is told apart
     * from a failure by checking error, not done.
     */
    static class Answer<T> implements ApiOnUiCallback<T, CustomException> {
        boolean done;
        T result;
        CustomException error;

        public void onSuccess(T result) {
            this.result = result;
            done = true;
        }

        public void onError(CustomException error) {
            this.error = error;
            done = true;
        }

        Answer<T> await() {
            BackendTestCase.await(() -> done);
            return this;
        }
    }
}
