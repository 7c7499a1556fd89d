/*
 * Checks that MyLogger.d adds "tag : message" to the crash-report stub's lines and writes an
 * Android log entry whose tag starts with the calling test method.
 */
package teldevik.com.tap;

import static org.junit.Assert.*;

import com.crashlytics.android.core.*;

import org.junit.*;
import org.robolectric.shadows.*;

import java.util.*;

import teldevik.com.tap.commons.*;

public class MyLoggerTest extends BackendTestCase {

    @Test
    public void dTagsTheCallerAndAddsTheLineToTheCrashReportLog() {
        MyLogger.d("Orders", "placed");

        // Lines pile up in the shared stub across tests, so only the last one is read.
        List<String> lines = CrashlyticsCore.getInstance().lines;
        assertEquals("Orders : placed", lines.get(lines.size() - 1));
        ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertTrue(item.tag, item.tag.startsWith("MyLoggerTest.dTagsTheCallerAndAddsTheLineToTheCrashReportLog():"));
    }
}
