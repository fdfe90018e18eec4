/*
 * Exercises the chat tab after a login, with the other side played by AppServer calls and by
 * as(...) requests made on behalf of other seeded students. chatTab() must run first in each test,
 * because it stores the main activity and the conversation list in the fields that row, rows and
 * tap read. Rows are inflated fresh through the adapter, so each read reflects the adapter's
 * current data. tap returns the intent that Robolectric recorded for the click, which a test can
 * inspect or pass to start. inbox opens a second chat session for a chat id and collects what is
 * polled, so tests can see what the app sent.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.chat.friend.FriendApplyActivity;
import com.ixvatra.alumni.ui.chat.group.GroupApplyActivity;
import com.ixvatra.alumni.ui.chat.group.GroupDetailActivity;
import com.ixvatra.alumni.ui.chat.group.SystemMessageAvtivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat tab, the chat screen and the messages that reach the main screen; 李娜 is played by the server. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * Chat ids are "4_" plus a student number, and "4" is also the first login argument; inbox
     * relies on this two-character prefix.
     */
    private static final String ME = "4_2015001", LINA = "4_2015002";

    private Activity main;
    private ListView list;

    /** Logs in as 张伟 and returns the conversation list of the chat tab. */
    private ListView chatTab() throws Exception {
        server();
        main = login("4", "2015001", "123456");
        return list = (ListView) main.findViewById(R.id.listView);
    }

    /** The next n chat messages the server delivers to chatId, read by a second chat session. */
    static JSONArray inbox(String chatId, final int n) throws Exception {
        // substring(2) drops the prefix, so "4_2015002" becomes "2015002", the student number that
        // token(...) takes.
        final String token = post("chat/login", "username", chatId, "password", token(chatId.substring(2))).getString("token");
        final JSONArray got = new JSONArray();
        // Each poll's batch is appended to got. addAll returns false on an empty batch, so the
        // condition can only turn true on a poll that brought messages and raised the total to at
        // least n. The result may hold more than n messages.
        waitFor(() -> got.addAll(post("chat/poll", "token", token).getJSONArray("messages")) && got.size() >= n);
        return got;
    }

    private View row(int i) {
        // Passing a null convertView makes the adapter build a new row, so stale recycled content
        // cannot leak into the assertions.
        return list.getAdapter().getView(i, null, list);
    }

    /** Name to unread badge of each row, in list order. */
    private Map<String, String> rows() {
        Map<String, String> m = new LinkedHashMap<>();
        // A LinkedHashMap keeps the list's order, which the key-order assertion depends on; two
        // rows with the same name would leave only the later badge.
        for (int i = 0; i < list.getCount(); i++) m.put(text(row(i), R.id.tv_name), text(row(i), R.id.tv_count));
        return m;
    }

    private Intent tap(int i) {
        // The position and the id are both i; the started activity is only recorded, not run,
        // until a test hands the intent to start.
        list.performItemClick(row(i), i, i);
        return shadowOf(main).getNextStartedActivity();
    }

    private void friendApplies() throws Exception {
        // Two other students apply to befriend user id 1, the logged-in account, which gives two
        // pending friend applications.
        as("2016001", "mobile/friend/submitFriendApply", "targetId", "1");
        as("2014003", "mobile/friend/submitFriendApply", "targetId", "1");
    }

    @Test
    public void listsChatsWithNameLastMessageAndUnreadCount() throws Exception {
        chatTab();
        AppServer.chat(LINA, ME, false, "你好");
        AppServer.chat(LINA, ME, false, "在吗");
        // The test waits for the last message text as well as the count, because the row can
        // appear after the first message and before the second arrives.
        waitFor(() -> list.getCount() == 2 && text(row(1), R.id.tv_message).equals("在吗"));
        assertEquals("李娜", text(row(1), R.id.tv_name));
        assertEquals("2", text(row(1), R.id.tv_count));
        // Row 0 is the system-message entry, which shows its placeholder text when it has nothing
        // to show.
        assertEquals("暂无系统消息", text(row(0), R.id.tv_message));
    }

    @Test
    public void groupsFriendAndGroupApplicationsIntoOneEntryEach() throws Exception {
        chatTab();
        friendApplies();
        // A second server-flagged conversation: another notice account brings one more application.
        AppServer.send(new JSONObject().fluentPut("from", "notice").fluentPut("to", ME).fluentPut("chatType", "Chat")
                .fluentPut("type", "TXT").fluentPut("text", "刘洋申请加你为好友")
                .fluentPut("attributes", new JSONObject().fluentPut("type", 2).fluentPut("server_flag", true)));
        as("2016001", "mobile/group/submitApply", "groupId", "1");
        // The two friend applications plus the one carried by the server-flagged notice make 3 on
        // a single entry. The group application adds one entry titled with the group's name.
        waitFor(() -> "3".equals(rows().get("好友申请")) && "1".equals(rows().get("篮球社")));
        assertEquals(3, list.getCount());
        assertEquals("[系统消息, 篮球社, 好友申请]", rows().keySet().toString());
    }

    @Test
    public void tappingAnEntryOpensItsScreen() throws Exception {
        chatTab();
        AppServer.chat(LINA, ME, false, "你好");
        as("2016001", "mobile/friend/submitFriendApply", "targetId", "1");
        as("2016001", "mobile/group/submitApply", "groupId", "1");
        // The four rows are the system messages, the group application, the friend applications
        // and the chat, and the taps below follow that order.
        waitFor(() -> list.getCount() == 4);
        assertEquals(SystemMessageAvtivity.class.getName(), tap(0).getComponent().getClassName());
        Intent groupApply = tap(1);
        assertEquals(GroupApplyActivity.class.getName(), groupApply.getComponent().getClassName());
        // groupId 1 is the group the application was submitted to.
        assertEquals(1, groupApply.getIntExtra("groupId", 0));
        assertEquals(FriendApplyActivity.class.getName(), tap(2).getComponent().getClassName());
        Intent chat = tap(3);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(LINA, chat.getStringExtra("KEY_CHATID"));
        // KEY_CHARTTYPE is 1 for a one-to-one chat, while the group chats in later tests carry 2.
        assertEquals(1, chat.getIntExtra("KEY_CHARTTYPE", 0));
    }

    @Test
    public void openingTheApplicationsReadsThemButNotTheChats() throws Exception {
        chatTab();
        AppServer.chat(LINA, ME, false, "你好");
        friendApplies();
        waitFor(() -> list.getCount() == 3 && rows().get("好友申请").equals("2"));
        // The entry is looked up by name rather than by a fixed position. Starting the recorded
        // intent runs the applications screen, which must clear that entry's badge.
        start(tap(new ArrayList<>(rows().keySet()).indexOf("好友申请")));
        waitFor(() -> rows().get("好友申请").equals("0"));
        // The contact's chat keeps its one unread message, so opening the applications read only
        // the applications.
        assertEquals("1", rows().get("李娜"));
    }

    @Test
    public void longPressDeletesAChatAndClearsAllApplications() throws Exception {
        chatTab();
        AppServer.chat(LINA, ME, false, "你好");
        friendApplies();
        waitFor(() -> list.getCount() == 3 && rows().get("好友申请").equals("2"));
        // Each pass long-presses the row at position 1 and confirms with the positive button.
        // After two passes, only the system-message row remains, and the contact's conversation is
        // gone from the chat SDK as well.
        for (int i = 0; i < 2; i++) {
            list.getOnItemLongClickListener().onItemLongClick(list, row(1), 1, 1);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> true);
        }
        assertEquals(1, list.getCount());
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(LINA));
    }

    @Test
    public void friendListOpensChatsOfPeopleAndGroups() throws Exception {
        chatTab();
        // rb_right switches the chat tab to its friend list.
        click(main, R.id.rb_right);
        // Fragment 0 of the activity is taken as the chat tab, and friendList reads its child
        // fragment at index 1, so both depend on the order in which the fragments were added.
        final Fragment chatTab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> friendList(chatTab).getCount() == 3);
        ListView friends = friendList(chatTab);
        // Position 2 holds the contact and position 0 holds a group, and the two kinds use
        // different row content.
        View lina = friends.getAdapter().getView(2, null, friends);
        assertEquals("李娜", text(lina, R.id.tv_name));
        // A group row drawn in 李娜's recycled view keeps none of her property tags.
        assertEquals(0, ((ViewGroup) friends.getAdapter().getView(0, lina, friends).findViewById(R.id.tag_propeties)).getChildCount());
        // Clicking the group at position 0 must open group chat 142001 with chat type 2, while
        // position 2 opens the contact's chat.
        friends.performItemClick(null, 0, 0);
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals("142001", group.getStringExtra("KEY_CHATID"));
        assertEquals(2, group.getIntExtra("KEY_CHARTTYPE", 0));
        friends.performItemClick(null, 2, 2);
        assertEquals(LINA, shadowOf(main).getNextStartedActivity().getStringExtra("KEY_CHATID"));
    }

    private static ListView friendList(Fragment chatTab) {
        return (ListView) chatTab.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView);
    }

    @Test
    public void chatShowsHistorySendsAndMarksLiveMessagesRead() throws Exception {
        chatTab();
        AppServer.chat(LINA, ME, false, "你好");
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(row(1), 1, 1);
        // The chat opened from the tapped row must also be the one held in
        // ChatActivity.activityInstance.
        ChatActivity chat = next(main);
        assertSame(chat, ChatActivity.activityInstance);
        assertEquals(LINA, chat.getToChatUsername());
        final ListView messages = (ListView) chat.findViewById(R.id.list);
        // History shows the single message delivered before the chat was opened.
        assertEquals(1, messages.getCount());
        type(chat, R.id.et_sendmessage, "我在");
        click(chat, R.id.btn_send);
        // The sent text reaches the contact's inbox carrying the sender's display name and a push
        // title in its attributes.
        JSONObject sent = inbox(LINA, 1).getJSONObject(0);
        assertEquals("我在", sent.getString("text"));
        assertEquals("张伟", sent.getJSONObject("attributes").getString("userName"));
        assertEquals("张伟给你发来一条新消息", sent.getJSONObject("attributes").getJSONObject("em_apns_ext").getString("em_push_title"));
        AppServer.chat(LINA, ME, false, "好的");
        // Three rows means history, the sent message and the new arrival. A message that arrives
        // while the chat is open leaves the unread count at 0.
        waitFor(() -> messages.getCount() == 3);
        assertEquals(0, EMChatManager.getInstance().getConversation(LINA).getUnreadMsgCount());
    }

    @Test
    public void groupChatSendsWithTheGroupAndOpensItsDetail() throws Exception {
        chatTab();
        // Group 142001 must appear in getFriends before its chat is opened.
        waitFor(() -> AlumniApplication.getInstance().getFriends().containsKey("142001"));
        ChatActivity chat = start(new Intent(main, ChatActivity.class)
                .putExtra("KEY_CHATID", "142001").putExtra("KEY_CHARTTYPE", 2));
        type(chat, R.id.et_sendmessage, "周三打球");
        click(chat, R.id.btn_send);
        // The contact, a member of the group, receives a GroupChat message whose attributes carry
        // the group's name.
        JSONObject sent = inbox(LINA, 1).getJSONObject(0);
        assertEquals("GroupChat", sent.getString("chatType"));
        assertEquals("篮球社", sent.getJSONObject("attributes").getString("groupName"));
        click(chat, R.id.layout_right);
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("142001", detail.getStringExtra("chatId"));
        // The detail screen is given both ids, the chat group id "142001" and the app's group id
        // "1".
        assertEquals("1", detail.getStringExtra("gid"));
    }

    @Test
    public void sendingToAGroupOneIsNotInFails() throws Exception {
        chatTab();
        // 142002 is a group the user is not in, so the send ends in the failure toast.
        ChatActivity chat = start(new Intent(main, ChatActivity.class).putExtra("KEY_CHATID", "142002").putExtra("KEY_CHARTTYPE", 2));
        type(chat, R.id.et_sendmessage, "大家好");
        click(chat, R.id.btn_send);
        waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // Its entry, with no name known and nothing received, keeps the group id for a title.
        AppServer.chat(LINA, ME, false, "你好");
        // A later incoming message refreshes the list to three rows: the system messages, the
        // contact's chat and the failed group's entry.
        waitFor(() -> list.getCount() == 3);
        assertTrue(rows().containsKey("142002"));
    }

    @Test
    public void systemMessagesListAndOpenTheJoinedGroupsChat() throws Exception {
        chatTab();
        // Another student adds user id 1 to group 2, which must raise the system-message badge to
        // 1 and add chat group 142002 to getFriends.
        as("2015002", "mobile/group/addGroupUser", "groupId", "2", "addUserIds", "1");
        waitFor(() -> text(row(0), R.id.tv_count).equals("1") && AlumniApplication.getInstance().getFriends().containsKey("142002"));
        assertEquals("你已被加入摄影社", text(row(0), R.id.tv_message));
        list.performItemClick(row(0), 0, 0);
        Activity system = next(main);
        ListView messages = (ListView) system.findViewById(R.id.list);
        assertEquals(1, messages.getCount());
        View item = messages.getAdapter().getView(0, null, messages);
        // The item's chat button opens the joined group's chat with type 2, and afterwards the
        // system-message badge drops back to 0.
        item.findViewById(R.id.btn_chat).performClick();
        Intent chat = shadowOf(system).getNextStartedActivity();
        assertEquals("142002", chat.getStringExtra("KEY_CHATID"));
        assertEquals(2, chat.getIntExtra("KEY_CHARTTYPE", 0));
        waitFor(() -> text(row(0), R.id.tv_count).equals("0"));
    }

    @Test
    public void alertsAndMuteChangesReachTheMainScreen() throws Exception {
        chatTab();
        // The unread alert count is read from the profile model, so the test waits for that model
        // to be loaded.
        waitFor(() -> AlumniApplication.getInstance().getProfileModel() != null);
        // A praise on feed 2, which belongs to the logged-in user, must give exactly one unread
        // alert, shown in the main screen's badge.
        as("2015002", "mobile/feed/addPraise", "feedId", "2");
        // forbiddenLinkMan acts as a toggle: the first call puts the contact on the blocked-me
        // list and the second call takes them off.
        as("2015002", "mobile/user/v2/forbiddenLinkMan", "forbiddenId", "1");
        waitFor(() -> AlumniApplication.getInstance().getForbiddenMeList().contains(LINA));
        assertEquals(1, AlumniApplication.getInstance().getProfileModel().getUnreadAlterCount());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_remind_num)).getText().toString());
        as("2015002", "mobile/user/v2/forbiddenLinkMan", "forbiddenId", "1");
        waitFor(() -> !AlumniApplication.getInstance().getForbiddenMeList().contains(LINA));
    }

    @Test
    public void anEmptyBlockedMeListFetchedClearsTheStoredOne() throws Exception {
        chatTab();
        // A stale entry is seeded so that an empty list fetched from the server has something to
        // clear.
        AlumniApplication.getInstance().getForbiddenMeList().add(LINA);
        new FriendListInteractorImpl().getForbiddenMeList();
        waitFor(() -> AlumniApplication.getInstance().getForbiddenMeList().isEmpty());
    }

    @Test
    public void kickedFromAGroupAndDeletedByAFriend() throws Exception {
        chatTab();
        as("2015002", "mobile/group/addGroupUser", "groupId", "2", "addUserIds", "1");
        waitFor(() -> AlumniApplication.getInstance().getFriends().containsKey("142002"));
        // After being removed from the group, the chat button in the system message shows the
        // removal toast instead of opening a chat.
        as("2015002", "mobile/group/deleteGroupUser", "groupId", "2", "deleteUserIds", "1");
        waitFor(() -> !AlumniApplication.getInstance().getFriends().containsKey("142002"));
        ListView joined = (ListView) start(tap(0)).findViewById(R.id.list);
        joined.getAdapter().getView(0, null, joined).findViewById(R.id.btn_chat).performClick();
        assertEquals("您已经被移出该社团", ShadowToast.getTextOfLatestToast());
        AppServer.chat(LINA, ME, false, "再见");
        waitFor(() -> list.getCount() == 2);
        // When the contact deletes this user, both the conversation and its row must go, leaving
        // only the system-message entry.
        as("2015002", "mobile/user/v2/delLinkMan", "delUids", "1");
        waitFor(() -> !EMChatManager.getInstance().getAllConversations().containsKey(LINA) && list.getCount() == 1);
    }
}
