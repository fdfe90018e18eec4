/*
 * Base for screens. It stays registered with the default EventBus for its lifetime, so a
 * FinishActivityEvent posted anywhere closes it. It offers one non-cancelable progress dialog and
 * can keep one view disabled until that dialog is hidden. It also shares text through the
 * messaging package named by WEIXIN, with a subject and a body ending in a link under
 * Constant.URL_BASE.
 */
package com.ixvatra.alumni.ui.common;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.events.FinishActivityEvent;
import com.ixvatra.alumni.util.Constant;
import com.ixvatra.alumni.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class BaseActivity extends FragmentActivity {
    private static final String WEIXIN = "com.tencent.mm";
    private ProgressDialog mLoading;
    /** Locked by lock(), enabled again by hideLoading(). */
    private View mLocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus lets go of the activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (mLoading != null)
            mLoading.dismiss();
        super.onDestroy();
    }

    public void onEventMainThread(FinishActivityEvent event) {
        finish();
    }

    public void showToast(String info) {
        ToastUtil.show(info);
    }

    public void showLoading(final String info) {
        // Posted to the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoading == null) {
                    mLoading = new ProgressDialog(BaseActivity.this);
                    mLoading.setCancelable(false);
                }
                // A null info falls back to the generic loading string. Calling again while the
                // dialog shows only updates the message.
                mLoading.setMessage(info == null ? getString(R.string.loading) : info);
                // isFinishing stops the dialog from being shown on an activity that is already
                // closing.
                if (!mLoading.isShowing() && !isFinishing())
                    mLoading.show();
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoading != null && mLoading.isShowing())
                    mLoading.dismiss();
                // Re-enables whatever lock() disabled and then forgets it, so each lock is
                // released by the next hideLoading.
                if (mLocked != null) {
                    mLocked.setEnabled(true);
                    mLocked = null;
                }
            }
        });
    }

    public void lock(View v) {
        // Only the last locked view is remembered. Locking another view before hideLoading leaves
        // the first one disabled.
        v.setEnabled(false);
        mLocked = v;
    }

    public void shareWeiXin(String title, String content, String imageUrl, String type, String id) {
        share(new Intent(Intent.ACTION_SEND).setPackage(WEIXIN), title, content, type, id);
    }

    public void shareCircle(String title, String content, String imageUrl, String type, String id) {
        share(new Intent(Intent.ACTION_SEND).setClassName(WEIXIN, "com.tencent.mm.ui.tools.ShareToTimeLineUI"),
                title, content, type, id);
    }

    private void share(Intent intent, String title, String content, String type, String id) {
        // The text has three lines: title, content, then the link. For type "feed" and id "7", it
        // ends in URL_BASE + "share/feed/7".
        intent.setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + Constant.URL_BASE + "share/" + type + "/" + id);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The exception is raised when the target package or class is not installed, so the
            // user sees a toast instead of a crash.
            showToast("未安装微信");
        }
    }
}
