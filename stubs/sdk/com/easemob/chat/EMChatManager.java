// Replacement of the EaseMob chat SDK 2.x for this project: talks to the replacement chat server over HTTP.
package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final EMChatOptions options = new EMChatOptions();
    /**
     * Held in memory only: init and a login as a different user clear them, and nothing survives
     * the process. The real SDK keeps conversations in a local database.
     */
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final List<EMConnectionListener> listeners = new ArrayList<EMConnectionListener>();
    private final List<EMMessage> pending = new ArrayList<EMMessage>();
    final AtomicReference<String> token = new AtomicReference<String>();
    String user;
    int started;
    private Context context;
    private Handler handler;
    private String server;
    private boolean appInited;

    public static EMChatManager getInstance() {
        return instance;
    }

    /**
     * Fresh state as at process start. In the foreground the lowest-priority receiver notifies when nobody
     * aborted; in the background (no started activity) deliver() notifies in any case.
     */
    void init(Context context, String server) {
        this.context = context;
        this.server = server;
        handler = new Handler(context.getMainLooper());
        token.set(null);
        user = null;
        appInited = false;
        started = 0;
        conversations.clear();
        options.usersOff = options.groupsOff = null;
        options.showNotification = true;
        listeners.clear();
        pending.clear();
        IntentFilter filter = new IntentFilter(getNewMessageBroadcastAction());
        filter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (started > 0) showNotification(getMessage(intent.getStringExtra("msgid")));
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        call("chat/login", json("username", username, "password", password), new EMCallBack() {
            @Override
            public void onSuccess() {
                context.getSharedPreferences("easemob", 0).edit().putString("user", username).putString("pwd", password).apply();
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) callback.onError(code, message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        }, username);
    }

    /** Logs in again as the last user that logged in and did not log out. */
    void autoLogin() {
        String last = context.getSharedPreferences("easemob", 0).getString("user", null);
        if (last != null && token.get() == null) login(last, context.getSharedPreferences("easemob", 0).getString("pwd", null), null);
    }

    public void logout(EMCallBack callback) {
        context.getSharedPreferences("easemob", 0).edit().clear().apply();
        call("chat/logout", json("token", token.getAndSet(null)), callback, null);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        call("chat/send", json("token", token.get(), "message", message.toJson()), callback, null);
    }

    public void loadAllConversations() {
        // conversations live in memory only, so there is nothing to load
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) return message;
        }
        return null;
    }

    public boolean deleteConversation(String username) {
        // Drops only the in-memory entry; the real SDK also deletes the conversation's stored
        // messages.
        return conversations.remove(username) != null;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg." + context.getPackageName();
    }

    public String getAckMessageBroadcastAction() {
        return "easemob.ackmsg." + context.getPackageName();
    }

    public String getCmdMessageBroadcastAction() {
        return "easemob.cmdmsg." + context.getPackageName();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        listeners.remove(listener);
    }

    void setAppInited() {
        boolean start = !appInited && !pending.isEmpty();
        appInited = true;
        if (start) deliver();
    }

    /** Posts in the background; the callback runs on the main thread. A login then keeps polling. */
    private void call(final String path, final JSONObject body, final EMCallBack callback, final String loginUser) {
        new Thread() {
            @Override
            public void run() {
                int code = -1;
                String message;
                String session = null;
                try {
                    JSONObject answer = post(path, body);
                    code = answer.getInt("code");
                    message = answer.optString("message");
                    if (code == 1 && loginUser != null) {
                        session = answer.getString("token");
                        token.set(session);
                    }
                } catch (Exception e) {
                    message = e.toString();
                }
                final int c = code;
                final String m = message;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (c != 1) {
                            callback.onError(c, m);
                            return;
                        }
                        if (loginUser != null && !loginUser.equals(user)) conversations.clear();
                        if (loginUser != null) user = loginUser;
                        callback.onSuccess();
                    }
                });
                if (session != null) poll(session);
            }
        }.start();
    }

    private void poll(final String session) {
        while (session.equals(token.get())) {
            try {
                JSONObject answer = post("chat/poll", json("token", session));
                final int code = answer.getInt("code");
                if (code != 1) {
                    if (code == 1014) context.getSharedPreferences("easemob", 0).edit().clear().apply();
                    if (token.compareAndSet(session, null)) handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (EMConnectionListener listener : listeners) {
                                listener.onDisconnected(-code);
                            }
                        }
                    });
                    return;
                }
                JSONArray messages = answer.getJSONArray("messages");
                for (int i = 0; i < messages.length(); i++) {
                    final EMMessage message = EMMessage.fromJson(messages.getJSONObject(i));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (session.equals(token.get())) receive(message);
                        }
                    });
                }
            } catch (Exception e) {
                SystemClock.sleep(1000);
            }
        }
    }

    private void receive(EMMessage message) {
        pending.add(message);
        if (appInited && pending.size() == 1) deliver();
    }

    /**
     * One broadcast at a time: the next goes out once the looper has run this one's first receiver, the
     * app's receiver, which sets whether to notify in the background.
     */
    private void deliver() {
        final EMMessage message = pending.get(0);
        Intent intent = new Intent().setPackage(context.getPackageName()).putExtra("msgid", message.getMsgId());
        if (message.getType() == EMMessage.Type.CMD) {
            intent.setAction(getCmdMessageBroadcastAction()).putExtra("message", message);
        } else {
            getConversation(message.getUserName()).addMessage(message);
            intent.setAction(getNewMessageBroadcastAction()).putExtra("from", message.getFrom());
        }
        context.sendOrderedBroadcast(intent, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!pending.isEmpty()) pending.remove(0);
                if (started == 0 && message.getType() != EMMessage.Type.CMD) showNotification(message);
                if (!pending.isEmpty()) deliver();
            }
        });
    }

    private void showNotification(EMMessage message) {
        List<String> muted = message.getChatType() == EMMessage.ChatType.GroupChat
                ? options.groupsOff : options.usersOff;
        if (!options.showNotification || muted != null && muted.contains(message.getUserName())
                || message.getBooleanAttribute("em_ignore_notification", false)) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("chat", "chat", NotificationManager.IMPORTANCE_DEFAULT));
        OnMessageNotifyListener texts = options.notifyListener;
        manager.notify(1, new Notification.Builder(context, "chat")
                .setSmallIcon(texts.onSetSmallIcon(message))
                .setContentTitle(texts.onSetNotificationTitle(message))
                .setContentText(texts.onNewMessageNotify(message))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        options.clickListener.onNotificationClick(message),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    private JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setDoOutput(true);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        try {
            return new JSONObject(in.next());
        } finally {
            in.close();
            connection.disconnect();
        }
    }

    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
