/*
 * Checks school selection, password login, the forgotten-password path and the reset form against
 * the local server, plus one listener test that needs no server. sp reads a preference from the
 * application with "" as default, toast polls for a toast that follows a server reply, and
 * loginScreen opens LoginActivity for school "4" with the two fields typed but not submitted. The
 * reset test follows the forgot dialog into ResetPwdActivity, types the SMS code that
 * AppServer.lastCode returns for the account's phone, and then logs in again with the new
 * password.
 */
package com.ixvatra.alumni.login;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.login;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.UserModel;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.login.LoginActivity;
import com.ixvatra.alumni.ui.login.reset.ResetPwdActivity;
import com.ixvatra.alumni.ui.login.school.SelectSchoolActivity;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.util.SPUitls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login: pick the school, log in, forgot password, reset it with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * With "" as default a missing key reads as empty, so the token length check fails as an
     * assertion instead of throwing.
     */
    private static String sp(String key) {
        return SPUitls.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    private static void toast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static LoginActivity loginScreen(String studentNo, String password) {
        SPUitls.putString(RuntimeEnvironment.getApplication(), "schoolCode", "4");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, studentNo);
        type(login, R.id.et_password, password);
        return login;
    }

    @Test
    public void picksSchoolByNameAndOpensLogin() throws Exception {
        server();
        SelectSchoolActivity select = Robolectric.buildActivity(SelectSchoolActivity.class).setup().get();
        final ListView schools = (ListView) select.findViewById(R.id.lv_school);
        // Three schools are loaded before any filtering starts.
        waitFor(() -> schools.getCount() == 3);
        type(select, R.id.et_school, "北方");
        click(select, R.id.tv_title_right);
        assertEquals(select.getString(R.string.school_no_open), ShadowToast.getTextOfLatestToast());
        // Resetting drops the first toast, so the next assertion can only pass on a newly shown
        // toast.
        ShadowToast.reset();
        // Typing a listed name in full still yields the not-open toast, so being in the list is
        // not enough; only the pick of 明德大学 below is accepted, and it stores school code "4".
        type(select, R.id.et_school, "远山大学");
        click(select, R.id.tv_title_right);
        assertEquals(select.getString(R.string.school_no_open), ShadowToast.getTextOfLatestToast());
        // The filter "大学" leaves two of the three entries and "明德" leaves one; clicking an entry
        // copies its name into the field.
        type(select, R.id.et_school, "大学");
        assertEquals(2, schools.getCount());
        schools.performItemClick(null, 1, 1);
        assertEquals("远山大学", ((TextView) select.findViewById(R.id.et_school)).getText().toString());
        type(select, R.id.et_school, "明德");
        assertEquals(1, schools.getCount());
        schools.performItemClick(null, 0, 0);
        assertEquals("明德大学", ((TextView) select.findViewById(R.id.et_school)).getText().toString());
        click(select, R.id.tv_title_right);
        assertEquals(LoginActivity.class, next(select).getClass());
        assertEquals("4", sp("schoolCode"));
    }

    @Test
    public void logsInSavesUserAndChatsThenOpensMain() throws Exception {
        server();
        Activity main = login("4", "2015001", "123456");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("张伟", sp("studentName"));
        assertTrue(sp("token").length() > 0);
        // Chat ids join school code and student number, so "4_2015001" is this user; one message
        // from 4_2015002 must land in that conversation.
        AppServer.chat("4_2015002", "4_2015001", false, "你好");
        waitFor(() -> EMChatManager.getInstance().getConversation("4_2015002").getMsgCount() == 1);
    }

    @Test
    public void forgotPasswordThenResetWithSmsCodeAndLogInWithTheNewOne() throws Exception {
        server();
        LoginActivity login = loginScreen("2015001", "");
        click(login, R.id.btn_forget_pwd);
        // Here the negative button is the one that goes on to the reset screen, which receives the
        // student number as an extra.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ResetPwdActivity reset = next(login);
        assertEquals("2015001", reset.getIntent().getStringExtra("studentNo"));
        // The SMS code sent to the account's phone is typed into et_pwd, which holds the code on
        // this form.
        type(reset, R.id.et_pwd, AppServer.lastCode("13800000001"));
        type(reset, R.id.et_new_pwd, "654321");
        type(reset, R.id.et_verify_pwd, "654321");
        click(reset, R.id.tv_title_right);
        waitFor(() -> "密码重置成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the dialog posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reset.isFinishing());
        assertEquals(MainActivity.class, login("4", "2015001", "654321").getClass());
    }

    @Test
    public void loginChecksAndServerErrorsToast() throws Exception {
        server();
        LoginActivity login = loginScreen("", "");
        // With an empty student number the forgot button only toasts for the missing number.
        click(login, R.id.btn_forget_pwd);
        assertEquals("请输入学号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "2015001");
        click(login, R.id.tv_title_right);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "000000");
        click(login, R.id.tv_title_right);
        toast("学号或密码错误");
        // 2016001 has no bound phone, so confirming the dialog ends in a server toast instead of
        // the reset screen.
        type(login, R.id.et_username, "2016001");
        click(login, R.id.btn_forget_pwd);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        toast("该学号未绑定手机号，请先首次登录");
    }

    @Test
    public void successWithoutDataIsReportedAsNoData() {
        // A one-element array lets the anonymous listener write its result; -2 would mean the
        // typed onSuccess ran.
        final int[] code = {0};
        // The raw reply passed below has code 1 and a message but no data field, and must be
        // turned into onError with ERROR_CODE_NOTDATA.
        new BaseObjectRequestListener<UserModel>() {
            public void onStart() {
            }

            public void onError(int errorCode, String errorMsg) {
                code[0] = errorCode;
            }

            public void onSuccess(UserModel user, String message) {
                code[0] = -2;
            }
        }.onSuccess("{\"code\":1,\"message\":\"登录成功\"}", null, "", 0);
        assertEquals(BaseRequestListener.ERROR_CODE_NOTDATA, code[0]);
    }

    @Test
    public void resetChecksAndWrongCode() throws Exception {
        server();
        SPUitls.putString(RuntimeEnvironment.getApplication(), "schoolCode", "4");
        // Built directly with the studentNo extra, as the forgot path passes it.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                new Intent().putExtra("studentNo", "2015001")).setup().get();
        // Checks run in order: empty code, empty confirmation, 654320 against 654321, and only
        // then the server, which rejects code 111111.
        click(reset, R.id.tv_title_right);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_pwd, "111111");
        type(reset, R.id.et_new_pwd, "654321");
        click(reset, R.id.tv_title_right);
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_verify_pwd, "654320");
        click(reset, R.id.tv_title_right);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_verify_pwd, "654321");
        click(reset, R.id.tv_title_right);
        toast("验证码错误");
    }
}
