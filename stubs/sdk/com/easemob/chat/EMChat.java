// Replacement of the EaseMob chat SDK 2.x for this project: entry point, reads the chat server address.
package com.easemob.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class EMChat {
    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    /** Also counts the app's started activities: with none, the app is in the background. */
    public void init(Context context) {
        // Reads the chat server address from the manifest meta-data com.easemob.chat.SERVER,
        // unlike the SDK, which takes its app key from the manifest.
        try {
            EMChatManager.getInstance().init(context.getApplicationContext(), context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("com.easemob.chat.SERVER"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                EMChatManager.getInstance().started++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                EMChatManager.getInstance().started--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void setAutoLogin(boolean autoLogin) {
        // False does nothing in this stub, while the SDK's setting turns automatic login off.
        if (autoLogin) EMChatManager.getInstance().autoLogin();
    }

    public void setAppInited() {
        EMChatManager.getInstance().setAppInited();
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().token.get() != null;
    }
}
