// Replacement of the EaseMob chat SDK 2.x for this project: image message body (remote url only).
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
    String remoteUrl;

    ImageMessageBody(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
