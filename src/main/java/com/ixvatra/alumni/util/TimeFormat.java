/*
 * Turns a millisecond timestamp into display text: "just now" within a minute, otherwise
 * DateUtil's timestamp string.
 */
package com.ixvatra.alumni.util;

import android.content.Context;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.chat.utils.DateUtil;

import java.util.Date;

/**
 * Display time of a feed, comment or notice.
 */
public class TimeFormat {
    private final Context mContext;
    private final long mTime;

    public TimeFormat(Context context, long time) {
        mContext = context;
        mTime = time;
    }

    public String getTime() {
        // Example: if mTime is 30 000 ms before now, the gap is under 60 000, so the just_now
        // string is shown. A future time gives a negative gap and also counts as just now.
        if (System.currentTimeMillis() - mTime < 60 * 1000)
            return mContext.getString(R.string.just_now);
        return DateUtil.getTimestampString(new Date(mTime));
    }
}
