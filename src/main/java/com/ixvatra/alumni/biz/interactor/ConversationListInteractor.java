/*
 * Declares loading the conversation list, and removing or marking read server messages by type and
 * group.
 */
package com.ixvatra.alumni.biz.interactor;

import com.easemob.chat.EMConversation;

import java.util.List;

public interface ConversationListInteractor {

    List<EMConversation> loadConversationsWithRecentChat();

    void clearApplyList(int type, int groupId);

    void resetUnreadMsgCountBySystem(int type, int groupId);
}
