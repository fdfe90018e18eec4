/*
 * Lets the conversation presenter reload the list and read the school code.
 */
package com.ixvatra.alumni.ui.chat.conversation;

import com.ixvatra.alumni.presenter.IView;

public interface IConversationListView extends IView {

    void refreshAdapter();

    public String getSchoolCode();

}
