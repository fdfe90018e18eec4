// Replacement of the EaseMob chat SDK 2.x for this project: image message body (the app only tells it apart).
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
}
