/*
 * Covers friend and group applications, choosing recipients for a letter, and the group detail
 * screen. Other students act through as(...) requests, and inbox reads what the app sent to them.
 * loginAs must run first: it starts the server, logs in, keeps the main activity as the context
 * for each started screen, and waits for the profile model. rows waits until a list or grid has an
 * adapter and exactly n items, and row inflates a fresh item view. sheet opens the menu behind
 * layout_right and clicks an item in the most recently shown dialog.
 */
package com.ixvatra.alumni.chat;

import static com.ixvatra.alumni.AppTestSupport.as;
import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.login;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.post;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.start;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.token;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static com.ixvatra.alumni.chat.ConversationTest.inbox;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;

import com.alibaba.fastjson.JSONArray;
import com.easemob.chat.EMChatManager;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.ui.chat.friend.FriendApplyActivity;
import com.ixvatra.alumni.ui.chat.group.ChoosePersonActivity;
import com.ixvatra.alumni.ui.chat.group.GroupApplyActivity;
import com.ixvatra.alumni.ui.chat.group.GroupDetailActivity;
import com.ixvatra.alumni.ui.chat.group.SendLetterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Friend and group applications, choosing people, letters and the group detail; the others are played by the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupAndApplyTest {
    /**
     * These are the applicants' chat ids; as(...) and token(...) take the bare student numbers
     * instead.
     */
    private static final String WANG = "4_2016001", CHEN = "4_2014003";

    private Activity main;

    private void loginAs(String studentNo) throws Exception {
        server();
        main = login("4", studentNo, "123456");
        waitFor(() -> AlumniApplication.getInstance().getProfileModel() != null);
    }

    private GroupApplyActivity groupApply() throws Exception {
        // groupId is passed as an int here, whereas the detail screen takes its ids as strings.
        return start(new Intent(main, GroupApplyActivity.class).putExtra("groupId", 1));
    }

    private GroupDetailActivity detail(String chatId, String gid) throws Exception {
        return start(new Intent(main, GroupDetailActivity.class).putExtra("chatId", chatId).putExtra("gid", gid));
    }

    /** The list (or grid) of a screen once it holds n rows. */
    private static AbsListView rows(Activity a, int id, final int n) throws Exception {
        final AbsListView list = (AbsListView) a.findViewById(id);
        // The count must equal n exactly, so a list that has already grown past n never satisfies
        // the wait.
        waitFor(() -> list.getAdapter() != null && list.getCount() == n);
        return list;
    }

    private static View row(AbsListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static void sheet(Activity a, int id) {
        click(a, R.id.layout_right);
        // The sheet's items live in a dialog, so they are found through the latest dialog rather
        // than the activity.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void friendApplicationAgreedSendsTheGreetingAndOpensTheChat() throws Exception {
        loginAs("2015001");
        as("2016001", "mobile/friend/submitFriendApply", "targetId", "1");
        FriendApplyActivity apply = start(new Intent(main, FriendApplyActivity.class));
        AbsListView list = rows(apply, R.id.listview, 1);
        assertEquals("王芳", text(row(list, 0), R.id.tv_name));
        row(list, 0).findViewById(R.id.btn_agree).performClick();
        // Agreeing sends a fixed greeting to the applicant, which is why the conversation later
        // holds exactly one message.
        assertEquals("我通过你的好友请求啦，聊聊呗", inbox(WANG, 1).getJSONObject(0).getString("text"));
        waitFor(() -> AlumniApplication.getInstance().getFriends().containsKey(WANG));
        // The same button turns into a send-message button once the applicant is a friend, and
        // clicking it opens their chat.
        Button chat = (Button) row(list, 0).findViewById(R.id.btn_agree);
        assertEquals("发消息", chat.getText().toString());
        chat.performClick();
        assertEquals(WANG, shadowOf(apply).getNextStartedActivity().getStringExtra("KEY_CHATID"));
        assertEquals(1, EMChatManager.getInstance().getConversation(WANG).getMsgCount());
    }

    @Test
    public void friendApplicationsIgnoredOneOrAllAndTheirProfilesOpen() throws Exception {
        loginAs("2015001");
        as("2016001", "mobile/friend/submitFriendApply", "targetId", "1");
        as("2014003", "mobile/friend/submitFriendApply", "targetId", "1");
        FriendApplyActivity apply = start(new Intent(main, FriendApplyActivity.class));
        AbsListView list = rows(apply, R.id.listview, 2);
        row(list, 1).findViewById(R.id.btn_check_detail).performClick();
        // The profile button on the second row passes the applicant's uid, "3".
        assertEquals("3", shadowOf(apply).getNextStartedActivity().getStringExtra("uid"));
        row(list, 0).findViewById(R.id.btn_ignore).performClick();
        waitFor(() -> "已忽略".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已忽略", text(row(list, 0), R.id.btn_ignore));
        // The ignored row 0 belongs to student 2014003, whose status toward user 1 reads "1" at
        // once. Clearing the whole list must then bring the other applicant to the same status and
        // leave no unread messages.
        assertEquals("1", as("2014003", "mobile/user/v2/profile", "uid", "1").getJSONObject("obj").getString("friendStatus"));
        sheet(apply, R.id.layout_clean_friend);
        assertEquals(0, list.getCount());
        waitFor(() -> "1".equals(as("2016001", "mobile/user/v2/profile", "uid", "1").getJSONObject("obj").getString("friendStatus")));
        waitFor(() -> EMChatManager.getInstance().getUnreadMsgsCount() == 0);
    }

    @Test
    public void groupApplicationAgreedThenALetterToTheNewMember() throws Exception {
        loginAs("2015001");
        as("2016001", "mobile/group/submitApply", "groupId", "1");
        GroupApplyActivity apply = groupApply();
        AbsListView list = rows(apply, R.id.listview, 1);
        row(list, 0).findViewById(R.id.btn_agree).performClick();
        // The group chat id 142001 travels in the agreement message's third_code attribute.
        assertEquals("142001", inbox(WANG, 1).getJSONObject(0).getJSONObject("attributes").getString("third_code"));
        Button letter = (Button) row(list, 0).findViewById(R.id.btn_agree);
        assertEquals("发私信", letter.getText().toString());
        letter.performClick();
        SendLetterActivity send = next(apply);
        // The letter screen counts a single recipient, the member who was just admitted.
        assertEquals("发送给1位校友", text(send.getWindow().getDecorView(), R.id.tv_sendName));
        type(send, R.id.et_content, "欢迎加入篮球社");
        click(send, R.id.btn_send);
        assertEquals("欢迎加入篮球社", inbox(WANG, 1).getJSONObject(0).getString("text"));
    }

    @Test
    public void groupApplicationRefusedThenAllCleared() throws Exception {
        loginAs("2015001");
        as("2016001", "mobile/group/submitApply", "groupId", "1");
        as("2014003", "mobile/group/submitApply", "groupId", "1");
        GroupApplyActivity apply = groupApply();
        AbsListView list = rows(apply, R.id.listview, 2);
        row(list, 0).findViewById(R.id.btn_refuse).performClick();
        // Refusing row 0 notifies student 2014003, so the later applicant is listed first.
        assertEquals("你加入篮球社的申请未通过", inbox(CHEN, 1).getJSONObject(0).getString("text"));
        assertEquals("已拒绝", text(row(list, 0), R.id.btn_refuse));
        sheet(apply, R.id.layout_clean_message);
        assertEquals(0, list.getCount());
        // After the list is cleared, the other applicant's view of group 1 must report groupStatus
        // "1".
        waitFor(() -> "1".equals(as("2016001", "mobile/group/groupDetailInfo", "groupId", "1")
                .getJSONObject("obj").getJSONObject("groupModel").getString("groupStatus")));
        waitFor(() -> EMChatManager.getInstance().getUnreadMsgsCount() == 0);
    }

    @Test
    public void applicantsChosenForALetterAndNoneChosenIsRefused() throws Exception {
        loginAs("2015001");
        as("2016001", "mobile/group/submitApply", "groupId", "1");
        as("2014003", "mobile/group/submitApply", "groupId", "1");
        GroupApplyActivity apply = groupApply();
        rows(apply, R.id.listview, 2);
        sheet(apply, R.id.layout_all_speak);
        ChoosePersonActivity choose = next(apply);
        AbsListView people = rows(choose, R.id.listview, 2);
        click(choose, R.id.layout_right);
        // Confirming with no one chosen starts no letter screen.
        assertNull(shadowOf(choose).getNextStartedActivity());
        // Position 1 is the earlier applicant, who then receives the letter.
        people.performItemClick(null, 1, 1);
        click(choose, R.id.layout_right);
        SendLetterActivity send = next(choose);
        assertEquals("发送给1位校友", text(send.getWindow().getDecorView(), R.id.tv_sendName));
        type(send, R.id.et_content, "你好");
        click(send, R.id.btn_send);
        assertEquals("你好", inbox(WANG, 1).getJSONObject(0).getString("text"));
    }

    @Test
    public void presidentRemovesAMemberWhoIsToldSo() throws Exception {
        loginAs("2015001");
        // A chat session for member 2015002 is opened here so its poll can show the removal notice
        // afterwards.
        String li = post("chat/login", "username", "4_2015002", "password", token("2015002")).getString("token");
        GroupDetailActivity detail = detail("142001", "1");
        AbsListView grid = rows(detail, R.id.gv_group_members, 3);
        assertEquals("篮球社", text(detail.getWindow().getDecorView(), R.id.tv_name));
        // A long press on member 1 followed by a click removes that member, and the grid drops
        // from 3 items to 2.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        grid.performItemClick(null, 1, 1);
        waitFor(() -> grid.getCount() == 2);
        JSONArray kicked = post("chat/poll", "token", li).getJSONArray("messages");
        assertEquals(10, kicked.getJSONObject(0).getJSONObject("attributes").getIntValue("type"));
    }

    @Test
    public void presidentAddsAFriendFromTheAddCell() throws Exception {
        loginAs("2015002");
        GroupDetailActivity detail = detail("142002", "2");
        AbsListView grid = rows(detail, R.id.gv_group_members, 2);
        // Logged in as the president of group 2, the user clicks item 1 of the two-item grid, the
        // add cell. Picking the one friend listed adds user 1, who receives the added notice.
        row(grid, 1).performClick();
        ChoosePersonActivity choose = next(detail);
        AbsListView friends = rows(choose, R.id.listview, 1);
        friends.performItemClick(null, 0, 0);
        click(choose, R.id.layout_right);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你已被加入摄影社", inbox("4_2015001", 1).getJSONObject(0).getString("text"));
    }

    @Test
    public void groupDetailOpensTheChatMutesSharesAndReports() throws Exception {
        loginAs("2015001");
        waitFor(() -> AlumniApplication.getInstance().getFriends().containsKey("142001"));
        GroupDetailActivity detail = detail("142001", "1");
        rows(detail, R.id.gv_group_members, 3);
        sheet(detail, R.id.layout_remind);
        assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());
        // Muting through the sheet puts 142001 on the chat SDK's list of groups with notifications
        // disabled.
        assertTrue(EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled().contains("142001"));
        sheet(detail, R.id.layout_report);
        assertEquals("group", shadowOf(detail).getNextStartedActivity().getStringExtra("type"));
        sheet(detail, R.id.btn_share_wechat);
        // The share item starts an intent whose EXTRA_TEXT opens with the join invitation for the
        // group.
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("一键申请加入篮球社"));
        click(detail, R.id.btn_group_chat);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("142001", chat.getStringExtra("KEY_CHATID"));
        assertEquals(2, chat.getIntExtra("KEY_CHARTTYPE", 0));
    }

    @Test
    public void groupDetailOfANonMemberSendsAJoinRequest() throws Exception {
        loginAs("2015001");
        GroupDetailActivity detail = detail("142002", "2");
        rows(detail, R.id.gv_group_members, 1);
        click(detail, R.id.btn_group_chat);
        // For a non-member, the chat button starts no activity and instead sends a join request,
        // confirmed by a toast.
        assertNull(shadowOf(detail).getNextStartedActivity());
        waitFor(() -> "申请已发送，请等待社长审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void groupDetailThatCannotLoadStillMutesTheGroup() throws Exception {
        loginAs("2015001");
        // Group 142009 with id 9 cannot load, yet muting from the sheet still succeeds.
        GroupDetailActivity detail = detail("142009", "9");
        sheet(detail, R.id.layout_remind);
        assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());
    }
}
