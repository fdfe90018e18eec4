// Replacement of the EaseMob chat SDK 2.x for this project: chat connection state listener.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
