// Replacement of the EaseMob chat SDK 2.x for this project: entry point, reads the chat server address.
package com.easemob.chat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class EMChat {
    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        String server = null;
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            server = meta == null ? null : meta.getString("com.easemob.chat.SERVER");
        } catch (PackageManager.NameNotFoundException e) {
        }
        EMChatManager.getInstance().init(context.getApplicationContext(),
                server == null ? "http://127.0.0.1:8080/" : server);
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
