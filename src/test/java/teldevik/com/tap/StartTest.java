package teldevik.com.tap;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;

import com.squareup.okhttp.mockwebserver.*;

import org.junit.*;
import org.robolectric.*;

import java.nio.charset.*;
import java.util.*;

import javax.crypto.*;
import javax.crypto.spec.*;

import teldevik.com.tap.commons.*;

public class StartTest extends BackendTestCase {

    @Test
    public void theStartSignsTheConfigCallThenTheBarNamesTheFirstThreeModulesWithAScreenAndMoreAndTheIssuedConfigIsSent() throws Exception {
        startBackend();
        BaseBottomNavigationViewActivity activity = Robolectric.buildActivity(BaseBottomNavigationViewActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.bottomBar);
        await(() -> bar.getChildCount() == 4);
        String[] tabs = {"Start", "Dishes", "Takeaway", "More"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], ((TextView) bar.getChildAt(i)).getText().toString());
        }

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("<SIGNATURE_KEY>".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        RecordedRequest config = backend.server.takeRequest();
        assertEquals("/config", config.getPath());
        // The expected signature is the HMAC of this exact UTF-8 string, so any change to the
        // signed string changes the header.
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal("'device-1''2''1'".getBytes(StandardCharsets.UTF_8))), config.getHeader("signature"));
        assertEquals(activity.getSharedPreferenceUtil().getConfig(), backend.server.takeRequest().getHeader("X-Authorization"));
    }
}
