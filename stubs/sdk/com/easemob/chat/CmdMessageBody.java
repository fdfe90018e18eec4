// Replacement of the EaseMob chat SDK 2.x for this project: command (transparent) message body.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }
}
