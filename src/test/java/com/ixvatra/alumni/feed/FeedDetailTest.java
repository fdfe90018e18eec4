/*
 * Drives the feed detail screen as the logged-in user through FeedTestBase helpers, and checks the
 * results against the server through call. detail starts the screen for a feed and waits until the
 * author's name shows and the comment list holds exactly the given number of rows. The overloaded
 * comment either reads the i-th entry of the server's comment list or posts a comment with a
 * token. The tests use a null token for the logged-in user.
 */
package com.ixvatra.alumni.feed;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.start;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.token;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.ui.feed.thing.image.FeedImageDetailActivity;
import com.ixvatra.alumni.ui.feed.thing.praise.FeedPraiseListActivity;
import com.ixvatra.alumni.ui.feed.thing.profile.FeedProfileActivity;
import com.ixvatra.alumni.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A feed's detail, comments, praisers and photos. Seed feed 1 is 李娜's, feed 2 张伟's. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest extends FeedTestBase {

    /** The detail screen of the feed, for 张伟, who is logged in. */
    private static FeedProfileActivity detail(int feedId, final int rows) throws Exception {
        final FeedProfileActivity a = start(new Intent(RuntimeEnvironment.getApplication(), FeedProfileActivity.class)
                .putExtra("feedId", feedId));
        // Rows run one above the comment count. Feed 1 still shows 1 row once the server lists no
        // comments for it, and 11 posted comments first show as 11 rows.
        waitFor(() -> text(a, R.id.tv_name).length() > 0 && comments(a).getCount() == rows);
        return a;
    }

    private static ListView comments(Activity a) {
        return (ListView) a.findViewById(R.id.listview);
    }

    private static JSONObject comment(int feedId, int i) throws Exception {
        return ((JSONArray) call(null, "mobile/feed/comment/listComment", "feedId", feedId)).getJSONObject(i).getJSONObject("comment");
    }

    private static void comment(String token, int feedId, String text) throws Exception {
        call(token, "mobile/feed/comment/addComment", "feedId", feedId, "content", text);
    }

    @Test
    public void rowOpensDetail() throws Exception {
        MainActivity main = zhang();
        final ListView lv = (ListView) feedTab(main).findViewById(R.id.feed_thing_lv);
        waitFor(() -> lv.getCount() == 2);
        lv.performItemClick(row(lv, 1), 1, 1);
        final Activity d = next(main);
        waitFor(() -> "李娜".equals(text(d, R.id.tv_name)));
        assertEquals("周末去西湖拍照，有人一起吗？", text(d, R.id.tv_content));
    }

    @Test
    public void commentAppearsAndAlertsTheAuthor() throws Exception {
        zhang();
        final FeedProfileActivity a = detail(1, 1);
        // Input of only spaces is rejected with the empty-comment toast.
        type(a, R.id.et_comment, "  ");
        click(a, R.id.btn_comment);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_comment, "我也去");
        click(a, R.id.btn_comment);
        waitFor(() -> comments(a).getCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我也去", text(row(comments(a), 1), R.id.tv_feed_comment));
        // A successful comment also empties the input field.
        assertEquals("", text(a, R.id.et_comment));
        assertEquals(1, ((JSONArray) call(token("2015002"), "mobile/alert/list")).getJSONObject(0).getIntValue("affectId"));
    }

    @Test
    public void replyToAnotherUsersComment() throws Exception {
        zhang();
        comment(token("2015002"), 2, "几点开始？");
        final FeedProfileActivity a = detail(2, 2);
        // Clicking another user's comment row makes the next comment a reply, and the input's hint
        // names the commenter.
        comments(a).performItemClick(row(comments(a), 1), 1, 0);
        assertEquals("回复李娜:", ((EditText) a.findViewById(R.id.et_comment)).getHint().toString());
        type(a, R.id.et_comment, "七点");
        click(a, R.id.btn_comment);
        waitFor(() -> comments(a).getCount() == 3);
        // The reply takes row 1, so newer comments sit above older ones; its server entry, listed
        // first, records toUserId "2".
        assertEquals("回复李娜:七点", text(row(comments(a), 1), R.id.tv_feed_comment));
        assertEquals("2", comment(2, 0).getString("toUserId"));
    }

    @Test
    public void moreCommentsLoadAtTheBottom() throws Exception {
        zhang();
        String li = token("2015002");
        // Eleven comments is one more than the first load shows. Scrolling to position 10 and
        // running a frame loads the rest, after which there are 12 rows and the footer is gone.
        for (int i = 1; i <= 11; i++) comment(li, 2, "评论" + i);
        final FeedProfileActivity a = detail(2, 11);
        comments(a).setSelection(10);
        frame();
        waitFor(() -> comments(a).getCount() == 12 && comments(a).getFooterViewsCount() == 0);
        comments(a).setSelection(11);
        // Position 11 holds the oldest comment, matching the newest-first order.
        assertEquals("评论1", text(row(comments(a), 11), R.id.tv_feed_comment));
    }

    @Test
    public void praiseCommentTogglesOnOthersOnly() throws Exception {
        zhang();
        comment(token("2015002"), 2, "加油");
        comment(null, 2, "谢谢");
        final FeedProfileActivity a = detail(2, 3);
        // Row 2 is the other user's older comment, which can be praised; row 1 is the user's own
        // comment, and praising it is refused with a toast.
        row(comments(a), 2).findViewById(R.id.tv_item_praise).performClick();
        TextView praise = (TextView) row(comments(a), 2).findViewById(R.id.tv_item_praise);
        assertTrue(praise.isSelected());
        assertEquals("1", praise.getText().toString());
        waitFor(() -> comment(2, 1).getBooleanValue("isPraise"));
        row(comments(a), 1).findViewById(R.id.tv_item_praise).performClick();
        assertEquals("不能给自己敬酒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOwnComment() throws Exception {
        zhang();
        comment(null, 1, "说错了");
        final FeedProfileActivity a = detail(1, 2);
        comments(a).performItemClick(row(comments(a), 1), 1, 0);
        clickInSheet(R.id.layout_delete);
        // The deletion goes ahead through the dialog's negative button.
        confirm(NEGATIVE);
        waitFor(() -> comments(a).getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((JSONArray) call(null, "mobile/feed/comment/listComment", "feedId", 1)).size());
    }

    @Test
    public void deleteOwnFeedClosesDetail() throws Exception {
        zhang();
        final FeedProfileActivity a = detail(2, 1);
        click(a, R.id.layout_right);
        clickInSheet(R.id.layout_delete);
        confirm(NEGATIVE);
        waitFor(a::isFinishing);
        // After the feed is deleted, the server lists only the other seeded feed.
        assertEquals(1, ((JSONArray) call(null, "mobile/feed/listFeed")).size());
    }

    @Test
    public void photoViewerPagesThroughBigImages() throws Exception {
        zhang();
        // The other user posts a feed with two comma-separated images; tapping the second opens
        // the viewer on page 2 of 2.
        int id = ((JSONObject) call(token("2015002"), "mobile/feed/addFeed", "feed",
                new JSONObject().fluentPut("img", "upload/feed/a.jpg,upload/feed/b.jpg"))).getIntValue("id");
        FeedProfileActivity a = detail(id, 1);
        GridView photos = (GridView) a.findViewById(R.id.gv_photo);
        assertEquals(2, photos.getCount());
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        FeedImageDetailActivity viewer = next(a);
        assertEquals("2/2", text(viewer, R.id.tv_page));
        // The picture host cannot be reached here, so the load fails and its spinner goes.
        waitFor(() -> viewer.findViewById(R.id.loading).getVisibility() == View.GONE);
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(0);
        // After paging back to the first image, the indicator reads "1/2".
        assertEquals("1/2", text(viewer, R.id.indicator));
        click(viewer, R.id.btn_close);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void praisersListed() throws Exception {
        zhang();
        for (String no : new String[] {"2016001", "2014003"}) call(token(no), "mobile/feed/addPraise", "feedId", 1);
        FeedProfileActivity a = detail(1, 1);
        click(a, R.id.tv_praise);
        // Tapping praise adds the user's own praise next to the two seeded ones, so the grid shows
        // 3 and the user heads the praise list.
        assertEquals(3, ((GridView) a.findViewById(R.id.gv_praise)).getCount());
        waitFor(() -> ((JSONArray) call(null, "mobile/feed/listPraisePeoples", "feedId", "1")).size() == 3);
        FeedPraiseListActivity list = start(new Intent(a, FeedPraiseListActivity.class).putExtra("feedId", "1"));
        final ListView lv = (ListView) list.findViewById(R.id.lv_praise);
        waitFor(() -> lv.getCount() == 3);
        assertEquals("张伟", text(row(lv, 0), R.id.tv_name));
        assertEquals("敬酒的朋友们", text(list, R.id.tv_title));
    }

    @Test
    public void deletedFeedShowsServerMessage() throws Exception {
        zhang();
        // Feed 99 does not exist, so the screen shows the server's deleted-feed message as a
        // toast.
        start(new Intent(RuntimeEnvironment.getApplication(), FeedProfileActivity.class).putExtra("feedId", 99));
        waitFor(() -> "该动态已被删除".equals(ShadowToast.getTextOfLatestToast()));
    }
}
