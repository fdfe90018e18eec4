/*
 * Starts the system camera, gallery and crop screens for a result, and saves bitmaps as JPEG
 * files. The calling activity's onActivityResult tells the screens apart by request code. Both
 * crop helpers share the square 300 by 300 settings built in crop.
 */
package com.ixvatra.alumni.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Request codes: 1 camera, 2 gallery, 3 crop.
 */
public class SelectPicUtil {

    public static void getImageFromCamera(Activity activity, boolean toFile, Uri out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without EXTRA_OUTPUT, the camera returns only a small bitmap in the result data instead
        // of writing to the given Uri.
        if (toFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        activity.startActivityForResult(intent, 1);
    }

    public static void doPickPhotoFromGallery(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2);
    }

    /**
     * The cropped image is written as a JPEG to out and is not returned in the result
     * ("return-data" is false); doCropPhoto returns it in the result instead.
     */
    public static void cropImageUriByTakePhoto(Activity activity, Uri in, Uri out) {
        activity.startActivityForResult(crop(in).putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, out)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()), 3);
    }

    public static void doCropPhoto(Activity activity, Uri in) {
        activity.startActivityForResult(crop(in).putExtra("return-data", true), 3);
    }

    private static Intent crop(Uri in) {
        // Aspect 1:1 and output 300x300 give square results; the read-permission flag lets the
        // crop screen open a Uri owned by this app.
        return new Intent("com.android.camera.action.CROP")
                .setDataAndType(in, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 300).putExtra("outputY", 300)
                .putExtra("scale", true);
    }

    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        // The parent directories are created first so that opening the stream does not fail on a
        // new path.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream, and an IOException is only
            // logged, so the caller gets no signal.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.e("saveBitmapToFile: " + e);
        }
    }
}
