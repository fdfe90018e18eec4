/*
 * Checks how MainActivity reacts to events from the local server: a second login of the same
 * account through the mobile API or the chat login, an alert that arrives before the profile is
 * loaded, and notifications shown while the screen is stopped. main() logs in through
 * LoginActivity, builds MainActivity from the intent the login started and waits until friend
 * 4_2015002 is loaded. assertKicked expects the logged-elsewhere toast, a finishing screen, a
 * start of SelectSchoolActivity and UserManage reporting no login. tap cancels all notifications,
 * sends one message, checks the single notification's title and fires it.
 */
package com.ixvatra.alumni.main;

import static com.ixvatra.alumni.AppTestSupport.as;
import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.forgetProfile;
import static com.ixvatra.alumni.AppTestSupport.post;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.chat.ChatActivity;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.chat.friend.FriendApplyActivity;
import com.ixvatra.alumni.ui.chat.group.GroupApplyActivity;
import com.ixvatra.alumni.ui.chat.group.SystemMessageAvtivity;
import com.ixvatra.alumni.ui.login.LoginActivity;
import com.ixvatra.alumni.ui.login.school.SelectSchoolActivity;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.util.SPUitls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logged in elsewhere (1016, chat -1014), notifications in the background and their taps, an early alert. */
@RunWith(RobolectricTestRunner.class)
public class MainEventsTest {

    private final AlumniApplication app = (AlumniApplication) RuntimeEnvironment.getApplication();

    @Test
    public void callAnswering1016SendsBackToSelectSchool() throws Exception {
        server();
        MainActivity main = main().get();
        // The same account logs in again from outside the app, then the me tab is tapped; the kick
        // is only checked after that tap.
        post("mobile/user/v2/login", "schoolCode", "4", "studentNo", "2015001", "password", "123456");
        click(main, R.id.rb_me);
        assertKicked(main);
    }

    @Test
    public void chatLoginElsewhereSendsBackToSelectSchool() throws Exception {
        server();
        // The screen is recreated first, so the kick must also reach a recreated activity; the
        // toast reset makes the count below cover only this event.
        MainActivity main = main().recreate().get();
        ShadowToast.reset();
        post("chat/login", "username", "4_2015001", "password", SPUitls.getString(app, "token"));
        assertKicked(main);
        // Exactly one toast, the kick message, is shown after the reset.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void alertBeforeTheProfileHasLoadedIsCounted() throws Exception {
        server();
        MainActivity main = main().get();
        // The profile is dropped before 2015002 comments on feed 2, and the remind badge must
        // still count the alert as 1.
        forgetProfile();
        as("2015002", "mobile/feed/comment/addComment", "feedId", 2, "content", "收到");
        waitFor(() -> "1".equals(text(main, R.id.tv_remind_num)));
    }

    @Test
    public void notificationTapOpensItsScreen() throws Exception {
        server();
        // Pausing and stopping puts the screen in the background before the messages are sent.
        main().pause().stop();
        Intent i = tap(notice(1), "系统消息");
        assertEquals(SystemMessageAvtivity.class.getName(), i.getComponent().getClassName());
        i = tap(notice(2), "好友申请");
        assertEquals(FriendApplyActivity.class.getName(), i.getComponent().getClassName());
        // Type 3 with a group_id attribute of 1 opens the group apply screen with groupId 1.
        JSONObject apply = notice(3);
        apply.getJSONObject("attributes").put("group_id", 1);
        i = tap(apply, "社团申请");
        assertEquals(GroupApplyActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("groupId", 0));
        // For a group chat the chat id is the recipient group 142001 and the chat type is 2; for
        // the single chat below it is the sender, 4_2016001.
        i = tap(JSON.parseObject("{from:'4_2015002',to:'142001',chatType:'GroupChat',type:'TXT',text:'hi',"
                + "attributes:{em_apns_ext:{em_push_title:'李娜: hi'}}}"), "李娜");
        assertEquals(ChatActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("142001", i.getStringExtra("KEY_CHATID"));
        assertEquals(2, i.getIntExtra("KEY_CHARTTYPE", 0));
        i = tap(JSON.parseObject("{from:'4_2016001',to:'4_2015001',chatType:'Chat',type:'TXT',text:'hi',"
                + "attributes:{userName:'王芳',em_apns_ext:{em_push_title:'王芳: hi'}}}"), "王芳");
        assertEquals("4_2016001", i.getStringExtra("KEY_CHATID"));
    }

    private void assertKicked(MainActivity main) throws Exception {
        waitFor(() -> "您的账号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.isFinishing());
        assertEquals(SelectSchoolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManage.getInstance(app).isLogin());
    }

    /** Logs in through the login screen and opens the main screen with its friends loaded. */
    private ActivityController<MainActivity> main() throws Exception {
        SPUitls.putString(app, "schoolCode", "4");
        // The controller is kept so the login screen can be destroyed once the main screen exists.
        ActivityController<LoginActivity> finished = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = finished.get();
        type(login, R.id.et_username, "2015001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_title_right);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Built from the intent the login started, so the main screen gets the same extras a real
        // start would pass.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        finished.pause().stop().destroy();
        waitFor(() -> app.getFriends().containsKey("4_2015002"));
        return main;
    }

    private static JSONObject notice(int type) {
        return JSON.parseObject("{from:'admin',to:'4_2015001',chatType:'Chat',type:'TXT',text:'x',attributes:{type:" + type
                + ",server_flag:true,em_apns_ext:{em_push_title:'x'}}}");
    }

    /** Sends the message, waits for its notification, checks its title and taps it; answers the intent it started. */
    private Intent tap(JSONObject message, String title) throws Exception {
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes a count of exactly one refer to this message alone.
        nm.cancelAll();
        AppServer.send(message);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("校友|" + title, n.extras.getString(Notification.EXTRA_TITLE));
        n.contentIntent.send();
        // The content intent starts from the application, so the started intent is read from the
        // application's shadow.
        return shadowOf(app).getNextStartedActivity();
    }

}
