package com.ixvatra.alumni.feed;

import static com.ixvatra.alumni.AppTestSupport.login;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.session;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.AppTestSupport;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.ui.feed.FeedFragment;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.volley.RequestManager;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the feed tests: 张伟 (2015001) logs in through the app, other users only on the server. */
abstract class FeedTestBase {
    static final int POSITIVE = AlertDialog.BUTTON_POSITIVE, NEGATIVE = AlertDialog.BUTTON_NEGATIVE;

    @Before
    public void seed() throws Exception {
        server();
    }

    static MainActivity zhang() throws Exception {
        MainActivity main = (MainActivity) login("4", "2015001", "123456");
        waitFor(() -> AlumniApplication.getInstance().getProfileModel() != null);
        return main;
    }

    /** Posts to the server as the app's user (token null), with a token, or without (""); returns obj. */
    static Object call(String token, String path, Object... kv) throws Exception {
        String t = token != null ? token : UserManage.getInstance(RuntimeEnvironment.getApplication()).getToken();
        JSONObject r = t.isEmpty() ? AppTestSupport.post(path, kv) : session(t, path, kv);
        if (r.getIntValue("code") != 1) throw new AssertionError(r.getString("message"));
        return r.get("obj");
    }

    /** A feed posted by the token's user; returns its id. */
    static int post(String token, String content, String tagIds) throws Exception {
        return ((JSONObject) call(token, "mobile/feed/addFeed", "feed", new JSONObject().fluentPut("content", content),
                "tagIds", tagIds)).getIntValue("id");
    }

    /** The main screen's feed tab, shown. */
    static View feedTab(MainActivity main) {
        main.findViewById(R.id.rb_feed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FeedFragment) return f.getView();
        return null;
    }

    /** The list row at the adapter position, laid out. */
    static View row(ListView lv, int position) {
        frame();
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** Lets the views lay out (frames run on the looper's clock). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger pull down the refresh layout, then the frames of its spinner's animation. */
    static void pull(ViewGroup layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 400; y += 40)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
        Method draw = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        draw.setAccessible(true);
        Canvas c = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < layout.getChildCount(); i++)
            for (long ms = t; layout.getChildAt(i).getAnimation() != null && ms < t + 5000; ms += 50)
                draw.invoke(layout, c, layout.getChildAt(i), ms);
        frame();
    }

    /** Holds the app's requests back, as a slow network would, until release. */
    static RequestQueue hold() throws Exception {
        RequestQueue q = RequestManager.getInstance().getRequestQueue();
        waitFor(() -> open(q).isEmpty()); // earlier requests are answered first, so none lands after the hold
        q.stop();
        return q;
    }

    /** Lets the held requests go and waits until each open one has been answered on the main thread. */
    static void release(RequestQueue q) throws Exception {
        final Set<Request<?>> open = open(q);
        q.addRequestFinishedListener(open::remove);
        q.start();
        waitFor(open::isEmpty);
    }

    /** The queue's open requests; cancels none. */
    private static Set<Request<?>> open(RequestQueue q) {
        final Set<Request<?>> open = new HashSet<>();
        q.cancelAll(r -> !open.add(r));
        return open;
    }

    static void clickInSheet(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
