/*
 * Prints, without asserting, what the app shows at start. It loads the sample data into a
 * BackendServer, points ServiceGenerator at it and launches BaseBottomNavigationViewActivity. It
 * then prints the tab labels and the first tab's list, clicks the last tab and prints the More
 * list.
 */
package teldevik.com.tap;

import android.view.*;
import android.widget.*;

import org.junit.*;
import org.robolectric.*;

import java.nio.file.*;

import backend.*;
import teldevik.com.tap.commons.*;
import teldevik.com.tap.orderonline.*;

// The start: the launcher activity against the backend stand-in with its sample data.
public class StartApp extends BackendTestCase {

    @Test
    public void start() throws Exception {
        backend = new BackendServer(new String(Files.readAllBytes(Paths.get("stubs/backend/sample.json"))));
        // Set before the activity is built so that its first requests reach the local server.
        ServiceGenerator.BASE_URL = backend.url();
        BaseBottomNavigationViewActivity activity = Robolectric.buildActivity(BaseBottomNavigationViewActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.bottomBar);
        ViewGroup container = activity.findViewById(R.id.container);
        // Both the bar and the list fill after start-up, so reading them earlier would print
        // nothing.
        await(() -> bar.getChildCount() > 0 && ((ListView) container.findViewById(android.R.id.list)).getCount() > 0);
        String tabs = "Bar:";
        for (int i = 0; i < bar.getChildCount(); i++) {
            tabs += " [" + ((TextView) bar.getChildAt(i)).getText() + "]";
        }
        System.out.println(tabs);
        print(((TextView) bar.getChildAt(0)).getText(), container.findViewById(android.R.id.list));
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        print("More", container.findViewById(R.id.list));
    }

    private static void print(CharSequence screen, View list) {
        System.out.println(screen + ":");
        for (int i = 0; i < ((ListView) list).getCount(); i++) {
            System.out.println("  " + ((ListView) list).getItemAtPosition(i));
        }
    }
}
