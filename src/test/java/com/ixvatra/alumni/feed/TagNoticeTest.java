/*
 * Robolectric tests of FeedForTagActivity, opened from a row of the main screen's left menu, and
 * of FeedNoticeListActivity, opened from layout_remind. FeedForTagActivity keeps a fragment for
 * each tab and hides the others, so shown() finds the visible one and its lists are read from the
 * tab in front. Posts, comments, praises and tags by other users are made directly on the server
 * with call(), while 2015001 uses the app. The remind counter on the main screen is polled to see
 * notices arrive and get read.
 */
package com.ixvatra.alumni.feed;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.forgetProfile;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.token;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.RequestQueue;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.ui.feed.notice.FeedNoticeListActivity;
import com.ixvatra.alumni.ui.feed.tag.FeedForTagActivity;
import com.ixvatra.alumni.ui.feed.tag.FeedForTagOfPersonFragment;
import com.ixvatra.alumni.ui.feed.thing.profile.FeedProfileActivity;
import com.ixvatra.alumni.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The tag page from the sliding menu, and the notices of one's feeds. */
@RunWith(RobolectricTestRunner.class)
public class TagNoticeTest extends FeedTestBase {

    /**
     * Lays the views out first, then returns the first fragment that is not hidden, or null if
     * every one is hidden.
     */
    private static Fragment shown(FeedForTagActivity a) {
        frame();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (!f.isHidden()) return f;
        return null;
    }

    @Test
    public void tagPageTabsFilterByTheTag() throws Exception {
        String li = token("2015002");
        // Two posts by 2015002 with different tag ids. Only the first must show on the tag page
        // opened from menu row 2.
        post(li, "互联网大会门票", "6");
        post(li, "湖边摄影", "2");
        MainActivity main = zhang();
        ListView tags = (ListView) main.findViewById(R.id.left_menu_lv);
        // More than 2 rows are needed so that menu row 2 exists.
        waitFor(() -> tags.getCount() > 2);
        frame();
        tags.performItemClick(row(tags, 2), 2, 2);
        final FeedForTagActivity a = next(main);
        assertEquals("互联网", text(a, R.id.tv_title));
        final ListView things = (ListView) shown(a).getView().findViewById(R.id.feed_thing_lv);
        waitFor(() -> things.getCount() == 1);
        assertEquals("互联网大会门票", text(row(things, 0), R.id.tv_content));
        // Tapping the thing tab and then the person tab must leave FeedForTagOfPersonFragment in
        // front.
        click(a, R.id.btn_thing);
        click(a, R.id.btn_person);
        assertTrue(shown(a) instanceof FeedForTagOfPersonFragment);
        final ListView people = (ListView) shown(a).getView().findViewById(R.id.feed_person_lv);
        waitFor(() -> people.getCount() == 1);
        assertEquals("李娜", text(row(people, 0), R.id.tv_name));
        // layout_right stays hidden on the tag page.
        assertEquals(View.GONE, a.findViewById(R.id.layout_right).getVisibility());
    }

    /** The tag page of the sliding menu's row, opened from the main screen. */
    private static FeedForTagActivity tagPage(MainActivity main, int row) throws Exception {
        final ListView tags = (ListView) main.findViewById(R.id.left_menu_lv);
        waitFor(() -> tags.getCount() > 2);
        frame();
        tags.performItemClick(row(tags, row), row, row);
        return next(main);
    }

    /** The shown tab's list once the text of its first row is the given one. */
    private static ListView shownList(FeedForTagActivity a, int list, final int field, final String first) throws Exception {
        final ListView lv = (ListView) shown(a).getView().findViewById(list);
        // Waits for both rows and the expected text in the first row, not just for a count.
        waitFor(() -> lv.getCount() > 0 && first.equals(text(row(lv, 0), field)));
        return lv;
    }

    @Test
    public void twoTagPagesEachKeepTheirTag() throws Exception {
        String li = token("2015002");
        post(li, "互联网大会门票", "6");
        post(li, "篮球赛报名", "3");
        // User 2016001 adds tag code 3, so the two tag pages list different people in their first
        // rows.
        call(token("2016001"), "mobile/user/v2/addTag", "tagCodes", "3");
        MainActivity main = zhang();
        FeedForTagActivity net = tagPage(main, 2);
        click(net, R.id.btn_person);
        shownList(net, R.id.feed_person_lv, R.id.tv_name, "李娜");
        // A second tag page is started from the same main screen while the first stays alive.
        FeedForTagActivity ball = tagPage(main, 1);
        click(ball, R.id.btn_person);
        shownList(ball, R.id.feed_person_lv, R.id.tv_name, "王芳");
        // Refreshing the first page after the second one was opened must still use the first
        // page's tag: one row, with the same first person.
        pull((ViewGroup) shown(net).getView().findViewById(R.id.feed_person_refrensh));
        assertEquals(1, shownList(net, R.id.feed_person_lv, R.id.tv_name, "李娜").getCount());
        click(net, R.id.btn_thing);
        click(ball, R.id.btn_thing);
        // The same check on the thing tab: refreshing the first page gives its one tagged post.
        pull((ViewGroup) shown(net).getView().findViewById(R.id.feed_thing_refrensh));
        assertEquals(1, shownList(net, R.id.feed_thing_lv, R.id.tv_content, "互联网大会门票").getCount());
    }

    @Test
    public void tagListsAnsweredAfterThePageIsRecreated() throws Exception {
        post(token("2015002"), "互联网大会门票", "6");
        MainActivity main = zhang();
        // Held before the page opens, so its list requests are still pending across the recreate.
        RequestQueue q = hold();
        FeedForTagActivity net = tagPage(main, 2);
        click(net, R.id.btn_person);
        frame();
        net.recreate();
        frame();
        // Reset so that only toasts from answers arriving after the recreate count.
        ShadowToast.reset();
        release(q);
        // The lists of the screen that is gone drop their answers, with no error to show.
        assertFalse(ShadowToast.showedToast("没有更多数据"));
    }

    @Test
    public void friendRequestFromTagPageWithoutLoadedProfile() throws Exception {
        // User 2016001 takes tag code 6 as well, so the people list grows to 2 rows and row 1 has
        // an add button.
        call(token("2016001"), "mobile/user/v2/addTag", "tagCodes", "6");
        FeedForTagActivity net = tagPage(zhang(), 2);
        click(net, R.id.btn_person);
        final ListView people = shownList(net, R.id.feed_person_lv, R.id.tv_name, "李娜");
        waitFor(() -> people.getCount() == 2);
        // The friend request is made after AppTestSupport.forgetProfile, and it must still reach
        // the success toast.
        forgetProfile();
        row(people, 1).findViewById(R.id.btn_add).performClick();
        confirm(POSITIVE);
        waitFor(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 李娜 comments on 张伟's feed 2 and praises it while he is logged out; then he logs in and she comments on his new feed. */
    private MainActivity alerted() throws Exception {
        // Makes three notices. Two of them, a comment and a praise on feed 2, are made before the
        // login. The third is a comment on a feed the app's user posts after the login (null
        // token). The remind counter reaching 3 means all three have arrived.
        String li = token("2015002");
        call(li, "mobile/feed/comment/addComment", "feedId", 2, "content", "收到");
        call(li, "mobile/feed/addPraise", "feedId", 2);
        final MainActivity main = zhang();
        int mine = post(null, "图书馆占座攻略", "");
        call(li, "mobile/feed/comment/addComment", "feedId", mine, "content", "有用");
        waitFor(() -> "3".equals(text(main, R.id.tv_remind_num)));
        return main;
    }

    @Test
    public void openingANoticeReadsItAndShowsTheFeed() throws Exception {
        final MainActivity main = alerted();
        click(main, R.id.layout_remind);
        final FeedNoticeListActivity notices = next(main);
        final ListView lv = (ListView) notices.findViewById(R.id.lv_cool);
        waitFor(() -> lv.getCount() == 3);
        // Row 0 is the newest notice, the comment on the new feed.
        assertEquals("李娜评论了你的动态：有用", text(row(lv, 0), R.id.tv_content));
        // Opening row 1 starts FeedProfileActivity for feed 2.
        lv.performItemClick(row(lv, 1), 1, 1);
        FeedProfileActivity detail = next(notices);
        assertEquals(2, detail.getIntent().getIntExtra("feedId", 0));
        // The unread count drops from 3 to 1, and the server then lists one alert.
        waitFor(() -> "1".equals(text(main, R.id.tv_remind_num)));
        assertEquals(1, ((JSONArray) call(null, "mobile/alert/list")).size());
    }

    /** Scrolls the notices down until the server has no more: all 20 listed and no loading footer left. */
    private static void scrollToTheEnd(final ListView lv) throws Exception {
        // Reset first, so a no-more-data toast from an earlier pass cannot end the wait at once.
        // Each poll selects the last row again so that the next page is asked for.
        ShadowToast.reset();
        waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            return "没有更多数据".equals(ShadowToast.getTextOfLatestToast());
        });
        frame();
        assertEquals(20, lv.getCount());
        // Once the server has nothing more, the loading footer must be removed.
        assertEquals(0, lv.getFooterViewsCount());
    }

    @Test
    public void noticesPageToTheEndAlsoAfterComingBack() throws Exception {
        String li = token("2015002");
        // Twenty comments on feed 2 by 2015002 give 20 notices, more than one page.
        for (int i = 1; i <= 20; i++) call(li, "mobile/feed/comment/addComment", "feedId", 2, "content", "第" + i + "条");
        MainActivity main = zhang();
        click(main, R.id.layout_remind);
        // Built with an ActivityController instead of next(), so the screen can be paused,
        // stopped, restarted and resumed.
        ActivityController<FeedNoticeListActivity> notices =
                Robolectric.buildActivity(FeedNoticeListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ListView lv = (ListView) notices.get().findViewById(R.id.lv_cool);
        scrollToTheEnd(lv);
        // After the screen comes back, paging must work again: 20 rows and no footer.
        notices.pause().stop().restart().resume();
        scrollToTheEnd(lv);
    }

    @Test
    public void clearAllEmptiesNotices() throws Exception {
        final MainActivity main = alerted();
        click(main, R.id.layout_remind);
        final FeedNoticeListActivity notices = next(main);
        final ListView lv = (ListView) notices.findViewById(R.id.lv_cool);
        waitFor(() -> lv.getCount() == 3);
        click(notices, R.id.layout_right);
        // Clear-all is reached through the sheet that layout_right opens. It empties the list,
        // brings the remind counter to 0 and leaves no alerts on the server.
        clickInSheet(R.id.layout_clean_notice);
        waitFor(() -> lv.getCount() == 0);
        waitFor(() -> "0".equals(text(main, R.id.tv_remind_num)));
        assertEquals(0, ((JSONArray) call(null, "mobile/alert/list")).size());
    }
}
