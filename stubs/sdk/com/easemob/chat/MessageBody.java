// Replacement of the EaseMob chat SDK 2.x for this project: base of the message bodies.
package com.easemob.chat;

public abstract class MessageBody {
}
