// Replacement of the EaseMob chat SDK 2.x for this project: supplies the intent a notification opens.
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
    Intent onNotificationClick(EMMessage message);
}
