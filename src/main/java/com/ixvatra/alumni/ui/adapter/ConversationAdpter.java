/*
 * Builds the chat conversation rows. For each conversation it takes a display name and icon from
 * the application's friend cache. Blanks are filled from custom attributes on the first received
 * message. That message's integer "type" attribute then decides the portrait source and whether
 * the resolved name replaces the raw user name. Each row also shows an unread badge capped at
 * "99+", plus a digest of the last message with smileys rendered, and that message's timestamp.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.chat.utils.DateUtil;
import com.ixvatra.alumni.chat.utils.SmileUtils;
import com.ixvatra.alumni.model.FriendModel;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.viewholder.ViewHolder;

import java.util.Date;
import java.util.List;

public class ConversationAdpter extends BaseAlumniAdapter<EMConversation> {

    /**
     * getView reads rows from this list, not from getDatas(), so it must be assigned through
     * setDatas before any row is drawn.
     */
    private List<EMConversation> conversationList;


    public ConversationAdpter(Activity mContext, List<EMConversation> mEntities) {
        super(mContext, mEntities);
    }

    @Override
    protected void setDatas(List<EMConversation> datas) {
            conversationList=datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null)
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_message_list,parent,false);
        SimpleDraweeView sivPortrait= ViewHolder.get(convertView,R.id.siv_portrait);
        TextView tvName= ViewHolder.get(convertView, R.id.tv_name);
        TextView tvMessage= ViewHolder.get(convertView, R.id.tv_message);
        TextView tvTime= ViewHolder.get(convertView, R.id.tv_time);
        TextView tvCount= ViewHolder.get(convertView, R.id.tv_count);

        EMConversation conversation= conversationList.get(position);

        String name = "";
        String icon = "";

        String chatId = conversation.getUserName();
        // The friend cache is keyed by the conversation user name. On a miss friend is null, and name
        // and icon fall back to message attributes.
        FriendModel friend = AlumniApplication.getInstance().getFriends().get(chatId);


        // 取第一条收到的消息，用于读取自定义属性
        EMMessage firstReceived = null;
        // Scans in stored order and keeps the first received message. A conversation with only
        // sent messages leaves firstReceived null, so type stays 0.
        if (conversation.getAllMsgCount() > 0) {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    firstReceived = message;
                    break;
                }
            }
        }

        // Stays 0 when there is no received message or when reading the attribute throws, so such
        // rows take the name-and-icon path.
        int type = 0;
        // Friend data takes priority; message attributes below fill only a name or icon that is
        // still empty.
        if(friend != null){
            name = friend.getName();
            icon = friend.getIcon();
        } 
        
        if(firstReceived != null){
            // An exception from any attribute read skips the reads after it, leaving type and any
            // unfilled name or icon as they were.
            try {
                type = firstReceived.getIntAttribute("type", 0);

                // Group conversations use the groupName/groupIcon attributes, one-to-one
                // conversations the userName/headImage attributes.
                if(conversation.isGroup()){
                    if(TextUtils.isEmpty(name)) name = firstReceived.getStringAttribute("groupName","");
                    if(TextUtils.isEmpty(icon)) icon = firstReceived.getStringAttribute("groupIcon","");
                } else {
                    if(TextUtils.isEmpty(name)) name = firstReceived.getStringAttribute("userName","");
                    if(TextUtils.isEmpty(icon)) icon = firstReceived.getStringAttribute("headImage","");
                }
                
            } catch (Exception e) {
                //这个消息不是自定义的消息，暂无处理
            }
        }
        
        LogUtil.e(position+"==="+name+"--"+type);

        // Placeholder title. Only type 0 replaces it with the resolved name, when there is one, so
        // the other types show the raw user name.
        tvName.setText(conversation.getUserName());
        // 按消息类型设置头像
        switch (type){
            // Type 1 uses the school logo path from UserManage, type 2 a local drawable, and type
            // 3 the resolved icon without changing the title. Any other type leaves the portrait
            // as the recycled row had it.
            case 0:
                sivPortrait.setImageURI(Uri.parse("http://img.campus-app.example/" + icon));
                if (!TextUtils.isEmpty(name)) tvName.setText(name);
                break;
            case 1:
                String schoolIcon = UserManage.getInstance(mContext).getSchoolLogoPath();
                sivPortrait.setImageURI(Uri.parse("http://img.campus-app.example/" + schoolIcon));
                break;
            case 2:
                sivPortrait.setImageResource(R.drawable.icon_add_friend);
                break;
            case 3:
                sivPortrait.setImageURI(Uri.parse("http://img.campus-app.example/" + icon));
                break;
        }
        
        //小红点
        int cont = 0;
        // cont is only written to the log; the badge below uses getUnreadMsgCount().
        for(EMMessage msg : conversation.getAllMessages()){
            if (msg.isUnread()) cont++;
        }
        LogUtil.e("cont == "+cont);
        LogUtil.e("getUnreadMsgCount == "+conversation.getUnreadMsgCount());
        // INVISIBLE keeps the badge's layout space when there are no unread messages.
        tvCount.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Counts above 99 collapse, so 150 shows "99+" and 7 shows "7".
        tvCount.setText(conversation.getUnreadMsgCount()>99?"99+":(conversation.getUnreadMsgCount()+""));
        
        // Message and time are set from the last message, and emptied when the conversation has
        // none.
        if (conversation.getMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            // SPANNABLE keeps the smiley spans produced by SmileUtils when the text is set.
            tvMessage.setText(SmileUtils.getSmiledText(mContext, getMessageDigest(lastMessage,
                    (mContext))), TextView.BufferType.SPANNABLE);

            // Only the first row hides its time, and only when its conversation holds at most one
            // message; every other row shows it.
            tvTime.setVisibility(position == 0 && conversation.getAllMsgCount() <= 1 ? View.INVISIBLE: View.VISIBLE);
            // The message time is used as epoch milliseconds for the Date.
            tvTime.setText(DateUtil.getTimestampString(new Date(lastMessage.getMsgTime())));
        } else {
            tvMessage.setText("");
            tvTime.setText("");
        }
        return convertView;
    }

    /**
     * Maps the message type to a localized label. Text messages return their body, and a text
     * flagged with the is_voice_call attribute gets the voice-call label in front of its body. A
     * type not listed here prints an error and yields an empty digest.
     */
    private String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
        case IMAGE: // 图片消息
            ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
            digest = getStrng(context, R.string.picture) ;
            break;
        case VOICE:// 语音消息
            digest = getStrng(context, R.string.voice_msg) ;
            break;
        case VIDEO: // 视频消息
            digest = getStrng(context, R.string.video);
            break;
        case TXT: // 文本消息
            if (message.getBooleanAttribute("is_voice_call", false)) {
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                digest = getStrng(context, R.string.voice_call) + txtBody.getMessage();
            } else {
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                digest = txtBody.getMessage();
            }
            break;
        case FILE: // 普通文件消息
            digest = getStrng(context, R.string.file);
            break;
        default:
            System.err.println("error, unknow type");
            return "";
        }

        return digest;
    }

    /**
     * Looks up a string resource through the given context's resources.
     */
    String getStrng(Context context, int resId) {
        return context.getResources().getString(resId);
    }

}
