// Replacement of the EaseMob chat SDK 2.x for this project: a chat message, as JSON on the wire and in parcels.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMMessage implements Parcelable {
    public enum Type {
        TXT, IMAGE, VIDEO, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public Direct direct;
    public boolean isAcked;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private MessageBody body;
    private JSONObject attributes = new JSONObject();

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        unread = direct == Direct.RECEIVE;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMChatManager.getInstance().user;
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    private void put(String name, Object value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setAttribute(String name, String value) {
        put(name, value);
    }

    public void setAttribute(String name, int value) {
        put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        put(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        put(name, value);
    }

    public int getIntAttribute(String name, int def) {
        return attributes.optInt(name, def);
    }

    public String getStringAttribute(String name, String def) {
        return attributes.optString(name, def);
    }

    public boolean getBooleanAttribute(String name, boolean def) {
        return attributes.optBoolean(name, def);
    }

    public JSONObject getJSONObjectAttribute(String name) throws EaseMobException {
        JSONObject value = attributes.optJSONObject(name);
        if (value == null) throw new EaseMobException("no JSON attribute " + name);
        return value;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The conversation this message belongs to: the group, or the peer. */
    public String getUserName() {
        return chatType == ChatType.GroupChat || direct == Direct.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("msgId", msgId).put("from", from).put("to", to).put("chatType", chatType.name())
                    .put("type", type.name()).put("attributes", attributes).put("msgTime", msgTime);
            if (body instanceof TextMessageBody) o.put("text", ((TextMessageBody) body).getMessage());
            if (body instanceof CmdMessageBody) o.put("action", ((CmdMessageBody) body).action);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** A received message from its wire form. */
    static EMMessage fromJson(JSONObject o) throws JSONException {
        EMMessage m = createReceiveMessage(Type.valueOf(o.getString("type")));
        m.msgId = o.getString("msgId");
        m.from = o.optString("from", null);
        m.to = o.optString("to", null);
        m.chatType = ChatType.valueOf(o.optString("chatType", "Chat"));
        m.msgTime = o.optLong("msgTime", m.msgTime);
        if (o.has("attributes")) m.attributes = o.getJSONObject("attributes");
        if (m.type == Type.TXT) m.body = new TextMessageBody(o.optString("text"));
        if (m.type == Type.CMD) m.body = new CmdMessageBody(o.optString("action"));
        return m;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Only received command messages travel in parcels (the cmd broadcast). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the JSON wire form is parcelled, so the copy comes back as a received, unread
        // message with isAcked false and a body only for text or command types, unlike the SDK,
        // whose parcel keeps these fields.
        dest.writeString(toJson().toString());
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            try {
                return fromJson(new JSONObject(in.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
