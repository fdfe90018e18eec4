// Replacement of the EaseMob chat SDK 2.x for this project: a conversation kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat
    }

    private String userName;
    private boolean group;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    public EMConversation(String name) {
        this(name, false);
    }

    public EMConversation(String id, boolean isGroup) {
        userName = id;
        group = isGroup;
    }

    public EMConversation(String id, List<EMMessage> msgs, EMConversationType type, Long timestamp) {
        this(id, type == EMConversationType.GroupChat);
        messages.addAll(msgs);
    }

    public String getUserName() {
        return userName;
    }

    public boolean isGroup() {
        return group;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public int getAllMsgCount() {
        // Same as getMsgCount here, because every message is in memory. In the real SDK it also
        // counts messages stored in the local database that are not yet loaded.
        return messages.size();
    }

    public int getMsgCount() {
        return messages.size();
    }

    public EMMessage getMessage(int position) {
        return messages.get(position);
    }

    public EMMessage getMessage(String msgId) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) return m;
        }
        return null;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void addMessage(EMMessage message) {
        if (getMessage(message.getMsgId()) != null) return;
        messages.add(message);
        if (message.getChatType() == EMMessage.ChatType.GroupChat) group = true;
    }

    public void removeMessage(String msgId) {
        messages.remove(getMessage(msgId));
    }

    public void clear() {
        messages.clear();
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : messages) {
            if (m.isUnread()) count++;
        }
        return count;
    }

    public void resetUnreadMsgCount() {
        for (EMMessage m : messages) {
            m.setUnread(false);
        }
    }

    /** Every message is already in memory, so there are never older ones to load. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int size) {
        return new ArrayList<EMMessage>();
    }
}
