package com.ixvatra.alumni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.chat.ChatActivity;
import com.ixvatra.alumni.server.AppServer;
import com.ixvatra.alumni.ui.login.LoginActivity;
import com.ixvatra.alumni.util.Constant;
import com.ixvatra.alumni.util.SPUitls;

import de.greenrobot.event.EventBus;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers for the tests: the replacement server, waiting on the main looper, following started activities. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * The replacement server, up once per JVM and back at its seed state; also a new EventBus and no open
     * chat, since screens of earlier tests in this JVM stay subscribed to the old bus.
     */
    public static AppServer server() throws Exception {
        AppServer server = AppServer.start();
        AppServer.reset();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ChatActivity.activityInstance = null;
        return server;
    }

    /** Runs the main looper until the condition holds (Volley and chat answers arrive there); fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Boolean ok;
            try {
                ok = condition.call();
            } catch (RuntimeException e) {
                ok = false;
            }
            if (Boolean.TRUE.equals(ok)) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("no activity started from " + from + ": " + intent);
        }
        return start(intent);
    }

    /** Logs in through the login screen, as the program does after the school is picked; returns the screen it opens. */
    public static Activity login(String schoolCode, String studentNo, String password) throws Exception {
        SPUitls.putString(RuntimeEnvironment.getApplication(), "schoolCode", schoolCode);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, studentNo);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_title_right);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Posts a JSON body (key, value, ...) to the replacement server, as a phone would; returns its answer. */
    public static JSONObject post(String path, Object... kv) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            body.put((String) kv[i], kv[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Constant.URL_BASE + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Posts with the session of the given token. */
    public static JSONObject session(String token, String path, Object... kv) throws Exception {
        Object[] all = Arrays.copyOf(kv, kv.length + 2);
        all[kv.length] = "userToken";
        all[kv.length + 1] = new JSONObject().fluentPut("token", token);
        return post(path, all);
    }

    /** Logs a seed user of school 4 in on another device; returns the session token. */
    public static String token(String studentNo) throws Exception {
        return post("mobile/user/v2/login", "schoolCode", "4", "studentNo", studentNo, "password", "123456")
                .getJSONObject("obj").getString("token");
    }

    /** Posts as a seed user of school 4 logged in on another device. */
    public static JSONObject as(String studentNo, String path, Object... kv) throws Exception {
        return session(token(studentNo), path, kv);
    }

    /** The profile model gone, as before it is loaded again: neither in memory nor cached. */
    public static void forgetProfile() throws Exception {
        AlumniApplication app = AlumniApplication.getInstance();
        app.getACache().remove(UserManage.getInstance(app).getUid() + "_profileModel");
        Field profile = AlumniApplication.class.getDeclaredField("profileModel");
        profile.setAccessible(true);
        profile.set(app, null);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
