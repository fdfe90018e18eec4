// Replacement of the EaseMob chat SDK 2.x for this project: group manager (groups live on the chat server).
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
        // the chat server fans group messages out itself, so nothing is kept here
    }
}
