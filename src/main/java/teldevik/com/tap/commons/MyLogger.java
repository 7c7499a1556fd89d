/*
 * Wraps android.util.Log so that each message carries the META_DATA prefix and, in most methods, a
 * tag naming the caller's simple class, method and line from the stack trace. Only d also forwards
 * its tag and message to Crashlytics.
 */
package teldevik.com.tap.commons;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class MyLogger {
    public static final String META_DATA = "v3.3.1 com.sampleeatery.android";

    // Builds a tag from the calling class, method and line number
    public static String getTAG() {
        // Index 3 is the caller of the logging method that called getTAG (0 is getStackTrace).
        return Thread.currentThread().getStackTrace()[3].getClassName().substring(Thread.currentThread().getStackTrace()[3].getClassName().lastIndexOf(".") + 1)
                + "." + Thread.currentThread().getStackTrace()[3].getMethodName()
                + "():"
                + Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    public static void d(String tag, String msg) {
        Log.d(getTAG(), META_DATA + " " + tag + " " + msg);
        // The Crashlytics line is just the tag and message joined by " : ", without META_DATA or
        // the caller tag from getTAG.
        CrashlyticsCore.getInstance().log(tag + " : " + msg);
    }

    public static void e(String tag, String msg) {
        Log.d(getTAG(), META_DATA + " " + tag + " " + msg);
    }

    public static void debug(String string) {
        Log.d(getTAG(), META_DATA + " " + string);
    }

    public static void info(String string) {
        Log.d(getTAG(), META_DATA + " " + string);
    }

    /**
     * Takes the tag from the caller instead of getTAG and logs at info priority.
     */
    public static void info(String tag, String string) {
        Log.i(tag, META_DATA + " " + string);
    }


    public static void error(String string) {
        Log.e(getTAG(), META_DATA + " " + string);
    }
}
