/*
 * Drives the first-login path under Robolectric, with server() starting a fresh local server in
 * every test. firstLogin stores school code "4", opens LoginActivity, taps its first-login button
 * and fills student number and phone on the FirstLoginActivity it starts. The tests read the
 * notice overlay, request an SMS code and type the one AppServer.lastCode returns for that phone,
 * open the terms screen, and check the input toasts in order. One test carries an account from the
 * tag screen through a portrait upload to MainActivity.
 */
package com.ixvatra.alumni.login;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.login;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.login.LoginActivity;
import com.ixvatra.alumni.ui.login.UserRuleActivity;
import com.ixvatra.alumni.ui.login.firstlogin.FirstLoginActivity;
import com.ixvatra.alumni.ui.login.usertag.LoginUserTagActivity;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.util.SPUitls;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First login by phone and code, the terms, first-login tags and portrait. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

    /**
     * The school code goes into preferences before setup() runs the login screen's lifecycle, so
     * any read of it during creation already sees "4"; the fields are typed but nothing is
     * submitted.
     */
    private static FirstLoginActivity firstLogin(String studentNo, String phone) throws Exception {
        SPUitls.putString(RuntimeEnvironment.getApplication(), "schoolCode", "4");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_first_login);
        FirstLoginActivity first = next(login);
        type(first, R.id.et_username, studentNo);
        type(first, R.id.et_phone, phone);
        return first;
    }

    /**
     * Polls for the toast instead of reading it once, for messages that only appear after a server
     * reply; checks on input alone, as in the last test, assert the latest toast straight away.
     */
    private static void toast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstLoginWithNoticeSmsCodeOpensUserTags() throws Exception {
        server();
        final FirstLoginActivity first = firstLogin("2016001", "13900000003");
        final View notice = first.findViewById(R.id.iv_content);
        // The notice overlay is awaited before it is clicked, and one click is expected to hide it
        // at once.
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        notice.performClick();
        assertEquals(View.GONE, notice.getVisibility());
        click(first, R.id.btn_first_pwd);
        toast("验证码已发送");
        // The code is read only after the sent toast, so the server has already issued it for this
        // phone.
        type(first, R.id.et_verify, AppServer.lastCode("13900000003"));
        click(first, R.id.btn_login);
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(LoginUserTagActivity.class, next(first).getClass());
        assertEquals("2016001", SPUitls.getString(first, "studentNo", ""));
    }

    @Test
    public void termsOpenAndAgreeCloses() throws Exception {
        server();
        FirstLoginActivity first = firstLogin("", "");
        click(first, R.id.btn_rule);
        UserRuleActivity rule = next(first);
        click(rule, R.id.btn_agree);
        assertTrue(rule.isFinishing());
    }

    @Test
    public void userTagsAndPortraitThenMain() throws Exception {
        server();
        // This account's login ends on the tag screen rather than the main screen, so the returned
        // activity is cast to it.
        final LoginUserTagActivity tags = (LoginUserTagActivity) login("4", "2014003", "123456");
        final ViewGroup tagView = (ViewGroup) tags.findViewById(R.id.tag_view);
        waitFor(() -> tagView.getChildCount() == 6);
        // Tags 0 and 3 are tapped once and tag 2 twice, so tag 2 toggles back off; a selected tag
        // shows white text, which is checked on tag 0.
        tagView.getChildAt(0).performClick();
        tagView.getChildAt(2).performClick();
        tagView.getChildAt(2).performClick();
        tagView.getChildAt(3).performClick();
        assertEquals(tags.getResources().getColor(R.color.white), ((TextView) tagView.getChildAt(0)).getCurrentTextColor());

        click(tags, R.id.iv_upload);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_photo).performClick();
        ShadowActivity sa = shadowOf(tags);
        // A real 60 by 60 red JPEG is written to the cache so that the picker result points at an
        // existing file.
        File picked = new File(tags.getCacheDir(), "picked.jpg");
        Bitmap pic = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.RED);
        try (FileOutputStream f = new FileOutputStream(picked)) {
            pic.compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        // Answering the picker with the file's Uri makes the screen start a crop request for the
        // same Uri, and the crop answer carries the bitmap in the "data" extra.
        sa.receiveResult(sa.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = sa.getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        sa.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", pic));
        waitFor(() -> SPUitls.getString(tags, "icon", "").startsWith("upload/head/"));
        byte[] stored = AppServer.upload(SPUitls.getString(tags, "icon", ""));
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the server stored the upload as a JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(stored, 2));

        click(tags, R.id.tv_title_right);
        waitFor(() -> sa.peekNextStartedActivity() != null);
        final MainActivity main = next(tags);
        final ListView menuTags = (ListView) main.findViewById(R.id.left_menu_lv);
        waitFor(() -> menuTags.getCount() == 4);
        assertEquals("创业", ((TagItemModle) menuTags.getItemAtPosition(0)).getName());
        assertEquals("旅行", ((TagItemModle) menuTags.getItemAtPosition(1)).getName());
    }

    @Test
    public void firstLoginChecksAndWrongCode() throws Exception {
        server();
        FirstLoginActivity first = firstLogin("2016001", "");
        click(first, R.id.btn_first_pwd);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_phone, "12345");
        click(first, R.id.btn_first_pwd);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(first, R.id.btn_login);
        assertEquals("请输入初始密码", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_phone, "13900000003");
        type(first, R.id.et_verify, "000000");
        // The terms box starts agreed: the first tap clears it and yields the terms toast, and the
        // second restores it so the login reaches the server, which rejects code 000000.
        click(first, R.id.iv_rule);
        click(first, R.id.btn_login);
        assertEquals("请同意用户条款", ShadowToast.getTextOfLatestToast());
        click(first, R.id.iv_rule);
        click(first, R.id.btn_login);
        toast("验证码错误");
    }
}
