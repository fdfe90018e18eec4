/*
 * Drives MainActivity after a password login for 2015001 at school "4", with main() waiting until
 * the sliding menu holds five items as its sign of loading. Tests check the badges and tab
 * fragments, the menu's targets, editing followed tags through TagListActivity, and the mute list
 * loaded at start. Helpers read the menu list, a tab's badge and the visible fragment class, and
 * build the userToken objects that server calls carry, either from a login made elsewhere or from
 * this app's saved token.
 */
package com.ixvatra.alumni.main;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.login;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.post;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.AppTestSupport;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.chat.ChatFragment;
import com.ixvatra.alumni.ui.feed.FeedFragment;
import com.ixvatra.alumni.ui.feed.find.FindPersonActivity;
import com.ixvatra.alumni.ui.feed.notice.FeedNoticeListActivity;
import com.ixvatra.alumni.ui.feed.tag.FeedForTagActivity;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.ui.main.taglist.TagListActivity;
import com.ixvatra.alumni.ui.me.MeFragment;
import com.ixvatra.alumni.ui.society.SocietyActivity;
import com.ixvatra.alumni.util.SPUitls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The main screen, the sliding menu, followed tags, the update check, the mute list at start. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void mainLoadsProfileFriendsBadgesAndSwitchesTabs() throws Exception {
        server();
        // Before this app logs in, 2015002 praises feed 2 from another session, which gives the
        // remind and feed badges their 1.
        JSONObject li = token("2015002");
        post("mobile/feed/addPraise", "feedId", "2", "userToken", li);
        // Queued chat messages for this user are taken first, so the chat badge below counts only
        // the message sent in the test.
        drainChat("4_2015001");
        final MainActivity main = main();
        final AlumniApplication app = (AlumniApplication) RuntimeEnvironment.getApplication();
        assertEquals("1", text(main, R.id.tv_remind_num));
        assertEquals("1", badge(main, R.id.rb_feed).getText().toString());
        assertEquals("创业", ((TagItemModle) menu(main).getItemAtPosition(0)).getName());
        waitFor(() -> app.getFriends().containsKey("4_2015002") && app.getFriends().containsKey("142001"));
        AppServer.chat("4_2015002", "4_2015001", false, "你好");
        waitFor(() -> "1".equals(badge(main, R.id.rb_chat).getText().toString()));
        // The chat fragment is expected to be the one shown before any tab is tapped.
        assertEquals(ChatFragment.class, shown(main));
        click(main, R.id.rb_feed);
        waitFor(() -> shown(main) == FeedFragment.class);
        click(main, R.id.rb_me);
        waitFor(() -> shown(main) == MeFragment.class);
        // The update stand-in finds no update, so no update screen is opened
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void menuOpensTagFeedSearchSocietiesRemindersAndTagList() throws Exception {
        server();
        MainActivity main = main();
        ShadowActivity shadow = shadowOf(main);
        // Menu position 3 is the college tag; its query code is "college:" followed by the name.
        menu(main).performItemClick(null, 3, 3);
        Intent tag = shadow.getNextStartedActivity();
        assertEquals(FeedForTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("college:计算机学院", tag.getStringExtra("queryCode"));
        assertEquals("计算机学院", tag.getStringExtra("name"));
        click(main, R.id.layout_search);
        assertEquals(FindPersonActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.layout_society);
        assertEquals(SocietyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.layout_remind);
        assertEquals(FeedNoticeListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.btn_add_tag);
        // The tag list is started for a result, with request code 4.
        ShadowActivity.IntentForResult add = shadow.getNextStartedActivityForResult();
        assertEquals(TagListActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(4, add.requestCode);
    }

    @Test
    public void tagListSavesFollowedTagsAndMainShowsThem() throws Exception {
        server();
        final MainActivity main = main();
        final AlumniApplication app = (AlumniApplication) RuntimeEnvironment.getApplication();
        // Opening the me tab reloads the profile; the wait is for a new object, not for changed
        // fields.
        final ProfileModel before = app.getProfileModel();
        click(main, R.id.rb_me);
        waitFor(() -> app.getProfileModel() != before);
        click(main, R.id.btn_add_tag);
        final TagListActivity tags = next(main);
        final ListView list = (ListView) tags.findViewById(R.id.lv_tag);
        waitFor(() -> list.getCount() == 6);
        // Position 2 starts followed and position 1 does not; tapping positions 0 and 1 toggles
        // both before saving.
        assertTrue(((TagItemModle) list.getItemAtPosition(2)).isSelect());
        assertFalse(((TagItemModle) list.getItemAtPosition(1)).isSelect());
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        click(tags, R.id.layout_right);
        waitFor(tags::isFinishing);
        // The saved tags are read back from the server with this app's token: three tags, the
        // first with code "2".
        JSONArray saved = post("mobile/user/v2/profile", "userToken", mine()).getJSONObject("obj").getJSONArray("tagModels");
        assertEquals(3, saved.size());
        assertEquals("2", saved.getJSONObject(0).getString("code"));
        // The result is handed to the main screen by hand, with the tag screen's intent as the
        // request.
        shadowOf(main).receiveResult(tags.getIntent(), Activity.RESULT_OK, null);
        // After the result the menu is rebuilt with 摄影 first, and the header shows the count 3 and
        // that tag's name.
        assertEquals(5, menu(main).getCount());
        assertEquals("摄影", ((TagItemModle) menu(main).getItemAtPosition(0)).getName());
        assertEquals("共3个", text(main, R.id.tv_tag_size));
        assertEquals("摄影", text(main, R.id.tv_tag));
    }

    @Test
    public void startLoadsTheServersMuteList() throws Exception {
        server();
        main();
        // The mute entry is made through the server after login, so only a fresh start can pick it
        // up.
        post("mobile/user/v2/forbiddenLinkMan", "forbiddenId", "2", "userToken", mine());
        final AlumniApplication app = (AlumniApplication) RuntimeEnvironment.getApplication();
        app.onCreate(); // the app starts again with the user logged in
        waitFor(() -> app.getForbiddenMeList().contains("4_2015002"));
    }

    private static MainActivity main() throws Exception {
        final MainActivity main = (MainActivity) login("4", "2015001", "123456");
        // Five menu items are the sign that login and the menu load are done.
        waitFor(() -> menu(main).getCount() == 5);
        return main;
    }

    private static ListView menu(Activity a) {
        return (ListView) a.findViewById(R.id.left_menu_lv);
    }

    private static TextView badge(Activity a, int tab) {
        // A tab's badge is the second child of the tab button's parent.
        return (TextView) ((ViewGroup) a.findViewById(tab).getParent()).getChildAt(1);
    }

    private static Class<?> shown(MainActivity main) {
        // Answers the class of the first visible fragment, or null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getClass();
            }
        }
        return null;
    }

    /** Logs in on another device; answers the userToken that the calls carry. */
    private static JSONObject token(String studentNo) throws Exception {
        return new JSONObject().fluentPut("schoolCode", "4").fluentPut("studentNo", studentNo)
                .fluentPut("token", AppTestSupport.token(studentNo));
    }

    private static JSONObject mine() {
        AlumniApplication app = (AlumniApplication) RuntimeEnvironment.getApplication();
        return new JSONObject().fluentPut("schoolCode", "4").fluentPut("studentNo", "2015001")
                .fluentPut("token", SPUitls.getString(app, "token"));
    }

    /** Takes the user's queued chat messages, as a session elsewhere would have. */
    private static void drainChat(String chatId) throws Exception {
        // substring(2) drops the "4_" prefix, so "4_2015001" becomes student number "2015001";
        // this holds only for a one-character school code. The chat session logs in with that
        // number's token, then one poll takes the queue.
        String t = post("chat/login", "username", chatId, "password", AppTestSupport.token(chatId.substring(2))).getString("token");
        post("chat/poll", "token", t);
    }

}
