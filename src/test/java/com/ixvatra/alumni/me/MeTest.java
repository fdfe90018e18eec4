/*
 * Drives the me tab and the screens it opens under Robolectric, checking both what the views show
 * and what the in-process server stores. Each test calls server() first, then meTab() logs in as
 * student 2015001 and fills the fields main and me, which the instance open(int), portrait and
 * uploaded then read, so meTab must run before them. Seeding through as(...) puts other students'
 * actions on the server before the tab loads. The portrait tests register MediaScanner, write real
 * JPEGs with image() wherever a camera or crop intent names its output, feed results back through
 * the shadow activity, and compare the bytes the server received.
 */
package com.ixvatra.alumni.me;

import static com.ixvatra.alumni.AppTestSupport.as;
import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.login;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.session;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.token;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.feed.thing.profile.FeedProfileActivity;
import com.ixvatra.alumni.ui.me.MeFragment;
import com.ixvatra.alumni.ui.me.cool.CoolListActivity;
import com.ixvatra.alumni.ui.me.praise.PraiseListActivity;
import com.ixvatra.alumni.ui.me.profile.ProfileActivity;
import com.ixvatra.alumni.util.SPUitls;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab and the screens it opens, as 张伟 (uid 1). */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Set by meTab(); the instance open(int) delegates to it, so it is null until meTab has run.
     */
    FragmentActivity main;
    /**
     * Root view of the attached MeFragment, kept across screens so later asserts see how other
     * activities' writes update the tab in place.
     */
    View me;

    /** Posts to the server with the app's own session. */
    static JSONObject mine(String path, Object... kv) throws Exception {
        // Uses the token the app itself saved at login, so the query sees exactly what the app's
        // own requests changed on the server.
        return session(SPUitls.getString(RuntimeEnvironment.getApplication(), "token", ""), path, kv);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the latest AlertDialog (Utils.showNormalDialog). */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Clicks a row of the latest dialog (action sheet). */
    static void sheet(int id) {
        // The row id must exist in the newest dialog, otherwise findViewById returns null and the
        // click throws.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Logs in as 张伟 and opens the me tab. */
    void meTab() throws Exception {
        main = meTab("2015001", "张伟");
        me = me(main);
    }

    static FragmentActivity meTab(String studentNo, final String name) throws Exception {
        final FragmentActivity main = (FragmentActivity) login("4", studentNo, "123456");
        click(main, R.id.rb_me);
        // Waiting for the name means the profile request has come back, so callers never read the
        // tab before its data is bound.
        waitFor(() -> text(me(main), R.id.tv_name).equals(name));
        return main;
    }

    static View me(FragmentActivity main) {
        // Scans the attached fragments; returns null when no MeFragment is attached yet, and
        // callers then fail with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.getView();
        }
        return null;
    }

    /** Clicks a row of the me tab and returns the screen it opens. */
    static <T extends Activity> T open(FragmentActivity main, int id) throws Exception {
        me(main).findViewById(id).performClick();
        return next(main);
    }

    <T extends Activity> T open(int id) throws Exception {
        return open(main, id);
    }

    @Test
    public void meTabShowsProfileCountsSignTagsAndLatestFeed() throws Exception {
        server();
        as("2015002", "mobile/user/v2/praise", "bePraiseId", "1");
        // Student 2015002 praises feed 2, giving the praise count of 1.
        as("2015002", "mobile/feed/addPraise", "feedId", "2");
        meTab();
        waitFor(() -> text(me, R.id.tv_cool).equals("1"));
        assertEquals("2015001", text(me, R.id.tv_studentNo));
        assertEquals("1", text(me, R.id.tv_praise));
        assertEquals("写代码，也打篮球", text(me, R.id.tv_sign));
        assertEquals("创业", text(me, R.id.tv_tag));
        assertEquals("共3个", text(me, R.id.tv_tag_size));
        assertEquals("篮球社本周三晚七点训练，欢迎新人", text(me, R.id.tv_content));
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_feed).getVisibility());
    }

    @Test
    public void editedSignIsStoredAndShownOnTheMeTab() throws Exception {
        server();
        meTab();
        Activity sign = open(R.id.layout_sign);
        assertEquals("写代码，也打篮球", text(sign, R.id.et_sign));
        // The surrounding spaces check that the saved sign is trimmed before it is shown and
        // stored.
        type(sign, R.id.et_sign, "  新签名  ");
        click(sign, R.id.layout_right);
        waitFor(sign::isFinishing);
        assertEquals("签名修改成功", toast());
        assertEquals("新签名", text(me, R.id.tv_sign));
        // The profile is read back with the app's token, so the trimmed sign is checked on the
        // server too, not just on screen.
        assertEquals("新签名", mine("mobile/user/v2/profile", "uid", "").getJSONObject("obj").getString("selfIntro"));
    }

    @Test
    public void coolListSendsAFriendApplyToAStranger() throws Exception {
        server();
        // Two students cool the user, so the list holds two rows; only the first row, a stranger,
        // keeps its add button.
        as("2015002", "mobile/user/v2/praise", "bePraiseId", "1");
        as("2016001", "mobile/user/v2/praise", "bePraiseId", "1");
        meTab();
        Activity cool = open(R.id.layout_cool);
        final ListView list = (ListView) cool.findViewById(R.id.lv_cool);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("王芳", text(list.getChildAt(0), R.id.tv_name));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.btn_add).getVisibility());
        View add = list.getChildAt(0).findViewById(R.id.btn_add);
        add.performClick();
        confirm();
        waitFor(() -> "好友申请已发送".equals(toast()));
        assertFalse(add.isEnabled());
        // Reads the apply list as the receiver, proving the request reached the other side and
        // names the sender.
        JSONArray applies = as("2016001", "mobile/friend/getApplyList").getJSONArray("obj");
        assertEquals("张伟", applies.getJSONObject(0).getJSONObject("author").getString("name"));
    }

    @Test
    public void praiseListShowsWhoToastedAndOpensTheirProfile() throws Exception {
        server();
        as("2015002", "mobile/feed/addPraise", "feedId", "2");
        meTab();
        Activity praise = open(R.id.layout_propose);
        final ListView list = (ListView) praise.findViewById(R.id.lv_cool);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("李娜", text(list.getChildAt(0), R.id.tv_name));
        list.getChildAt(0).findViewById(R.id.iv_portrait).performClick();
        // The portrait click starts ProfileActivity directly; the uid travels as a String extra,
        // here "2".
        Intent profile = shadowOf(praise).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("uid"));
    }

    /** Opens a list of people with a page size of one, so two people take two pages. */
    static ListView pagedByOne(Class<? extends Activity> cls) throws Exception {
        // buildActivity creates the instance without running its lifecycle, which leaves room to
        // change the field before onCreate.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls);
        // mLimitEnd is read as the page size by the first load, so it has to be set before
        // setup(); setting it afterwards would not affect the first request.
        Field size = cls.getDeclaredField("mLimitEnd");
        size.setAccessible(true);
        size.setInt(c.get(), 1);
        return (ListView) c.setup().get().findViewById(R.id.lv_cool);
    }

    @Test
    public void coolAndPraiseListsEndTheirSpinnerAfterAFullPage() throws Exception {
        server();
        // Each of the two students both cools the user and praises feed 2, so both lists have
        // exactly two entries.
        for (String studentNo : new String[] {"2015002", "2016001"}) {
            as(studentNo, "mobile/user/v2/praise", "bePraiseId", "1");
            as(studentNo, "mobile/feed/addPraise", "feedId", "2");
        }
        // No me tab is needed here: the list activities are built directly on top of the logged-in
        // session.
        login("4", "2015001", "123456");
        for (Class<? extends Activity> cls : Arrays.asList(CoolListActivity.class, PraiseListActivity.class)) {
            final ListView list = pagedByOne(cls);
            // Count 2 shows the second page of one arrived; no footer shows the loading spinner
            // was removed once the data ran out.
            waitFor(() -> list.getAdapter().getCount() == 2 && list.getFooterViewsCount() == 0);
        }
    }

    @Test
    public void myFeedsOpenOneAndDeleteIt() throws Exception {
        server();
        meTab();
        Activity feeds = open(R.id.layout_feed_all);
        assertEquals("我发布的事儿", text(feeds, R.id.tv_title));
        final ListView list = (ListView) feeds.findViewById(R.id.lv_feed);
        waitFor(() -> list.getChildCount() == 1);
        // Row 0 is the seeded feed, whose id 2 must reach FeedProfileActivity as an int extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(feeds).getNextStartedActivity();
        assertEquals(FeedProfileActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("feedId", 0));
        // The long-click listener is called directly; row 0 of the resulting dialog list is the
        // delete action.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.item_dialog_list_lv);
        menu.performItemClick(null, 0, 0);
        // The me tab's latest-feed block hiding too shows the deletion reaches the fragment, not
        // just this list.
        waitFor(() -> list.getAdapter().getCount() == 0 && me.findViewById(R.id.layout_feed).getVisibility() == View.GONE);
        assertEquals(0, mine("mobile/user/v2/userFeeds", "uid", "", "limitStart", 0, "limitEnd", 10).getJSONArray("obj").size());
    }

    @Test
    public void deletingAFeedSkipsNoneOfTheNextPage() throws Exception {
        server();
        String token = token("2015001");
        // Ten new feeds plus the seeded one make eleven, one more than the first page of ten
        // holds.
        for (int i = 1; i <= 10; i++)
            session(token, "mobile/feed/addFeed", "feed", new JSONObject().fluentPut("content", "训练" + i));
        meTab();
        Activity feeds = open(R.id.layout_feed_all);
        final ListView list = (ListView) feeds.findViewById(R.id.lv_feed);
        waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getCount() == 10);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.item_dialog_list_lv)).performItemClick(null, 0, 0);
        // After the delete the server holds ten and the list nine. The next page must start at
        // offset 9, not 10, or the seeded feed, the oldest, would be skipped.
        waitFor(() -> list.getAdapter().getCount() == 9);
        // Scrolling near the end triggers loading the next page.
        list.setSelection(8);
        waitFor(() -> list.getAdapter().getCount() == 10 && list.getFooterViewsCount() == 0);
        // Item 9 must be the seeded feed: with offset 9 the server's tenth feed is exactly that
        // one.
        assertEquals("篮球社本周三晚七点训练，欢迎新人", ((FeedListModel) list.getAdapter().getItem(9)).getFeed().getContent());
    }

    @Test
    public void accountInfoShowsTheSavedUser() throws Exception {
        server();
        meTab();
        Activity setting = open(R.id.layout_user_detail);
        assertEquals("张伟", text(setting, R.id.tv_name));
        assertEquals("2015001", text(setting, R.id.tv_studentNo));
        assertEquals("明德大学", text(setting, R.id.tv_schoolName));
        assertEquals("计算机学院", text(setting, R.id.tv_college));
        assertEquals("2015级", text(setting, R.id.tv_grad));
        assertEquals("软件1501班", text(setting, R.id.tv_studentClass));
    }

    /** Opens the settings from the me tab and picks the given row of the portrait sheet. */
    Activity portrait(int row) throws Exception {
        server();
        // The content provider is registered under the MediaStore authority before any screen
        // opens, so calls made there while the camera output is handled have something to answer
        // them.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        meTab();
        Activity setting = open(R.id.layout_user_detail);
        click(setting, R.id.siv_header);
        // The row picks the source: camera or gallery, as the two tests that use this show.
        sheet(row);
        return setting;
    }

    /** Waits for the upload; checks that the server and the me tab hold its path, and returns the bytes sent. */
    byte[] uploaded(final Activity setting) throws Exception {
        // The upload is asynchronous; the saved icon path becoming non-empty marks that it
        // finished.
        waitFor(() -> !SPUitls.getString(setting, "icon", "").isEmpty());
        String path = SPUitls.getString(setting, "icon", "");
        assertEquals(path, mine("mobile/user/v2/profile", "uid", "").getJSONObject("obj").getString("headPic"));
        // The drawee controller's string form includes the image URI it loads, so this shows the
        // tab switched to the new portrait.
        assertTrue(((SimpleDraweeView) me.findViewById(R.id.iv_portrait)).getController().toString().contains(path));
        // Returns the bytes the server holds for that path, so callers can compare them with a
        // file on disk.
        return AppServer.upload(path);
    }

    @Test
    public void portraitFromCameraIsCroppedAndUploaded() throws Exception {
        Activity setting = portrait(R.id.layout_camera);
        Intent camera = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A file is written at the camera's output Uri before the result is delivered, as a real
        // camera would.
        image(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The result intent is null because the photo is read from the Uri given in EXTRA_OUTPUT,
        // not from returned data.
        shadowOf(setting).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(setting).getNextStartedActivityForResult().intent;
        File cropped = image(crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, new Intent());
        byte[] sent = uploaded(setting);
        // The uploaded file is the one the app saved next to the crop output under the
        // "Croped_pic_" prefix, found by that prefix because its full name is generated.
        File saved = cropped.getParentFile().listFiles((d, n) -> n.startsWith("Croped_pic_"))[0];
        assertArrayEquals(Files.readAllBytes(saved.toPath()), sent);
    }

    @Test
    public void portraitFromGalleryIsCroppedAndUploaded() throws Exception {
        Activity setting = portrait(R.id.layout_photo);
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A picture in the cache directory stands for the gallery item the user picks.
        File photo = image(Uri.fromFile(new File(setting.getCacheDir(), "gallery.jpg")));
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(setting).getNextStartedActivityForResult().intent;
        // The crop request must receive the picked file's Uri as its data.
        assertEquals(Uri.fromFile(photo), crop.getData());
        Bitmap data = BitmapFactory.decodeFile(photo.getPath());
        // This crop path returns its result as a Bitmap in the "data" extra; only a non-empty
        // upload is checked because the re-encoded bytes differ from the file.
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", data));
        assertTrue(uploaded(setting).length > 0);
    }

    /** The device's media scanner: Android has it scan the camera's output file. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Writes a real JPEG where the camera or crop would write it. */
    static File image(Uri uri) throws Exception {
        File f = new File(uri.getPath());
        // The directories named by the app's Uris may not exist yet in the test file system.
        f.getParentFile().mkdirs();
        // A blank 40 by 30 RGB image is enough to be a valid JPEG for decoding and upload.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }
}
