/*
 * Tests the profile screen of another student while logged in as student 2015001. profile() starts
 * ProfileActivity with a uid extra and waits until the name is filled, meaning the profile request
 * has returned; the tests then press its buttons and check the views, the started intents, the
 * app's friend map and the server's records. Uid 3 is a stranger and uid 2 is already a friend,
 * which decides whether the main button adds a friend or opens a chat. The MeTest helpers confirm,
 * sheet and toast handle dialogs, action sheets and toasts.
 */
package com.ixvatra.alumni.me;

import static com.ixvatra.alumni.AppTestSupport.as;
import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.login;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.start;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static com.ixvatra.alumni.me.MeTest.confirm;
import static com.ixvatra.alumni.me.MeTest.sheet;
import static com.ixvatra.alumni.me.MeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.chat.ChatActivity;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.me.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Another alumnus' profile and report, as 张伟. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    static Activity profile(String uid) throws Exception {
        login("4", "2015001", "123456");
        // The uid goes in as a String extra; the screen loads that profile itself.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", uid);
        final Activity p = start(i);
        waitFor(() -> !text(p, R.id.tv_name).isEmpty());
        return p;
    }

    @Test
    public void strangerIsCooledAskedForFriendshipAndTheirFeedsOpen() throws Exception {
        server();
        // Student 2016001 posts one feed, so the profile shows a feed count of 1 and the feed list
        // has one row.
        as("2016001", "mobile/feed/addFeed", "feed", JSON.parseObject("{\"content\":\"找球友\"}"));
        final Activity p = profile("3");
        assertEquals("王芳", text(p, R.id.tv_name));
        assertEquals("发布的事儿（1）", text(p, R.id.tv_sign));
        assertEquals("这个人很懒，什么也没写", text(p, R.id.tv_selfintro));
        assertEquals("加为好友", text(p, R.id.btn_chat));
        click(p, R.id.ll_cool);
        // Cooling is reflected immediately in the count text and the selected icon.
        waitFor(() -> text(p, R.id.tv_coolCount).equals("1人觉得王芳很酷"));
        assertTrue(p.findViewById(R.id.iv_cool).isSelected());
        click(p, R.id.btn_chat);
        // Adding a friend goes through a confirm dialog before the request is sent.
        confirm();
        waitFor(() -> text(p, R.id.btn_chat).equals("好友申请已发送"));
        assertFalse(p.findViewById(R.id.btn_chat).isEnabled());
        // Checked from the receiver's side, so the apply reached the server.
        assertEquals(1, as("2016001", "mobile/friend/getApplyList").getJSONArray("obj").size());
        click(p, R.id.ll_feed);
        Activity feeds = next(p);
        assertEquals("王芳发布的事儿", text(feeds, R.id.tv_title));
        final ListView list = (ListView) feeds.findViewById(R.id.lv_feed);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("找球友", text(list.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void friendIsChattedSharedMutedAndRemoved() throws Exception {
        server();
        final Activity p = profile("2");
        assertEquals("发消息", text(p, R.id.btn_chat));
        click(p, R.id.btn_chat);
        Intent chat = shadowOf(p).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat id is built from the school code and the student number, joined by an
        // underscore.
        assertEquals("4_2015002", chat.getStringExtra("KEY_CHATID"));
        click(p, R.id.layout_right);
        sheet(R.id.btn_share_wechat);
        Intent share = shadowOf(p).getNextStartedActivity();
        // Sharing targets a fixed package and carries the friend's name in the shared text.
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("李娜"));
        click(p, R.id.layout_right);
        sheet(R.id.layout_remind);
        waitFor(() -> "屏蔽成功".equals(toast()));
        click(p, R.id.layout_right);
        // Reopening the sheet shows the mute button selected, so the state is kept after the sheet
        // closes.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remind).isSelected());
        sheet(R.id.layout_release);
        // Removing the friend must update both the button and the app's in-memory friend map.
        waitFor(() -> text(p, R.id.btn_chat).equals("加为好友")
                && !AlumniApplication.getInstance().getFriends().containsKey("4_2015002"));
        JSONObject links = as("2015002", "mobile/user/v2/listLinkMan").getJSONObject("obj");
        // The removal is also gone on the other student's side of the link list.
        assertEquals(0, links.getJSONArray("linkManList").size());
    }

    @Test
    public void buttonsDoNothingWhenTheProfileFailedToLoad() throws Exception {
        server();
        login("4", "2015001", "123456");
        // Uid 99 is not a seeded user, so the profile load fails.
        Activity p = start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", "99"));
        // Waits for the loading dialog to close, which marks that the failed load finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(p, R.id.layout_right);
        click(p, R.id.btn_chat);
        click(p, R.id.ll_feed);
        // None of the three clicks may start a screen while there is no profile to act on.
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void reportNeedsTextAndIsStoredWithItsType() throws Exception {
        server();
        Activity p = profile("3");
        click(p, R.id.layout_right);
        sheet(R.id.layout_report);
        final Activity report = next(p);
        // Submitting with an empty text must be refused with a toast and not finish the screen.
        click(report, R.id.layout_right);
        assertEquals("举报内容不能为空", toast());
        type(report, R.id.et_report, "发广告");
        click(report, R.id.layout_right);
        waitFor(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", toast());
        // The server keeps reports in order; the first one must carry the type "profile" and the
        // typed text.
        JSONObject stored = AppServer.reports().get(0);
        assertEquals("profile", stored.getString("type"));
        assertEquals("发广告", stored.getString("content"));
    }
}
