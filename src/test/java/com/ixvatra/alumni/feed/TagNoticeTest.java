package com.ixvatra.alumni.feed;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.token;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.ui.feed.notice.FeedNoticeListActivity;
import com.ixvatra.alumni.ui.feed.tag.FeedForTagActivity;
import com.ixvatra.alumni.ui.feed.tag.FeedForTagOfPersonFragment;
import com.ixvatra.alumni.ui.feed.thing.profile.FeedProfileActivity;
import com.ixvatra.alumni.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F17 the tag page from the sliding menu, F18 the notices of one's feeds. */
@RunWith(RobolectricTestRunner.class)
public class TagNoticeTest extends FeedTestBase {

    private static Fragment shown(FeedForTagActivity a) {
        frame();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (!f.isHidden()) return f;
        return null;
    }

    @Test
    public void tagPageTabsFilterByTheTag() throws Exception {
        String li = token("2015002");
        post(li, "互联网大会门票", "6");
        post(li, "湖边摄影", "2");
        MainActivity main = zhang();
        ListView tags = (ListView) main.findViewById(R.id.left_menu_lv);
        waitFor(() -> tags.getCount() > 2);
        frame();
        tags.performItemClick(row(tags, 2), 2, 2);
        final FeedForTagActivity a = next(main);
        assertEquals("互联网", text(a, R.id.tv_title));
        final ListView things = (ListView) shown(a).getView().findViewById(R.id.feed_thing_lv);
        waitFor(() -> things.getCount() == 1);
        assertEquals("互联网大会门票", text(row(things, 0), R.id.tv_content));
        click(a, R.id.btn_thing);
        click(a, R.id.btn_person);
        assertTrue(shown(a) instanceof FeedForTagOfPersonFragment);
        final ListView people = (ListView) shown(a).getView().findViewById(R.id.feed_person_lv);
        waitFor(() -> people.getCount() == 1);
        assertEquals("李娜", text(row(people, 0), R.id.tv_name));
        assertEquals(View.GONE, a.findViewById(R.id.layout_right).getVisibility());
    }

    /** 李娜 comments on 张伟's feed 2 and praises it while he is logged out; then he logs in and she comments on his new feed. */
    private MainActivity alerted() throws Exception {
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
        assertEquals("李娜评论了你的动态：有用", text(row(lv, 0), R.id.tv_content));
        lv.performItemClick(row(lv, 1), 1, 1);
        FeedProfileActivity detail = next(notices);
        assertEquals(2, detail.getIntent().getIntExtra("feedId", 0));
        waitFor(() -> "1".equals(text(main, R.id.tv_remind_num)));
        assertEquals(1, ((JSONArray) call(null, "mobile/alert/list")).size());
    }

    @Test
    public void clearAllEmptiesNotices() throws Exception {
        final MainActivity main = alerted();
        click(main, R.id.layout_remind);
        final FeedNoticeListActivity notices = next(main);
        final ListView lv = (ListView) notices.findViewById(R.id.lv_cool);
        waitFor(() -> lv.getCount() == 3);
        click(notices, R.id.layout_right);
        clickInSheet(R.id.layout_clean_notice);
        waitFor(() -> lv.getCount() == 0);
        waitFor(() -> "0".equals(text(main, R.id.tv_remind_num)));
        assertEquals(0, ((JSONArray) call(null, "mobile/alert/list")).size());
    }
}
