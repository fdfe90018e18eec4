/*
 * Stores each value by Java serialization in its own file, named after the key's hashCode, inside
 * an ACache folder of the app cache dir. Each get call returns a new handle. I/O and
 * deserialization failures are logged, not thrown.
 */
package com.ixvatra.alumni.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept one per file under the app's cache dir.
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file name is the key's decimal hash: "a" hashes to 97 and is stored in file "97". A
        // null key throws here.
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        // The folder is created on the first write; getAsObject only checks whether the file
        // exists.
        mDir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtil.e("ACache put " + key + ": " + e);
        }
    }

    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists())
            return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // The caller must cast the result. A missing file and a read that fails both return
            // null.
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e("ACache get " + key + ": " + e);
            return null;
        }
    }

    public void remove(String key) {
        file(key).delete();
    }
}
