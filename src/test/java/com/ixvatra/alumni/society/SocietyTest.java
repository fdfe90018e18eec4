/*
 * Robolectric tests of the societies screens, each run after server(), which every test calls
 * first. societies() logs a student in and opens the list, and profile() opens one society from
 * that list. The tests then click through search, the filter screen and the profile's cool, apply,
 * chat, praise and action-sheet rows, checking views, started intents and toasts. Server state is
 * checked separately through call() with another student's token, so each change is shown to have
 * reached the server and not only the screen. 2015001 is not a member of 摄影社; 2015002 is a member
 * of 篮球社 and can list and add members of 摄影社.
 */
package com.ixvatra.alumni.society;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.login;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.post;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.session;
import static com.ixvatra.alumni.AppTestSupport.start;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.token;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.chat.ChatActivity;
import com.ixvatra.alumni.ui.report.ReportActivity;
import com.ixvatra.alumni.ui.society.SocietyActivity;
import com.ixvatra.alumni.ui.society.profile.SocietyProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Societies list, search, filter, profile with feeds, cool, apply or group chat, praise, share, mute, report. */
@RunWith(RobolectricTestRunner.class)
public class SocietyTest {

    /** Logs in through the app and opens the societies from the main screen's sliding menu. */
    private SocietyActivity societies(String studentNo) throws Exception {
        // The student number and the fixed password go to login(). The menu click waits until the
        // application holds a profile model, so the societies screen opens for a logged-in user.
        Activity main = login("4", studentNo, "123456");
        waitFor(() -> AlumniApplication.getInstance().getProfileModel() != null);
        click(main, R.id.layout_society);
        final SocietyActivity a = next(main);
        final ListView lv = (ListView) a.findViewById(R.id.lv_society);
        // The list is ready once it has two rows; the tests take position 0 as 篮球社 and position 1
        // as 摄影社.
        waitFor(() -> lv.getCount() == 2);
        return a;
    }

    private static View row(ListView lv, int position) {
        return row(lv.getAdapter(), position);
    }

    /**
     * Idles the main looper first so posted list updates have run, then builds a new view with no
     * convertView. A row fetched before a click keeps its old state, so tests call row again to
     * see a change.
     */
    private static View row(ListAdapter adapter, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return adapter.getView(position, null, null);
    }

    /** Posts straight to the server with the token; returns obj. */
    private static Object call(String token, String path, Object... kv) throws Exception {
        // A null token posts without a session. Any code other than 1 fails the test with the
        // server's message as the failure text, so callers get obj only from a successful answer.
        JSONObject r = token == null ? post(path, kv) : session(token, path, kv);
        assertEquals(r.getString("message"), 1, r.getIntValue("code"));
        return r.get("obj");
    }

    @Test
    public void listsSocietiesAndSearchesByName() throws Exception {
        server();
        SocietyActivity a = societies("2015001");
        View basketball = row((ListView) a.findViewById(R.id.lv_society), 0);
        assertEquals("篮球社", text(basketball, R.id.tv_name));
        assertEquals("篮", text(basketball, R.id.tv_portrait));
        assertEquals("每周三晚篮球馆见", text(basketball, R.id.tv_keyword));
        assertEquals("0", text(basketball, R.id.tv_cool));
        assertEquals(View.VISIBLE, basketball.findViewById(R.id.iv_hot).getVisibility());
        assertEquals(View.VISIBLE, basketball.findViewById(R.id.iv_star).getVisibility());
        assertEquals(View.GONE, row((ListView) a.findViewById(R.id.lv_society), 1).findViewById(R.id.iv_hot).getVisibility());
        click(a, R.id.btn_search);
        type(a, R.id.et_search, "摄影");
        ListView found = (ListView) a.findViewById(R.id.lv_search);
        assertEquals(1, found.getCount());
        found.performItemClick(null, 0, 0);
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(SocietyProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("id", 0));
        assertEquals("摄影社", profile.getStringExtra("name"));
        click(a, R.id.btn_cancel);
        assertEquals(0, found.getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_original).getVisibility());
    }

    /** Opens the filter from the list, picks a row and confirms; returns the row shown selected on opening. */
    private static String chooseFilter(SocietyActivity a, int position) throws Exception {
        // The filter screen is started for result with request code 5 but then run on its own
        // through start(). Its answer therefore reaches the list only through receiveResult below,
        // with the filter's result code and intent.
        click(a, R.id.btn_filter);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(5, sent.requestCode);
        Activity filter = start(sent.intent);
        final ListView tags = (ListView) filter.findViewById(R.id.lv_tag);
        waitFor(() -> tags.getCount() == 4);
        String selected = null;
        // Scans all four rows for the one shown selected before anything is clicked. With none
        // selected the result stays null; if several were selected, the last would win.
        for (int i = 0; i < 4; i++)
            if (row(tags, i).findViewById(R.id.tv_tag_name).isSelected()) selected = text(row(tags, i), R.id.tv_tag_name);
        tags.performItemClick(null, position, 0);
        click(filter, R.id.layout_right);
        assertTrue(filter.isFinishing());
        shadowOf(a).receiveResult(sent.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        return selected;
    }

    @Test
    public void filterBringsBackTheCategoryAndListsOnlyItsSocieties() throws Exception {
        server();
        SocietyActivity a = societies("2015001");
        // The first opening shows 全部 selected; picking position 2 narrows the list to the one
        // society of that category.
        assertEquals("全部", chooseFilter(a, 2));
        final ListView lv = (ListView) a.findViewById(R.id.lv_society);
        waitFor(() -> lv.getCount() == 1);
        assertEquals("摄影社", text(row(lv, 0), R.id.tv_name));
        // Reopening shows 艺术 selected, the category picked at position 2, so the choice carries
        // back into the filter; position 0 lists both societies again.
        assertEquals("艺术", chooseFilter(a, 0));
        waitFor(() -> lv.getCount() == 2);
    }

    /** Opens a society from the list, as the logged-in student, and waits for its profile. */
    private SocietyProfileActivity profile(String studentNo, int position) throws Exception {
        SocietyActivity a = societies(studentNo);
        ((ListView) a.findViewById(R.id.lv_society)).performItemClick(null, position, 0);
        final SocietyProfileActivity p = next(a);
        // A non-empty name marks the society's detail as loaded; the tests read the profile's
        // views only after that.
        waitFor(() -> ((TextView) p.findViewById(R.id.tv_name)).length() > 0);
        return p;
    }

    private static BaseAdapter feeds(Activity p) {
        // The feed list carries header views, so its adapter is a header wrapper. Unwrapping gives
        // the feed adapter, whose position 0 is the first feed rather than a header.
        return (BaseAdapter) ((HeaderViewListAdapter) ((ListView) p.findViewById(R.id.lv_society_feed)).getAdapter()).getWrappedAdapter();
    }

    @Test
    public void profileShowsTheSocietyAndPagesItsFeeds() throws Exception {
        server();
        String zhang = token("2015001");
        // Posts 11 feeds to group 1 as 2015001. With the one feed already there that makes 12; the
        // first page shows 10 of them, newest first, so 训练11 is row 0.
        for (int i = 1; i <= 11; i++)
            call(zhang, "mobile/feed/addFeed", "feed", JSON.parseObject("{}").fluentPut("content", "训练" + i).fluentPut("sendGroupId", "1"));
        final SocietyProfileActivity p = profile("2015002", 0);
        assertEquals("篮球社", text(p.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("篮球社", ((TextView) p.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(10, feeds(p).getCount());
        assertEquals("训练11", text(row(feeds(p), 0), R.id.tv_content));
        final ListView lv = (ListView) p.findViewById(R.id.lv_society_feed);
        // Selecting the last list row is what requests the next page. It brings the remaining 2
        // feeds, 12 in all, with the older notice last.
        lv.setSelection(lv.getCount() - 1);
        waitFor(() -> feeds(p).getCount() == 12);
        assertEquals("篮球社本周三晚七点训练，欢迎新人", text(row(feeds(p), 11), R.id.tv_content));
    }

    @Test
    public void coolingASocietyCountsOnTheServer() throws Exception {
        server();
        final SocietyProfileActivity p = profile("2015002", 0);
        // The count and the selected state change on screen at once. The server count is then
        // polled with the other student's token until it matches, and a second click takes both
        // back to 0.
        click(p, R.id.layout_cool_iv);
        assertEquals("1", ((TextView) p.findViewById(R.id.tv_cool)).getText().toString());
        assertTrue(p.findViewById(R.id.btn_cool).isSelected());
        final String me = token("2015001");
        waitFor(() -> group(me, 1).getIntValue("coolCount") == 1);
        click(p, R.id.layout_cool_iv);
        assertEquals("0", ((TextView) p.findViewById(R.id.tv_cool)).getText().toString());
        waitFor(() -> group(me, 1).getIntValue("coolCount") == 0);
    }

    private static JSONObject group(String token, int id) throws Exception {
        return ((JSONObject) call(token, "mobile/group/groupDetailInfo", "groupId", id, "size", 1)).getJSONObject("groupModel");
    }

    @Test
    public void applyingReachesTheManager() throws Exception {
        server();
        SocietyProfileActivity p = profile("2015001", 1);
        TextView apply = (TextView) p.findViewById(R.id.btn_add_society);
        assertEquals("申请加入摄影社", apply.getText().toString());
        apply.performClick();
        assertFalse(apply.isEnabled());
        waitFor(() -> "申请已发送，请等待社长审核".equals(ShadowToast.getTextOfLatestToast()));
        // The application is checked from the other side: 2015002's token lists applications to
        // group 2, and the first entry must come from the applying student.
        JSONArray applies = (JSONArray) call(token("2015002"), "mobile/group/applyList", "groupId", 2);
        assertEquals("张伟", applies.getJSONObject(0).getJSONObject("author").getString("name"));
    }

    @Test
    public void applyFailureShowsTheServersMessage() throws Exception {
        server();
        SocietyProfileActivity p = profile("2015001", 1);
        // Making user id 1 (the applying 2015001) a member of group 2 first turns the application
        // into a server error. The profile shows that error's message as a toast, as sent.
        call(token("2015002"), "mobile/group/addGroupUser", "groupId", 2, "addUserIds", "1");
        click(p, R.id.btn_add_society);
        waitFor(() -> "你已经是该社团成员".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void memberEntersTheGroupChat() throws Exception {
        server();
        SocietyProfileActivity p = profile("2015002", 0);
        // For a member, the button that others use to apply opens the group chat instead, with the
        // society's chat id and type as extras.
        assertEquals("进入群聊", ((TextView) p.findViewById(R.id.btn_add_society)).getText().toString());
        click(p, R.id.btn_add_society);
        Intent chat = shadowOf(p).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("142001", chat.getStringExtra("KEY_CHATID"));
        assertEquals(2, chat.getIntExtra("KEY_CHARTTYPE", 0));
    }

    @Test
    public void praisingAFeedCountsOnTheServer() throws Exception {
        server();
        final SocietyProfileActivity p = profile("2015002", 0);
        // Feed 2 is row 0 here, since this test posts no feeds. The click goes to a view built by
        // row(), so a second row() call reads the new count and selected state.
        row(feeds(p), 0).findViewById(R.id.tv_praise).performClick();
        View feed = row(feeds(p), 0);
        assertEquals("1", text(feed, R.id.tv_praise));
        assertTrue(feed.findViewById(R.id.tv_praise).isSelected());
        final String me = token("2015001");
        waitFor(() -> ((JSONObject) call(me, "mobile/feed/detailFeed", "feedId", 2)).getJSONObject("feed").getIntValue("praiseCount") == 1);
    }

    /** Clicks a row of the action sheet that the last click opened. */
    private static void sheet(int id) {
        // Takes the latest dialog, so it must directly follow the click that opened the sheet.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void sharesTheSocietyAndAFeedToWeChat() throws Exception {
        server();
        SocietyProfileActivity p = profile("2015002", 0);
        // The society's sheet and a feed's sheet are separate dialogs. Each is opened by its own
        // click right before sheet() picks a row from it.
        click(p, R.id.layout_right);
        sheet(R.id.btn_share_wechat);
        Intent share = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("一键申请加入篮球社\n每周三晚篮球馆见\n") && text.endsWith("share/group/1"));
        row(feeds(p), 0).findViewById(R.id.layout_more).performClick();
        sheet(R.id.btn_share_friend_circle);
        share = shadowOf(p).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("关于校友观点，TA说\n篮球社本周三晚七点训练，欢迎新人\n") && text.endsWith("share/feed/2"));
    }

    @Test
    public void mutesTheGroupChatAndReports() throws Exception {
        server();
        SocietyProfileActivity p = profile("2015002", 0);
        click(p, R.id.layout_right);
        // Muting lands in the chat SDK's options, in the group list that showNotification checks
        // for group chats. The stored id 142001 is the same chat id that the profile passes to the
        // chat screen.
        sheet(R.id.layout_remind);
        assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertTrue(EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled().contains("142001"));
        click(p, R.id.layout_right);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remind).isSelected());
        sheet(R.id.layout_remind);
        assertEquals("取消屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertFalse(EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled().contains("142001"));
        click(p, R.id.layout_right);
        sheet(R.id.layout_report);
        Intent report = shadowOf(p).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("society", report.getStringExtra("type"));
    }
}
