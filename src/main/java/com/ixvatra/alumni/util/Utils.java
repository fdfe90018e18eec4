/*
 * Static helpers for screens: empty checks, a confirm dialog, keyboard show and hide, resource
 * strings, a phone-number check, network state, and files in Constant.PIC_DIR.
 */
package com.ixvatra.alumni.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.dialog.listener.OnBtnLeftClickL;
import com.ixvatra.alumni.widget.dialog.listener.OnBtnRightClickL;

import java.io.File;
import java.util.List;

public class Utils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean listIsEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * A confirm/cancel dialog; the left listener is the confirm action, cancel only closes it.
     */
    public static void showNormalDialog(Context context, String msg, final OnBtnLeftClickL onConfirm, OnBtnRightClickL onCancel) {
        // Only a confirm button runs code; the cancel button has a null listener, so the dialog
        // just dismisses.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.onBtnLeftClick();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void closeSoftInputKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so the keyboard hides no matter which view has
        // focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void openSoftInputKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view in the activity, since the keyboard is shown for getCurrentFocus.
        imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    public static String getResString(Context context, int resId) {
        // A null context falls back to Constant.Application, as in SPUitls.
        return (context != null ? context : Constant.Application).getString(resId);
    }

    public static boolean isPhoneNum(String s) {
        // matches needs the whole string to fit: "13812345678" passes (11 digits, 1 then 3–9),
        // while "12812345678" or a 10-digit string fails. Null gives false.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean isNetWorkAvailable(Context context) {
        // No active network gives null, which is reported as unavailable; otherwise the network
        // must also be connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static File fileForNewCameraPhoto(String name) {
        File dir = new File(Constant.PIC_DIR);
        // mkdirs creates PIC_DIR if missing; the file itself is not created, only its path.
        dir.mkdirs();
        return new File(dir, name);
    }

    public static File fileForCroppedPhoto(String name) {
        // Cropped photos go to the same directory as camera photos, so their names must differ to
        // avoid overwriting.
        return fileForNewCameraPhoto(name);
    }
}
