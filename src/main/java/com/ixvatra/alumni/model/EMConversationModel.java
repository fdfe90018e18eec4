/*
 * Subclasses EMConversation only to add Serializable. Each of the three constructors forwards its
 * arguments unchanged to the matching EMConversation constructor, and the class adds no state or
 * behaviour.
 */
package com.ixvatra.alumni.model;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.io.Serializable;
import java.util.List;

public class EMConversationModel extends EMConversation implements Serializable {

    public EMConversationModel(String name) {
        super(name);
    }

    public EMConversationModel(String conversationId, boolean isGroup) {
        super(conversationId, isGroup);
    }

    public EMConversationModel(String conversationId, List<EMMessage> msgs, EMConversationType conversationType, Long timestamp) {
        super(conversationId, msgs, conversationType, timestamp);
    }
}
