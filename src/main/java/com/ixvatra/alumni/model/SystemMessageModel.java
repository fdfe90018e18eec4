/*
 * Pairs a conversation object from the chat SDK with a logo picture path; the one-argument
 * constructor leaves logoPic null until setLogoPic is called.
 */
package com.ixvatra.alumni.model;

import com.easemob.chat.EMConversation;

public class SystemMessageModel extends BaseModel {

    private String logoPic;
    private EMConversation conversation;

    /**
     * Takes any conversation, the SDK's own or an EMConversationModel. A null argument leaves
     * conversation null.
     */
    public SystemMessageModel(EMConversation  conversation) {
        this.conversation = conversation;
    }

    /**
     * Accepts only an EMConversationModel and stores it in the EMConversation-typed field.
     */
    public SystemMessageModel(String logoPic, EMConversationModel  conversation) {
        this.logoPic = logoPic;
        this.conversation = conversation;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    /**
     * Returns the field as an EMConversation, so a caller that needs EMConversationModel has to
     * cast.
     */
    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversationModel  conversation) {
        this.conversation = conversation;
    }

}
