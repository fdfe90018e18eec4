/*
 * Robolectric tests of finding people. FindPersonActivity is opened from the main screen's search
 * box, FilterActivity is started from it for a result, and SearchResultActivity lists the matches.
 * filter() links the two activities by hand: it builds FilterActivity from the recorded intent,
 * taps rows or select-all, presses a button, and hands the result code and intent back to
 * FindPersonActivity. search() then starts the result screen and waits for an exact number of
 * rows. The condition text on the result screen shows the chosen filters joined by " | " and the
 * keyword.
 */
package com.ixvatra.alumni.feed;

import static com.ixvatra.alumni.AppTestSupport.click;
import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.start;
import static com.ixvatra.alumni.AppTestSupport.text;
import static com.ixvatra.alumni.AppTestSupport.type;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.ui.feed.find.FilterActivity;
import com.ixvatra.alumni.ui.feed.find.FindPersonActivity;
import com.ixvatra.alumni.ui.feed.find.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Finding classmates by keyword and filters, and the filter screen. 张伟's conditions: 同学院, 同级, 同班, 同乡, 男生, 女生. */
@RunWith(RobolectricTestRunner.class)
public class FindPersonTest extends FeedTestBase {

    private FindPersonActivity find() throws Exception {
        Activity main = zhang();
        click(main, R.id.layout_search);
        return next(main);
    }

    /** Opens the filters, taps the given rows or select-all (none given), and completes or cancels. */
    private static void filter(FindPersonActivity find, int button, int... rows) throws Exception {
        click(find, R.id.btn_screen);
        // The recorded intent is kept because receiveResult needs the same intent to match the
        // result to the request.
        ShadowActivity.IntentForResult sent = shadowOf(find).getNextStartedActivityForResult();
        FilterActivity f = start(sent.intent);
        assertEquals("筛选", text(f, R.id.tv_title));
        final ListView lv = (ListView) f.findViewById(R.id.lv_tags);
        // The six rows are the logged-in user's conditions, loaded from the server, so taps must
        // wait for them.
        waitFor(() -> lv.getCount() == 6);
        // Position and id are both the row index, so the adapter's item-click handler toggles that
        // row as a real tap would.
        for (int r : rows) lv.performItemClick(row(lv, r), r, r);
        // With no rows given, select-all is tapped and each of the six tag views must then be in
        // the selected state.
        if (rows.length == 0) {
            click(f, R.id.tv_title_right);
            for (int r = 0; r < 6; r++) assertTrue(row(lv, r).findViewById(R.id.tv_tag_name).isSelected());
        }
        click(f, button);
        // The result is passed back whichever button was pressed, so both confirm and cancel reach
        // FindPersonActivity.
        shadowOf(find).receiveResult(sent.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
    }

    private static SearchResultActivity search(FindPersonActivity find, int rows) throws Exception {
        click(find, R.id.layout_right);
        final SearchResultActivity r = next(find);
        final ListView lv = (ListView) r.findViewById(R.id.listview);
        // Waits for exactly the expected number of results.
        waitFor(() -> lv.getCount() == rows);
        return r;
    }

    @Test
    public void keywordFindsClassmate() throws Exception {
        FindPersonActivity find = find();
        type(find, R.id.et_keyword, "李");
        SearchResultActivity r = search(find, 1);
        assertEquals("李娜", text(row((ListView) r.findViewById(R.id.listview), 0), R.id.tv_name));
        // With only a keyword, the filter part of the condition line is empty.
        assertEquals("条件：　关键字：李", text(r, R.id.tv_condition));
    }

    @Test
    public void blankKeywordAndNoFilterIsRefused() throws Exception {
        FindPersonActivity find = find();
        // A keyword of only spaces counts as blank. With no filter chosen either, the search is
        // refused with a toast.
        type(find, R.id.et_keyword, "  ");
        click(find, R.id.layout_right);
        assertEquals("请选择筛选条件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filtersNarrowTheSearch() throws Exception {
        FindPersonActivity find = find();
        // Rows 0 and 4 are chosen and confirmed. The finder's own lv_tags then shows exactly those
        // 2 conditions.
        filter(find, R.id.layout_right, 0, 4);
        ListView chosen = (ListView) find.findViewById(R.id.lv_tags);
        assertEquals(2, chosen.getCount());
        SearchResultActivity r = search(find, 1);
        assertEquals("陈强", text(row((ListView) r.findViewById(R.id.listview), 0), R.id.tv_name));
        assertEquals("条件：同学院 | 男生 　关键字：", text(r, R.id.tv_condition));
    }

    @Test
    public void filterTapsBeforeTheConditionsArriveAreIgnored() throws Exception {
        FindPersonActivity find = find();
        // Held before the filter screen opens, so its conditions have not arrived when select-all
        // and confirm are tapped.
        RequestQueue q = hold();
        click(find, R.id.btn_screen);
        FilterActivity f = start(shadowOf(find).getNextStartedActivityForResult().intent);
        click(f, R.id.tv_title_right);
        click(f, R.id.layout_right);
        // Confirming while the conditions are missing leaves the filter screen open.
        assertFalse(f.isFinishing());
        release(q);
        // After release the six conditions load, so the earlier taps neither blocked nor broke the
        // list.
        assertEquals(6, ((ListView) f.findViewById(R.id.lv_tags)).getCount());
    }

    @Test
    public void selectAllAndCancel() throws Exception {
        FindPersonActivity find = find();
        // Select-all and confirm gives all 6 as chosen. A second visit that taps row 0 and then
        // cancels must leave those 6 unchanged.
        filter(find, R.id.layout_right);
        assertEquals(6, ((ListView) find.findViewById(R.id.lv_tags)).getCount());
        filter(find, R.id.layout_left, 0);
        assertEquals(6, ((ListView) find.findViewById(R.id.lv_tags)).getCount());
    }
}
