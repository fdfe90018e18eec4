package com.ixvatra.alumni.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before.
 */
public class UnCeughtHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler mDefault = Thread.getDefaultUncaughtExceptionHandler();

    public UnCeughtHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e(Log.getStackTraceString(ex));
        if (mDefault != null)
            mDefault.uncaughtException(thread, ex);
    }
}
