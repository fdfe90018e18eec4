package com.ixvatra.alumni.util;

import android.app.Application;

import com.ixvatra.alumni.AlumniApplication;

import java.io.File;

public class Constant {
    /** Set in AlumniApplication.onCreate. */
    public static Application Application;

    public static final String URL_BASE = "http://127.0.0.1:8080/";

    /** Pictures taken, cropped and resized for upload; ends in a separator. */
    public static final String PIC_DIR = picDir();

    private static String picDir() {
        File dir = AlumniApplication.getInstance().getExternalCacheDir();
        if (dir == null)
            dir = AlumniApplication.getInstance().getCacheDir();
        return new File(dir, "pic").getAbsolutePath() + File.separator;
    }
}
