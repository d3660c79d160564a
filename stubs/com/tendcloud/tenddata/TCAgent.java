// Stand-in for TalkingData's agent: no server, so an uncaught exception it reports is only logged,
// then handed to the handler installed before.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    private static boolean report;
    private static boolean installed;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean on) {
        report = on;
        if (on && !installed) {
            installed = true;
            Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                if (report) {
                    Log.e("TCAgent", "uncaught exception in " + thread.getName(), e);
                }
                if (before != null) {
                    before.uncaughtException(thread, e);
                }
            });
        }
    }
}
