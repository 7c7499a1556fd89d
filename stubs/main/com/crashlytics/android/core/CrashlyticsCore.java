package com.crashlytics.android.core;

import java.util.List;
import java.util.Vector;

// Stand-in for the crash-report service: it keeps the logged lines.
public class CrashlyticsCore {

    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();
    public final List<String> lines = new Vector<>();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    /**
     * The line is only kept in memory, unlike the real core, which attaches it to crash reports.
     */
    public void log(String msg) {
        lines.add(msg);
    }
}
