package teldevik.com.tap;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;

import com.squareup.okhttp.mockwebserver.*;

import org.junit.*;

import teldevik.com.tap.commons.*;
import teldevik.com.tap.home.managers.*;
import teldevik.com.tap.orderonline.*;

public class ServiceGeneratorTest extends BackendTestCase {

    @Test
    public void createServiceSendsTheDeviceAndVersionHeadersAndTheStoredConfig() throws Exception {
        BaseActivity activity = startBackend();
        activity.getSharedPreferenceUtil().setConfig("config-1");

        Answer<Object> answer = new Answer<>();
        // The success callback feeds the Answer, and waiting on it keeps the test from reading
        // before the call finishes.
        HomeManager.with(activity).getOrderStates(answer::onSuccess, null);
        answer.await();

        RecordedRequest request = backend.server.takeRequest();
        assertEquals("/orderStates", request.getPath());
        assertEquals("109", request.getHeader("versionCode"));
        assertEquals("3.3.1", request.getHeader("versionName"));
        assertEquals("device-1", request.getHeader("device_id"));
        assertEquals("config-1", request.getHeader("X-Authorization"));
    }

    @Test
    public void showSnackBarPutsTheMessageAndRetryOverTheContent() throws Exception {
        BaseActivity activity = startBackend();

        ServiceGenerator.showSnackBar(activity, null);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The Snackbar stub adds itself as the content's last child, with the text first and the
        // action second.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Had a snack at Snackbar", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("Retry", ((TextView) bar.getChildAt(1)).getText().toString());
    }
}
