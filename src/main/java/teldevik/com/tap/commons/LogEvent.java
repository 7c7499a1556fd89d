/*
 * Builds one line of text by chaining calls: name() appends the name, and data() appends
 * key=value, each after a space.
 */
package teldevik.com.tap.commons;

import android.content.Context;

// An analytics event; with no analytics service, submit() logs it.
public class LogEvent {

    private String event = "event";

    public static LogEvent with(Context context) {
        return new LogEvent();
    }

    public LogEvent name(String name) {
        event += " " + name;
        return this;
    }

    public LogEvent data(String key, String value) {
        event += " " + key + "=" + value;
        return this;
    }

    /**
     * For example, with(context).name("share").data("id", "7") submits "event share id=7"; the
     * context is never used.
     */
    public void submit() {
        MyLogger.info(event);
    }
}
