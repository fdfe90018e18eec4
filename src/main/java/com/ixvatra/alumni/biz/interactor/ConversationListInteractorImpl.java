/*
 * Builds the chat list shown to the user from every Easemob conversation, and lets callers delete
 * or mark read the request messages that server-flagged conversations carry. A conversation whose
 * last message has server_flag true is not listed itself. Instead its messages are copied, by
 * their type attribute, into a system bucket, a friend-request bucket and one bucket per group_id,
 * and each is also added to the matching GloableParams object. loadConversationsWithRecentChat
 * recreates the three instance fields on every call, so they only hold the latest load.
 * clearApplyList and resetUnreadMsgCountBySystem walk the same conversations with the same type
 * and group match.
 */
package com.ixvatra.alumni.biz.interactor;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.ixvatra.alumni.GloableParams;
import com.ixvatra.alumni.events.RefreshConversationListEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConversationListInteractorImpl implements ConversationListInteractor
{
    /**
     * Bucket for type 1 messages; it is recreated on each load and always placed at index 0 of the
     * returned list.
     */
    private EMConversation systemConversation;
    private EMConversation friendConversation;
    /**
     * Buckets for type 3 messages, keyed by group_id, which is 0 when the attribute is absent.
     */
    private Map<Integer, EMConversation> unionMap;

    @Override
    public List<EMConversation> loadConversationsWithRecentChat() {
        // Fresh buckets are made on each call, so messages from an earlier load never remain in
        // these fields; the GloableParams objects are only added to here, never cleared.
        systemConversation = new EMConversation("系统消息");
        friendConversation = new EMConversation("好友申请");
        unionMap = new HashMap<Integer, EMConversation>();
        unionMap.clear();
        friendConversation.clear();
        systemConversation.clear();
        // 获取所有会话，包括陌生人
        Hashtable<String, EMConversation> conversations = EMChatManager
                .getInstance().getAllConversations();
        List<EMConversation> list = new ArrayList<EMConversation>();
        Iterator<EMConversation> itor = conversations.values().iterator();
        while (itor.hasNext())
        {
            EMConversation conversation = itor.next();
            // 过滤掉messages seize为0的conversation
            if (conversation.getAllMessages().size() != 0)
            {
                // Only the last message's server_flag decides. If it is true, every message in the
                // conversation is sorted into buckets and the conversation itself stays out of the
                // list.
                if(conversation.getLastMessage().getBooleanAttribute("server_flag", false)) {
                    for (EMMessage msg: conversation.getAllMessages()) {
                        // A missing type reads as 0, and any type other than 1, 2 or 3 matches no
                        // case, so that message appears in no bucket.
                        switch (msg.getIntAttribute("type", 0)) {
                            case 1:
                                systemConversation.addMessage(msg);
                                GloableParams.systemConversation.addMessage(msg);
                                break;
                            case 2:
                                friendConversation.addMessage(msg);
                                GloableParams.friendConversation.addMessage(msg);
                                break;
                            case 3:
                                // All messages without group_id share the group-0 bucket. A bucket
                                // is created with the first message's group_name, or with its user
                                // name if that attribute is absent. Example: two type 3 messages
                                // with group_id 5 give one bucket holding both.
                                Integer groupId = msg.getIntAttribute("group_id", 0);
                                String groupName = msg.getStringAttribute("group_name",msg.getUserName());
                                if(unionMap.get(groupId) == null) {
                                    unionMap.put(groupId,new EMConversation(groupName));
                                    GloableParams.unionMap.put(groupId,new EMConversation(groupName));
                                }
                                unionMap.get(groupId).addMessage(msg);
                                GloableParams.unionMap.get(groupId).addMessage(msg);
                                break;
                        }
                    }
                }else {
                    list.add(conversation);
                }
            }
        }
        // The friend and group buckets are added once, after every conversation has filled them.
        if(friendConversation.getAllMessages().size() > 0){
            list.add(friendConversation);
        }
        if(!unionMap.isEmpty()&&unionMap.size()>0){
            for(Integer key:unionMap.keySet()) {
                if(unionMap.get(key).getAllMessages().size() > 0) {
                    list.add(unionMap.get(key));
                }
            }
        }

        // 对list进行排序
        sortConversationByLastChatTime(list);

        // With no type 1 message, a read placeholder text message with id "-1" and type 1 is
        // added, so the system entry is never empty.
        if(systemConversation.getAllMsgCount() <= 0) {
            EMMessage defMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            defMessage.addBody(new TextMessageBody("暂无系统消息"));
            defMessage.setUnread(false);
            defMessage.setAttribute("type",1);
            defMessage.setMsgId("-1");
            systemConversation.addMessage(defMessage);
        }
        // Inserted after sorting, so it stays first whatever its message times are.
        list.add(0,systemConversation);


        return list;
    }

    /**
     * 根据同学申请系统消息message的类型和班级id来清除缓存 默认将所有缓存中的申请类型的message删除
     * @param srcType
     * @param classId
     */
    @Override
    public void clearApplyList(int srcType,int classId)
    {
        // 获取所有会话，包括陌生人
        Hashtable<String, EMConversation> conversations = EMChatManager
                .getInstance().getAllConversations();
        Iterator<EMConversation> itor = conversations.values().iterator();
        while (itor.hasNext())
        {
            EMConversation conversation = itor.next();
            // 过滤掉messages seize为0的conversation
            if (conversation.getAllMessages().size() != 0)
            {
                if(conversation.getLastMessage().getBooleanAttribute("server_flag", false)) {
                    // Walks from the last index down so that removing a message does not shift the
                    // ones still to visit. With three messages, removing index 2 leaves indices 1
                    // and 0 where they were.
                    for(int i = conversation.getAllMsgCount() - 1;i >= 0;i--) {
                        EMMessage message = conversation.getMessage(i);
                        int groupId = 0;
                        // A failed read of group_id is swallowed and leaves groupId at 0.
                        try {
                            groupId = message.getIntAttribute("group_id", 0);
                        } catch (Exception e) {
                        }
                        if(message == null) continue;
                        // Types 1 and 2 match in any group, type 3 matches only when group_id
                        // equals classId, and any other srcType removes nothing. Example: srcType
                        // 3 with classId 7 removes only messages that have type 3 and group_id 7.
                        if(srcType == 1 || srcType == 2 || (srcType == 3 && classId == groupId)) {
                            if(srcType != message.getIntAttribute("type", 0)) continue;
                            conversation.removeMessage(message.getMsgId());
                        }
                    }
                }
            }
        }
        // Posted once after the scan, even when nothing was removed.
        EventBus.getDefault().post(new RefreshConversationListEvent());
    }

    @Override
    public void resetUnreadMsgCountBySystem(int srcType, int classId) {
        // 获取所有会话，包括陌生人
        Hashtable<String, EMConversation> conversations = EMChatManager
                .getInstance().getAllConversations();
        Iterator<EMConversation> itor = conversations.values().iterator();
        while (itor.hasNext())
        {
            EMConversation conversation = itor.next();
            // Matching works as in clearApplyList, but matching messages are only marked read and
            // no refresh event is posted.
            // 过滤掉messages seize为0的conversation
            if (conversation.getAllMessages().size() != 0)
            {
                if(conversation.getLastMessage().getBooleanAttribute("server_flag", false)) {
                    // Forward iteration is enough here because messages are only updated, never
                    // removed.
                    for(EMMessage message:conversation.getAllMessages()) {
                        int groupId = 0;
                        try {
                            groupId = message.getIntAttribute("group_id", 0);
                        } catch (Exception e) {
                        }
                        if(srcType == 1 || srcType == 2 || (srcType == 3 && classId == groupId)) {
                            if(srcType != message.getIntAttribute("type", 0)) continue;
                            message.setUnread(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 按最后一条消息的时间倒序排列会话
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<EMConversation> conversationList)
    {
        // Newest last message first: with times 200 and 100, the 200 conversation comes first,
        // because compare returns 1 when con2 is newer. Equal times return 0 and Collections.sort
        // is stable, so ties keep insertion order: plain conversations in Hashtable order, then
        // the friend bucket, then the group buckets.
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation con1, EMConversation con2) {

                EMMessage con2LastMessage = con2.getLastMessage();
                EMMessage con1LastMessage = con1.getLastMessage();
                if (con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime())
                {
                    return 0;
                }
                else if (con2LastMessage.getMsgTime() > con1LastMessage
                        .getMsgTime())
                {
                    return 1;
                }
                else
                {
                    return -1;
                }

            }

        });
    }
}
