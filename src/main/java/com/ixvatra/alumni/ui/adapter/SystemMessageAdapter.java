/*
 * Shows the messages of one chat conversation as list rows, reading the count and items straight
 * from the conversation object rather than from a copied list. Each row renders the text body with
 * smileys and picks an avatar from a message attribute or the school logo. It shows a time header
 * only where the gap to the previous message is wide. A per-row button either opens the group chat
 * named by the message's third_code attribute and closes the hosting activity, or reports removal
 * when that code is not among the application's friends.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.chat.utils.DateUtil;
import com.ixvatra.alumni.chat.utils.SmileUtils;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.ToastUtil;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.Date;

/**
 * 系统消息adapter
 *
 */
public class SystemMessageAdapter extends BaseAdapter {
    private EMConversation conversation;
    private Activity mContext;

    public SystemMessageAdapter(Activity mContext, EMConversation conversation) {
        this.mContext = mContext;
        this.conversation = conversation;
        // The message with id "-1" is removed from the conversation itself before any counting, so
        // it is not listed as a row.
        conversation.removeMessage("-1");
    }

    @Override
    public int getCount() {
        return conversation.getMsgCount();
    }

    @Override
    public EMMessage getItem(int position) {
        return conversation.getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_system_message, parent, false);
        }
        TextView timestamp = ViewHolder.get(convertView, R.id.timestamp);
        SimpleDraweeView ivUserhead = ViewHolder.get(convertView, R.id.iv_userhead);
        TextView tvChatcontent = ViewHolder.get(convertView, R.id.tv_chatcontent);
        Button btnChat = ViewHolder.get(convertView, R.id.btn_chat);
        final EMMessage message = getItem(position);
        handleTextMessage(message, tvChatcontent);

        // A missing sub_type counts as 1, which hides the chat button; any other value shows it,
        // and only 2 picks the group icon.
        int subType = message.getIntAttribute("sub_type", 1);
        String headerUrl = "";
        btnChat.setVisibility(subType == 1 ? View.GONE : View.VISIBLE);
        switch (subType) {
            case 2:
                //社团聊天
                headerUrl = "http://img.campus.example/" + message.getStringAttribute("group_icon", "");

                break;
        }
        // For sub type 2 the prefix makes the URL non-empty even when group_icon is absent, so the
        // school logo is used only for other sub types.
        if (TextUtils.isEmpty(headerUrl)) {
            headerUrl = "http://img.campus.example/" + UserManage.getInstance(mContext).getSchoolLogoPath();
        }
        ivUserhead.setImageURI(Uri.parse(headerUrl));
        // The first row always shows its time; later rows compare their time with the previous
        // message.
        if (position == 0) {
            timestamp.setText(DateUtil.getTimestampString(new Date(message.getMsgTime())));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            EMMessage prevMessage = conversation.getMessage(position - 1);
            if (DateUtil.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(DateUtil.getTimestampString(new Date(message.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            }
        }
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application's friends map is checked for the third_code key; a missing
                // attribute looks up the empty string.
                if (!AlumniApplication.getInstance().getFriends().containsKey(message.getStringAttribute("third_code", "")))
                    ToastUtil.show("您已经被移出该社团");
                else {
                    IntentUtil.gotoChatActivity(mContext, message.getStringAttribute("third_code", ""), 2);
                    mContext.finish();
                }
            }
        });
        return convertView;
    }

    /**
     * 文字消息
     */
    private void handleTextMessage(EMMessage message, TextView tv) {
        // Every message must carry a text body; any other body type fails this cast.
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        Spannable span = SmileUtils.getSmiledText(mContext, txtBody.getMessage());
        // 设置内容
        tv.setText(span, TextView.BufferType.SPANNABLE);
    }
}
