/*
 * Robolectric tests of FeedPublishActivity, opened from layout_right on the feed tab. pickPhoto
 * writes a small JPEG into the cache directory and answers the pick intent with that file's Uri,
 * so the activity handles a real image file. Each test fills in text, tags, group or photos,
 * presses layout_right, and waits for the screen to finish. The result is then checked on the
 * server through listFeed and AppServer.upload, or in the feed list back on the main screen.
 * Refusals are checked through the latest toast.
 */
package com.ixvatra.alumni.feed;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.feed.publish.FeedPublishActivity;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.util.SPUitls;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing from the feed tab's title bar. 张伟's tags are 创业, 篮球, 互联网; he manages 篮球社. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends FeedTestBase {

    /**
     * Set by open() so a test can return to the feed tab of the same main screen after publishing.
     */
    private MainActivity main;

    private FeedPublishActivity open() throws Exception {
        main = zhang();
        feedTab(main).findViewById(R.id.layout_right).performClick();
        return next(main);
    }

    /** Picks a JPEG file the test wrote, as the gallery would hand it back. */
    private static void pickPhoto(Activity a, int n) throws Exception {
        click(a, R.id.btn_photo);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.item_dialog_list_lv)).performItemClick(null, 1, 1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The index n gives each pick its own file, so several picks are separate images.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 30 bitmap compressed as JPEG at quality 90 is enough for the app to read and
            // upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void publishTextPhotosAndTagsShowsInFeed() throws Exception {
        final FeedPublishActivity p = open();
        type(p, R.id.et_content, "新学期篮球赛报名");
        ((ViewGroup) p.findViewById(R.id.layout_tag)).getChildAt(1).performClick();
        pickPhoto(p, 1);
        pickPhoto(p, 2);
        click(p, R.id.layout_right);
        waitFor(p::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new feed is the first entry of the listFeed answer asked with queryCode 3.
        JSONObject feed = ((JSONArray) call(null, "mobile/feed/listFeed", "queryCode", "3")).getJSONObject(0).getJSONObject("feed");
        assertEquals("IMAGE", feed.getString("type"));
        // img holds the uploaded names joined by commas. Two picks give two names, and the second
        // must exist on the server.
        String[] img = feed.getString("img").split(",");
        assertEquals(2, img.length);
        assertNotNull(AppServer.upload(img[1]));
        final ListView lv = (ListView) feedTab(main).findViewById(R.id.feed_thing_lv);
        // Back on the feed tab the list holds 3 rows, the two seeded feeds plus this post, with
        // the new post first.
        waitFor(() -> lv.getCount() == 3 && "新学期篮球赛报名".equals(text(row(lv, 0), R.id.tv_content)));
    }

    @Test
    public void postRefusedThenSavedAgainSendsEachPhotoOnce() throws Exception {
        final FeedPublishActivity p = open();
        type(p, R.id.et_content, "两张照片");
        pickPhoto(p, 1);
        pickPhoto(p, 2);
        Context app = RuntimeEnvironment.getApplication();
        String token = SPUitls.getString(app, "token");
        // The token is swapped only after the click, so the photo uploads already sent carry the
        // real token and the post that follows them is refused.
        click(p, R.id.layout_right);
        // The uploads are on their way; the post after them is refused.
        SPUitls.putString(app, "token", "expired");
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        SPUitls.putString(app, "token", token);
        // Saving again with the real token must not upload the photos a second time. The stored
        // feed has exactly 2 images, not 4.
        click(p, R.id.layout_right);
        waitFor(p::isFinishing);
        JSONObject feed = ((JSONArray) call(null, "mobile/feed/listFeed")).getJSONObject(0).getJSONObject("feed");
        assertEquals(2, feed.getString("img").split(",").length);
    }

    @Test
    public void emptyTextAndNoPhotoIsRefused() throws Exception {
        FeedPublishActivity p = open();
        click(p, R.id.layout_right);
        // With no text and no photo, the refusal toast is the app's empty_info_pic string.
        assertEquals(p.getString(R.string.empty_info_pic), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void societyModeNeedsAGroup() throws Exception {
        FeedPublishActivity p = open();
        type(p, R.id.et_content, "社团招新");
        // In society mode, publishing without a chosen group is refused. Tapping the first child
        // of layout_society_tag picks one, and the stored feed then has one group model.
        click(p, R.id.rb_society);
        click(p, R.id.layout_right);
        assertEquals("请选择需要发布社团标签", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) p.findViewById(R.id.layout_society_tag)).getChildAt(0).performClick();
        click(p, R.id.layout_right);
        waitFor(p::isFinishing);
        assertEquals(1, ((JSONArray) call(null, "mobile/feed/listFeed")).getJSONObject(0).getJSONArray("groupModels").size());
    }

    @Test
    public void ninePhotosAtMostAndTapRemoves() throws Exception {
        FeedPublishActivity p = open();
        // Nine picks hide the add-photo button.
        for (int i = 0; i < 9; i++) pickPhoto(p, i);
        assertEquals(View.GONE, p.findViewById(R.id.btn_photo).getVisibility());
        GridView photos = (GridView) p.findViewById(R.id.gv_photo);
        // Tapping a photo opens a dialog, and its negative button removes that photo. This brings
        // the grid to 8 and shows the add button again.
        photos.performItemClick(null, 0, 0);
        confirm(NEGATIVE);
        assertEquals(8, photos.getCount());
        assertEquals(View.VISIBLE, p.findViewById(R.id.btn_photo).getVisibility());
    }
}
