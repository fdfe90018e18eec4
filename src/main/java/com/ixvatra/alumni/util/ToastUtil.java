/*
 * Shows a short toast with the application context from any thread; null or empty text shows
 * nothing.
 */
package com.ixvatra.alumni.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void show(final String text) {
        if (TextUtils.isEmpty(text))
            return;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Constant.Application, text, Toast.LENGTH_SHORT).show();
            }
        };
        // Toasts must be made on the main thread: on it the toast shows at once, from any other
        // thread it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper())
            r.run();
        else
            new Handler(Looper.getMainLooper()).post(r);
    }
}
