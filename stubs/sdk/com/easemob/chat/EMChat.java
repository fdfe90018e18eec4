// Replacement of the EaseMob chat SDK 2.x for this project: entry point, reads the chat server address.
package com.easemob.chat;

import android.content.Context;
import android.content.pm.PackageManager;

public class EMChat {
    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        try {
            EMChatManager.getInstance().init(context.getApplicationContext(), context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("com.easemob.chat.SERVER"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAutoLogin(boolean autoLogin) {
        if (autoLogin) EMChatManager.getInstance().autoLogin();
    }

    public void setAppInited() {
        EMChatManager.getInstance().setAppInited();
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().token.get() != null;
    }
}
