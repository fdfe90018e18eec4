/*
 * Reports whether external storage is mounted by comparing Android's storage state with
 * MEDIA_MOUNTED.
 */
package com.ixvatra.alumni.chat.utils;

import android.os.Environment;

public class CommonUtils {

    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
