/*
 * Shows one conversation from the chat SDK and lets the user send text into it. onCreate reads the
 * chat id and type from the intent, fetches the conversation once and binds MessageAdapter. The
 * adapter reads that conversation live, so after any change refresh() only has to redraw and
 * scroll to the end. Between onResume and onPause the screen publishes itself in activityInstance
 * and listens for new-message broadcasts, clearing the unread count as it shows them. sendText is
 * static and attaches sender and group attributes that the receiving side reads back in initTitle
 * and getView.
 */
package com.ixvatra.alumni.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.chat.utils.DateUtil;
import com.ixvatra.alumni.chat.utils.SmileUtils;
import com.ixvatra.alumni.model.FriendModel;
import com.ixvatra.alumni.ui.chat.group.GroupDetailActivity;
import com.ixvatra.alumni.ui.common.BaseActivity;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.viewholder.ViewHolder;
import com.ixvatra.alumni.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * Chat with one person ("KEY_CHARTTYPE" 1) or one group (2) named by "KEY_CHATID": the history,
 * sending text, and the messages that arrive while the screen is in front.
 */
public class ChatActivity extends BaseActivity {
    /**
     * The chat in front, or null. MainActivity leaves the messages of this chat to it.
     */
    public static ChatActivity activityInstance;

    private String toChatUsername;
    private int chatType;
    private EMConversation conversation;
    private ListView listView;
    private EditText etSendmessage;
    private MessageAdapter adapter;

    /**
     * Ranks above MainActivity's receiver (3) and keeps this chat's messages, which are then read.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast only carries the message id, so the message itself is fetched from the
            // chat manager.
            EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
            if (toChatUsername.equals(message.getUserName())) {
                // Stops lower-priority receivers from getting this ordered broadcast, while
                // messages from other chats pass on untouched.
                abortBroadcast();
                // The new message is now on screen, so it is not left counted as unread.
                conversation.resetUnreadMsgCount();
                refresh();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("KEY_CHATID");
        // Without the extra the chat is treated as one-to-one (1), and only 2 switches on the
        // group behaviour here and in the adapter.
        chatType = getIntent().getIntExtra("KEY_CHARTTYPE", 1);
        // Kept for the whole life of the screen, and the adapter, receiver and title all read this
        // same object.
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        initTitle();
        listView = (ListView) findViewById(R.id.list);
        etSendmessage = (EditText) findViewById(R.id.et_sendmessage);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etSendmessage.getText().toString().trim();
                // Trimmed input that is empty, such as only spaces, sends nothing and leaves the
                // field as it is.
                if (text.length() > 0) {
                    sendText(ChatActivity.this, toChatUsername, text, chatType == 2);
                    etSendmessage.setText("");
                    // sendText adds the message to the conversation before sending it, so the list
                    // shows it at once, before the send completes.
                    refresh();
                }
            }
        });
    }

    /**
     * The title is the friend or group name, else the name the other side sent with its messages.
     * A group known from the friend list gets a title-bar action to its detail screen.
     */
    private void initTitle() {
        final FriendModel friend = AlumniApplication.getInstance().getFriends().get(toChatUsername);
        String title = toChatUsername;
        if (friend != null) {
            title = friend.getName();
        } else {
            for (EMMessage message : conversation.getAllMessages()) {
                // Each received message overwrites the title, so the last one carrying the
                // attribute wins, and one without it keeps the current title through the default.
                // Example: received messages with userName "A" and then "B" give the title "B".
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    title = message.getStringAttribute(chatType == 2 ? "groupName" : "userName", title);
                }
            }
        }
        TitleBar titleBar = new TitleBar(this);
        // The group icon appears only for a group found in the friend list, which is the case
        // whose gid the right action passes on.
        titleBar.init(R.drawable.icon_titlebar_back, chatType == 2 && friend != null ? R.drawable.icon_qunliao : null, title);
        titleBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChatActivity.this, GroupDetailActivity.class)
                        .putExtra("chatId", toChatUsername).putExtra("gid", friend.getGid()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set here and cleared in onPause, so it is non-null only while this screen is in front.
        activityInstance = this;
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // The priority places this receiver among the receivers of the ordered broadcast, and
        // higher priorities run first.
        filter.setPriority(5);
        registerReceiver(msgReceiver, filter);
        // Messages that arrived while the screen was paused are shown now, so they are marked read
        // and the list is redrawn.
        conversation.resetUnreadMsgCount();
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so this chat stops taking messages once it
        // leaves the front.
        unregisterReceiver(msgReceiver);
        activityInstance = null;
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message, which is the last row.
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * Adds a text message to its conversation and sends it. It carries what the receiver's lists
     * and notification show: the sender's name and portrait and, in a group, the group's.
     */
    public static void sendText(final Context context, String to, String text, boolean isGroup) {
        UserManage user = UserManage.getInstance(context);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        try {
            JSONObject jsonObject = new JSONObject();
            // The push title is the sender's name followed by a fixed phrase, and if building the
            // JSON fails the message still goes out without it.
            jsonObject.put("em_push_title", user.getStudentName() + "给你发来一条新消息");
            message.setAttribute("em_apns_ext", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("headImage", user.getStudentIcon());
        message.setAttribute("userName", user.getStudentName());
        // True when the recipient appears in the application's forbidden-me list, and false
        // otherwise.
        message.setAttribute("em_ignore_notification", AlumniApplication.getInstance().getForbiddenMeList().contains(to));
        if (isGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            FriendModel group = AlumniApplication.getInstance().getFriends().get(to);
            // A group missing from the friend list is sent without groupName and groupIcon, so
            // initTitle on the receiving side keeps the chat id as the title.
            if (group != null) {
                message.setAttribute("groupName", group.getName());
                message.setAttribute("groupIcon", group.getIcon());
            }
        }
        message.addBody(new TextMessageBody(text));
        message.setReceipt(to);
        // The message is stored locally before sending, so it stays in the conversation and the
        // list even if sending fails.
        EMChatManager.getInstance().getConversation(to).addMessage(message);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // A failure only shows a toast, and the message is neither removed nor retried
                // here.
                ToastUtil.show(context.getString(R.string.send_fail));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Rows of the live message list of the conversation, oldest first.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversation.getMsgCount();
        }

        @Override
        public EMMessage getItem(int position) {
            return conversation.getMessage(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep sent and received rows apart when views are recycled, so a
            // reused convertView always has the layout inflated for its direction. getView relies
            // on this because it picks the layout only when inflating.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).direct == EMMessage.Direct.SEND ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            boolean isSend = message.direct == EMMessage.Direct.SEND;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(isSend ? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
            }
            TextView timestamp = ViewHolder.get(convertView, R.id.timestamp);
            SimpleDraweeView ivUserhead = ViewHolder.get(convertView, R.id.iv_userhead);
            TextView tvChatcontent = ViewHolder.get(convertView, R.id.tv_chatcontent);
            // The time shows unless the previous message is close enough to it.
            if (position == 0 || !DateUtil.isCloseEnough(message.getMsgTime(), getItem(position - 1).getMsgTime())) {
                timestamp.setText(DateUtil.getTimestampString(new Date(message.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                timestamp.setVisibility(View.GONE);
            }
            // Own messages show the current user's icon, while received ones use the headImage
            // attribute set by sendText, or an empty string if it is absent.
            String head = isSend ? UserManage.getInstance(ChatActivity.this).getStudentIcon() : message.getStringAttribute("headImage", "");
            // The image path is appended to a fixed host prefix.
            ivUserhead.setImageURI(Uri.parse("http://img.campus-app.example/" + head));
            if (!isSend) {
                // Only a group chat names the sender of each message.
                TextView tvUserid = ViewHolder.get(convertView, R.id.tv_userid);
                tvUserid.setVisibility(chatType == 2 ? View.VISIBLE : View.GONE);
                // The name is taken from the userName attribute and is set even when the view is
                // hidden.
                tvUserid.setText(message.getStringAttribute("userName", ""));
            }
            // Each body is treated as text, and its content goes through SmileUtils and is set as
            // spannable text.
            tvChatcontent.setText(SmileUtils.getSmiledText(ChatActivity.this,
                    ((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
            return convertView;
        }
    }
}
