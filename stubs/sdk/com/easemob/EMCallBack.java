// Replacement of the EaseMob chat SDK 2.x for this project: result callback of chat calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
