package com.ixvatra.alumni.chat.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * The app ships no emoji images, so text is shown as it is.
 */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
