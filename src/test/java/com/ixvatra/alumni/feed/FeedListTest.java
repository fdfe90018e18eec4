/*
 * Robolectric tests of the feed tab's two lists, run through MainActivity after user 2015001 logs
 * in with zhang(). things() and people() return a list once its first answer has arrived. row()
 * from the base class lays the list out before it returns a child view, and server state is read
 * back with call(). Tests that need a slow network stop the shared Volley queue with hold(), act
 * and assert, then let the queue go with release(). Praise, share and report are reached through
 * row widgets and through the sheet dialog that layout_more opens.
 */
package com.ixvatra.alumni.feed;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.forgetProfile;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.start;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.token;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.RequestQueue;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.ui.me.profile.ProfileActivity;
import com.ixvatra.alumni.ui.report.ReportActivity;


import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feed tab's "事" and "人" lists. Seed feed 2 (张伟's) is above feed 1 (李娜's). */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest extends FeedTestBase {

    /**
     * Shows the feed tab and waits only for at least one row. How many rows there are on return
     * depends on what the server holds, so callers assert exact counts themselves.
     */
    private static ListView things(MainActivity main) throws Exception {
        final ListView lv = (ListView) feedTab(main).findViewById(R.id.feed_thing_lv);
        waitFor(() -> lv.getCount() > 0);
        return lv;
    }

    /**
     * rb_right switches the tab to the people list. The wait for exactly three rows ties this
     * helper to the three seeded schoolmates.
     */
    private static ListView people(MainActivity main) throws Exception {
        feedTab(main).findViewById(R.id.rb_right).performClick();
        final ListView lv = (ListView) feedTab(main).findViewById(R.id.feed_person_lv);
        waitFor(() -> lv.getCount() == 3);
        return lv;
    }

    /**
     * Reads the isPraise flag from the server's listFeed answer for the app's own token (null
     * token), so it shows what the server stored, not what the row view shows.
     */
    private static boolean praised(int row) throws Exception {
        return ((JSONArray) call(null, "mobile/feed/listFeed")).getJSONObject(row).getJSONObject("feed").getBooleanValue("isPraise");
    }

    @Test
    public void thingsFeedPagesByCursorAndRefreshes() throws Exception {
        String li = token("2015002");
        // Ten posts by user 2015002 give a first page of exactly 10 rows, with the newest of them
        // first.
        for (int i = 1; i <= 10; i++) post(li, "第" + i + "条", "");
        MainActivity main = zhang();
        final ListView lv = things(main);
        assertEquals(10, lv.getCount());
        assertEquals("第10条", text(row(lv, 0), R.id.tv_content));
        // Selecting the last row makes the list load more. The count reaches 12: the first page of
        // 10 plus the two seeded feeds.
        lv.setSelection(9);
        frame();
        waitFor(() -> lv.getCount() == 12);
        // Posted after the list has loaded, so only a refresh can bring it into the list.
        post(li, "新的一条", "");
        lv.setSelection(0);
        frame();
        pull((ViewGroup) feedTab(main).findViewById(R.id.feed_thing_refrensh));
        // The refresh replaces the list instead of adding to it: the count falls from 12 back to
        // one page of 10, and the new post is row 0.
        waitFor(() -> lv.getCount() == 10);
        assertEquals("新的一条", text(row(lv, 0), R.id.tv_content));
    }

    @Test
    public void peopleListShowsSchoolmatesMostSharedTagsFirst() throws Exception {
        ListView lv = people(zhang());
        assertEquals("李娜", text(row(lv, 0), R.id.tv_name));
        // Row 0 has its add button gone, while the next row is a different person.
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.btn_add).getVisibility());
        assertEquals("王芳", text(row(lv, 1), R.id.tv_name));
    }

    @Test
    public void friendRequestFromPeopleList() throws Exception {
        ListView lv = people(zhang());
        View add = row(lv, 1).findViewById(R.id.btn_add);
        add.performClick();
        // confirm presses the dialog's positive button and then drains the main looper so the
        // request is sent.
        confirm(POSITIVE);
        waitFor(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the tapped add button is disabled.
        assertFalse(add.isEnabled());
        // The server's own view of row 1 is checked, with explicit paging arguments 0 and 10.
        JSONArray all = (JSONArray) call(null, "mobile/feed/findFriendsByTags", "limitStart", 0, "limitEnd", 10);
        assertEquals("2", all.getJSONObject(1).getString("friendStatus"));
        // The second request, for row 2, is made after AppTestSupport.forgetProfile. It is checked
        // only on the server, by polling findFriendsByTags until row 2 has the same status as row
        // 1.
        forgetProfile();
        row(lv, 2).findViewById(R.id.btn_add).performClick();
        confirm(POSITIVE);
        waitFor(() -> "2".equals(((JSONArray) call(null, "mobile/feed/findFriendsByTags")).getJSONObject(2).getString("friendStatus")));
    }

    @Test
    public void slowPeopleRefreshEmptiesTheListAtOnce() throws Exception {
        MainActivity main = zhang();
        final ListView lv = people(main);
        // hold() first waits until every earlier request has been answered and then stops the
        // queue, so the refresh request cannot be answered until release.
        RequestQueue q = hold();
        pull((ViewGroup) feedTab(main).findViewById(R.id.feed_person_refrensh));
        // The list is empty right after the pull. With the queue stopped, no answer can have
        // cleared it, so the list is emptied as soon as the refresh starts.
        assertEquals(0, lv.getCount());
        release(q);
        // release() returns only when every open request has finished, so the three reloaded rows
        // can be checked without polling.
        assertEquals(3, lv.getCount());
    }

    @Test
    public void listsAnsweredAfterTheScreenIsRecreated() throws Exception {
        MainActivity main = zhang();
        // Held before switching to the people list, so the list requests of the first screen are
        // still open when it is recreated.
        RequestQueue q = hold();
        feedTab(main).findViewById(R.id.rb_right).performClick();
        frame();
        main.recreate();
        frame();
        // Reset here so that only toasts raised by answers arriving after the recreate are seen.
        ShadowToast.reset();
        release(q);
        // The lists of the screen that is gone drop their answers, with no error to show.
        assertFalse(ShadowToast.showedToast("没有更多数据"));
    }

    /**
     * EventBus subscriber that counts SubscriberExceptionEvent posts, which the bus sends when
     * another subscriber's handler throws. This lets a test assert that no handler failed.
     */
    public static class Failures {
        int count;

        public void onEvent(SubscriberExceptionEvent e) {
            count++;
        }
    }

    private static void applyFromProfile(final ProfileActivity p) throws Exception {
        // A non-empty name means the profile has loaded. Only then are btn_chat and the positive
        // button of the dialog it opens pressed.
        waitFor(() -> text(p, R.id.tv_name).length() > 0);
        click(p, R.id.btn_chat);
        confirm(POSITIVE);
    }

    @Test
    public void friendRequestFromAProfileKeepsPeopleListRight() throws Exception {
        MainActivity main = zhang();
        ListView lv = people(main);
        Failures failures = new Failures();
        // Registered only around the request made from a separately started ProfileActivity for
        // uid 3. A handler error in the people list that is still alive would then show up in the
        // count.
        EventBus.getDefault().register(failures);
        applyFromProfile(start(new Intent(main, ProfileActivity.class).putExtra("uid", "3")));
        EventBus.getDefault().unregister(failures);
        assertEquals(0, failures.count);
        // The second request goes through the list: tapping row 2's portrait starts
        // ProfileActivity, and next(main) returns that activity.
        row(lv, 2).findViewById(R.id.iv_portrait).performClick();
        applyFromProfile(next(main));
        // The request made on the profile screen must be reflected in the list by disabling row
        // 2's add button.
        assertFalse(row(lv, 2).findViewById(R.id.btn_add).isEnabled());
    }

    @Test
    public void praiseTogglesOnOthersFeedOnly() throws Exception {
        ListView lv = things(zhang());
        // Row 1 is another user's feed, because the seeded own feed sorts above it.
        row(lv, 1).findViewById(R.id.tv_praise).performClick();
        TextView praise = (TextView) row(lv, 1).findViewById(R.id.tv_praise);
        // The selected state and count 1 are checked right after the click, before the server has
        // answered. Count 1 relies on the seeded feed having no praise.
        assertTrue(praise.isSelected());
        assertEquals("1", praise.getText().toString());
        // Polls the server until the praise is stored. The second click on the same row must
        // remove it again.
        waitFor(() -> praised(1));
        row(lv, 1).findViewById(R.id.tv_praise).performClick();
        waitFor(() -> !praised(1));
        // Row 0 is the logged-in user's own feed, and praising it is refused with a toast.
        row(lv, 0).findViewById(R.id.tv_praise).performClick();
        assertEquals("不能给自己敬酒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsTheFeedToWeChat() throws Exception {
        MainActivity main = zhang();
        // layout_more opens a sheet dialog, and clickInSheet clicks a view inside the latest
        // dialog.
        row(things(main), 1).findViewById(R.id.layout_more).performClick();
        clickInSheet(R.id.btn_share_wechat);
        // Robolectric records the started intent and launches nothing, so the intent can be
        // checked directly.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // Only the start of the shared text is checked: a heading line followed by the content of
        // seed feed 1.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("关于摄影观点，TA说\n周末去西湖拍照，有人一起吗？"));
    }

    @Test
    public void reportOpensReportScreenForFeed() throws Exception {
        MainActivity main = zhang();
        row(things(main), 1).findViewById(R.id.layout_more).performClick();
        clickInSheet(R.id.layout_report);
        Intent report = shadowOf(main).getNextStartedActivity();
        // Only the target class and the type extra of the report intent are checked.
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("feed", report.getStringExtra("type"));
    }
}
