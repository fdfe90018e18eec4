// Replacement of the EaseMob chat SDK 2.x for this project: notification settings of the chat client.
package com.easemob.chat;

import java.util.List;

public class EMChatOptions {
    OnNotificationClickListener clickListener;
    OnMessageNotifyListener notifyListener;
    List<String> usersOff;
    List<String> groupsOff;
    boolean showNotification = true;

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        clickListener = listener;
    }

    public void setNotifyText(OnMessageNotifyListener listener) {
        notifyListener = listener;
    }

    public List<String> getUsersOfNotificationDisabled() {
        return usersOff;
    }

    public void setUsersOfNotificationDisabled(List<String> users) {
        usersOff = users;
    }

    public List<String> getGroupsOfNotificationDisabled() {
        return groupsOff;
    }

    public void setGroupsOfNotificationDisabled(List<String> groups) {
        groupsOff = groups;
    }

    public void setShowNotificationInBackgroud(boolean show) {
        showNotification = show;
    }
}
