/*
 * Signs a user in to the chat service with the given name and password, and the result comes back
 * through a callback, not as a return value. After a successful login a new thread loads every
 * group and then every conversation. On failure the error code and message are logged and nothing
 * else is done, and progress reports are ignored.
 */
package com.ixvatra.alumni.biz.interactor;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.ixvatra.alumni.util.LogUtil;

/**
 * Logs in to the chat server again, then loads groups and conversations in the background.
 */
public class EMChatInteractorImpl implements EMChatInteractor {

    @Override
    public void getService(String user, String pwd) {
        EMChatManager.getInstance().login(user, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                new Thread(new Runnable() {
                    public void run() {
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                    }
                }).start();
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e("chat login failed: " + code + " " + message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
