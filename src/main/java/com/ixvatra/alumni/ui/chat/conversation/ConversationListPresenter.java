/*
 * Supplies the conversation list view with data from the conversation interactor and forwards
 * clear requests to it. It registers on the default EventBus when it takes a view and unregisters
 * in onClose. In between, each NewMessageEvent or RefreshConversationListEvent makes the view call
 * refreshAdapter.
 */
package com.ixvatra.alumni.ui.chat.conversation;

import com.easemob.chat.EMConversation;
import com.ixvatra.alumni.biz.interactor.ConversationListInteractor;
import com.ixvatra.alumni.biz.interactor.ConversationListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.FriendListInteractor;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.events.NewMessageEvent;
import com.ixvatra.alumni.events.RefreshConversationListEvent;
import com.ixvatra.alumni.presenter.Presenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ConversationListPresenter extends Presenter<IConversationListView> {

    ConversationListInteractor conversationListInteractor = new ConversationListInteractorImpl();
    FriendListInteractor friendListInteractor = new FriendListInteractorImpl();

    @Override
    protected void onTakeView(IConversationListView view) {
        super.onTakeView(view);
        EventBus.getDefault().register(this);
        // Passes the view's school code to the friend interactor once, when the view is taken.
        friendListInteractor.setGloableParamsFriendMap(getView().getSchoolCode());
    }

    public void clearApplyList(int type,int groupId) {
        conversationListInteractor.clearApplyList(type,groupId);
    }

    public List<EMConversation> loadAllConversationList() {
        return conversationListInteractor.loadConversationsWithRecentChat();
    }

    /**
     * EventBus calls these handlers by their onEvent name and event type for each matching post.
     */
    public void onEvent(NewMessageEvent event){
        getView().refreshAdapter();
    }

    public void onEvent(RefreshConversationListEvent event){
        getView().refreshAdapter();
    }

    @Override
    protected void onClose() {
        super.onClose();
        EventBus.getDefault().unregister(this);
    }
}
