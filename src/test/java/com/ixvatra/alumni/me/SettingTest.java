/*
 * Tests the settings screen reached from the me tab: changing the phone behind a password check,
 * changing and recovering the password, and logging out. setting() logs in as student 2015001 and
 * keeps the main activity in main, which the logout test checks afterwards. Each test checks the
 * toast for the outcome and then the server's state through mine, post or session, so failures
 * show both in the UI and on the server.
 */
package com.ixvatra.alumni.me;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.post;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.session;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static com.ixvatra.alumni.me.MeTest.confirm;
import static com.ixvatra.alumni.me.MeTest.meTab;
import static com.ixvatra.alumni.me.MeTest.mine;
import static com.ixvatra.alumni.me.MeTest.open;
import static com.ixvatra.alumni.me.MeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.login.school.SelectSchoolActivity;
import com.ixvatra.alumni.ui.me.setting.ChangePhoneActivity;
import com.ixvatra.alumni.util.SPUitls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Change phone, change password, log out: the settings screen as 张伟. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Kept so the logout test can check that the main screen is finished too.
     */
    FragmentActivity main;

    Activity setting() throws Exception {
        main = meTab("2015001", "张伟");
        return open(main, R.id.layout_user_detail);
    }

    /** Opens VerifyPassword from the settings, passes it and returns ChangePhone. */
    Activity changePhone() throws Exception {
        Activity setting = setting();
        click(setting, R.id.btn_change_phone);
        Activity verify = next(setting);
        // The password shared by the seeded users passes the check.
        type(verify, R.id.et_pwd, "123456");
        click(verify, R.id.tv_title_right);
        assertTrue(verify.isFinishing());
        // The check screen finishes and starts the phone change screen, which is returned.
        return next(verify);
    }

    @Test
    public void phoneChangesWithTheSmsCode() throws Exception {
        server();
        final Activity phone = changePhone();
        assertEquals(ChangePhoneActivity.class, phone.getClass());
        type(phone, R.id.et_phone, "13900000009");
        click(phone, R.id.btn_send);
        waitFor(() -> "验证码已发送".equals(toast()));
        assertEquals(View.VISIBLE, phone.findViewById(R.id.tv_send).getVisibility());
        // Reads the code the server recorded for this number, as the SMS would deliver it.
        type(phone, R.id.et_verify_code, AppServer.lastCode("13900000009"));
        click(phone, R.id.tv_title_right);
        waitFor(() -> "手机号修改成功".equals(toast()));
        assertEquals("13900000009", mine("mobile/user/v2/profile", "uid", "").getJSONObject("obj").getString("mobilePhone"));
    }

    @Test
    public void phoneChangeChecksPasswordNumberAndCode() throws Exception {
        server();
        Activity setting = setting();
        click(setting, R.id.btn_change_phone);
        Activity verify = next(setting);
        type(verify, R.id.et_pwd, "654321");
        click(verify, R.id.tv_title_right);
        assertEquals("密码错误", toast());
        assertFalse(verify.isFinishing());
        Activity phone = changePhone();
        // The confirm action stays disabled until the fields are filled.
        assertFalse(phone.findViewById(R.id.tv_title_right).isEnabled());
        // Ten digits keep the send button disabled, so the length is checked before any format
        // check.
        type(phone, R.id.et_phone, "1234567890");
        assertFalse(phone.findViewById(R.id.btn_send).isEnabled());
        // Eleven digits enable the button, but a number starting with "12" fails the format check
        // and gives a toast instead.
        type(phone, R.id.et_phone, "12345678901");
        click(phone, R.id.btn_send);
        assertEquals("请输入正确的手机号码", toast());
    }

    @Test
    public void passwordChangeChecksItsFieldsAndRefusesTheOldOne() throws Exception {
        server();
        Activity setting = setting();
        click(setting, R.id.btn_change_password);
        final Activity pwd = next(setting);
        // Each row holds old, new and confirm password and the expected toast; the rows show the
        // fields are checked in that order.
        String[][] steps = {{"", "", "", "请输入密码"}, {"123456", "", "", "请输入新密码"},
                {"123456", "abcdef", "", "请输入确认密码"}, {"123456", "abcdef", "abcdeg", "两次密码不一致"}};
        for (String[] s : steps) {
            type(pwd, R.id.et_pwd, s[0]);
            type(pwd, R.id.et_new_pwd, s[1]);
            type(pwd, R.id.et_verify_pwd, s[2]);
            click(pwd, R.id.tv_title_right);
            assertEquals(s[3], toast());
        }
        // The new password "abcdef" is left over from the last row; only the wrong old password
        // and the matching confirm are typed.
        type(pwd, R.id.et_pwd, "000000");
        type(pwd, R.id.et_verify_pwd, "abcdef");
        click(pwd, R.id.tv_title_right);
        // The wrong old password is refused by the server, so the test waits for the reply.
        waitFor(() -> "原密码错误".equals(toast()));
        type(pwd, R.id.et_pwd, "123456");
        click(pwd, R.id.tv_title_right);
        waitFor(pwd::isFinishing);
        assertEquals("新密码已设置完成！", toast());
        assertTrue(UserManage.getInstance(pwd).verifyPassword("abcdef"));
        // The stored password must not contain the new password as plain text.
        assertFalse(SPUitls.getString(pwd, "password", "").contains("abcdef"));
        // The login codes for the old and new passwords swap, showing the server itself holds the
        // new password.
        assertEquals(0, post("mobile/user/v2/login", "schoolCode", "4", "studentNo", "2015001", "password", "123456").getIntValue("code"));
        assertEquals(1, post("mobile/user/v2/login", "schoolCode", "4", "studentNo", "2015001", "password", "abcdef").getIntValue("code"));
    }

    @Test
    public void forgotPasswordSendsItToTheBoundPhone() throws Exception {
        server();
        Activity setting = setting();
        click(setting, R.id.btn_change_password);
        Activity pwd = next(setting);
        click(pwd, R.id.btn_forget_pwd);
        waitFor(() -> "密码已发送！".equals(toast()));
        // A code recorded for the bound phone shows the password was sent to it.
        assertNotNull(AppServer.lastCode("13800000001"));
    }

    @Test
    public void logoutEndsTheSessionAndTheNextUserSeesTheirOwnData() throws Exception {
        server();
        final Activity setting = setting();
        // The token is kept so the test can show afterwards that the server no longer accepts it.
        String token = SPUitls.getString(setting, "token", "");
        click(setting, R.id.btn_logout);
        confirm();
        // The next screen starts after the logout request returns, so the test waits for it.
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals(SelectSchoolActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", SPUitls.getString(RuntimeEnvironment.getApplication(), "studentNo", ""));
        assertNull(AlumniApplication.getInstance().getProfileModel());
        // The old token must be refused by the server, not only forgotten by the app.
        assertEquals("登录已失效，请重新登录", session(token, "mobile/user/v2/profile", "uid", "").getString("message"));
        // Logging in as student 2015002 and waiting for that user's name shows no profile data
        // from the previous user is left.
        meTab("2015002", "李娜");
    }
}
