/*
 * Gathers the navigation calls. Each method builds an explicit Intent for one screen, attaches its
 * extras under string keys that the receiving screen must use to read them back, and starts it.
 * Screens without extras go through go(). Two screens are started for a result with fixed request
 * codes, which the calling activity's onActivityResult must match.
 */
package com.ixvatra.alumni.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvatra.alumni.chat.ChatActivity;
import com.ixvatra.alumni.ui.feed.publish.FeedPublishActivity;
import com.ixvatra.alumni.ui.feed.tag.FeedForTagActivity;
import com.ixvatra.alumni.ui.feed.thing.image.FeedImageDetailActivity;
import com.ixvatra.alumni.ui.feed.thing.praise.FeedPraiseListActivity;
import com.ixvatra.alumni.ui.feed.thing.profile.FeedProfileActivity;
import com.ixvatra.alumni.ui.login.LoginActivity;
import com.ixvatra.alumni.ui.login.UserRuleActivity;
import com.ixvatra.alumni.ui.login.firstlogin.FirstLoginActivity;
import com.ixvatra.alumni.ui.login.reset.ResetPwdActivity;
import com.ixvatra.alumni.ui.login.usertag.LoginUserTagActivity;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.ui.main.taglist.TagListActivity;
import com.ixvatra.alumni.ui.me.cool.CoolListActivity;
import com.ixvatra.alumni.ui.me.feed.MyFeedActivity;
import com.ixvatra.alumni.ui.me.praise.PraiseListActivity;
import com.ixvatra.alumni.ui.me.profile.ProfileActivity;
import com.ixvatra.alumni.ui.me.setting.PersonSettingActivity;
import com.ixvatra.alumni.ui.me.setting.UpdatePwdActivity;
import com.ixvatra.alumni.ui.me.sign.UpdateSignActivity;
import com.ixvatra.alumni.ui.report.ReportActivity;
import com.ixvatra.alumni.ui.society.SocietyActivity;
import com.ixvatra.alumni.ui.society.filter.SocietyFilterActivity;
import com.ixvatra.alumni.ui.society.profile.SocietyProfileActivity;

import java.util.ArrayList;

public class IntentUtil {

    private static void go(Context context, Class<?> cls) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an activity rather than an
        // application context.
        context.startActivity(new Intent(context, cls));
    }

    /** type: 1 single chat, 2 group chat. */
    public static void gotoChatActivity(Context context, String chatId, int type) {
        // FriendListFragment passes 1 for a person row and 2 for a class or society row.
        context.startActivity(new Intent(context, ChatActivity.class)
                .putExtra("KEY_CHATID", chatId).putExtra("KEY_CHARTTYPE", type));
    }

    public static void gotoCoolListActivity(Context context) {
        go(context, CoolListActivity.class);
    }

    public static void gotoFeedPublishActivity(Context context) {
        // Opened from the feed tab's right title button.
        go(context, FeedPublishActivity.class);
    }

    public static void gotoFirstLoginActivity(Context context) {
        go(context, FirstLoginActivity.class);
    }

    public static void gotoLoginActivity(Context context) {
        go(context, LoginActivity.class);
    }

    public static void gotoLoginUserTagActivity(Context context) {
        go(context, LoginUserTagActivity.class);
    }

    public static void gotoMainActivity(Context context) {
        go(context, MainActivity.class);
    }

    public static void gotoPersonSettingActivity(Context context) {
        go(context, PersonSettingActivity.class);
    }

    public static void gotoPraiseListActivity(Context context) {
        go(context, PraiseListActivity.class);
    }

    public static void gotoSocietyActivity(Context context) {
        go(context, SocietyActivity.class);
    }

    public static void gotoUpdatePwdActivity(Context context) {
        go(context, UpdatePwdActivity.class);
    }

    public static void gotoUserRuleActivity(Context context) {
        go(context, UserRuleActivity.class);
    }

    public static void gotoFeedForTagActivity(Context context, String queryCode, String name) {
        context.startActivity(new Intent(context, FeedForTagActivity.class)
                .putExtra("queryCode", queryCode).putExtra("name", name));
    }

    public static void gotoFeedImageDetailActivity(Context context, int index, ArrayList<String> urls) {
        // Both keys are constants declared on FeedImageDetailActivity, so the sender and the
        // receiver share them.
        context.startActivity(new Intent(context, FeedImageDetailActivity.class)
                .putExtra(FeedImageDetailActivity.EXTRA_IMAGE_INDEX, index)
                .putStringArrayListExtra(FeedImageDetailActivity.EXTRA_IMAGE_URLS, urls));
    }

    public static void gotoFeedOfThingDetailActivity(Context context, int feedId) {
        // feedId is put as an int here, while gotoFeedPraiseListActivity puts it as a String, so
        // each target must read it with the matching getter.
        context.startActivity(new Intent(context, FeedProfileActivity.class).putExtra("feedId", feedId));
    }

    public static void gotoFeedPraiseListActivity(Context context, String feedId) {
        context.startActivity(new Intent(context, FeedPraiseListActivity.class).putExtra("feedId", feedId));
    }

    public static void gotoMyFeedActivity(Context context, String uid, String name) {
        context.startActivity(new Intent(context, MyFeedActivity.class)
                .putExtra("uid", uid).putExtra("name", name));
    }

    public static void gotoProfileActivity(Context context, String uid) {
        context.startActivity(new Intent(context, ProfileActivity.class).putExtra("uid", uid));
    }

    public static void gotoReportActivity(Context context, String type) {
        context.startActivity(new Intent(context, ReportActivity.class).putExtra("type", type));
    }

    /** The result ("filter") comes back to SocietyActivity under request code 5. */
    public static void gotoSocietyFilterActivity(Activity activity, String filter) {
        // The current filter string goes out under "filter". This method takes an Activity because
        // only an Activity can start another for a result.
        activity.startActivityForResult(new Intent(activity, SocietyFilterActivity.class).putExtra("filter", filter), 5);
    }

    public static void gotoSocietyProfileActivity(Context context, String name, int id) {
        // Sends the display name as a String and the society id as an int.
        context.startActivity(new Intent(context, SocietyProfileActivity.class)
                .putExtra("name", name).putExtra("id", id));
    }

    /** MainActivity handles request code 4. */
    public static void gotoTagListActivity(Activity activity) {
        // No extras are sent; the caller learns the outcome only through onActivityResult.
        activity.startActivityForResult(new Intent(activity, TagListActivity.class), 4);
    }

    /** Forgot password from the login screen. */
    public static void gotoUpdatePwdActivity(Context context, String studentNo) {
        // This overload of gotoUpdatePwdActivity opens ResetPwdActivity, while the one-argument
        // version opens UpdatePwdActivity, so the argument list decides the screen.
        context.startActivity(new Intent(context, ResetPwdActivity.class).putExtra("studentNo", studentNo));
    }

    public static void gotoUpdateSignActivity(Context context, String content) {
        context.startActivity(new Intent(context, UpdateSignActivity.class).putExtra("content", content));
    }
}
