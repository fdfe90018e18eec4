/*
 * Drives the friend request screen. When it takes a view, it resets the unread count of the
 * friend-apply conversation (type 2, group -1) and loads the requests into the view. Accepting and
 * ignoring go to the friend interactor. After either succeeds, clearApplyList asks the
 * conversation interactor to clear the friend-apply entry once the adapter's status count reaches
 * zero. An accept also posts RefreshFriendListEvent and has the view send the requester a
 * greeting.
 */
package com.ixvatra.alumni.ui.chat.friend;

import com.ixvatra.alumni.biz.interactor.ConversationListInteractor;
import com.ixvatra.alumni.biz.interactor.ConversationListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.FriendListInteractor;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.events.RefreshFriendListEvent;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.FriendApplyModel;
import com.ixvatra.alumni.presenter.Presenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FriendApplyPresenter extends Presenter<IFriendApplyView> {

    private FriendListInteractor friendListInteractor = new FriendListInteractorImpl();
    private ConversationListInteractor conversationListInteractor = new ConversationListInteractorImpl();

    @Override
    protected void onTakeView(IFriendApplyView view) {
        super.onTakeView(view);
        // Type 2 with group -1 is the same pair the conversation list uses for friend applies.
        conversationListInteractor.resetUnreadMsgCountBySystem(2,-1);
        getFriendApplyList();
    }

    private void getFriendApplyList(){
        friendListInteractor.getFriendApplyList(new BaseArrayRequestListener<FriendApplyModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<FriendApplyModel> newList) {
                getView().updateView(newList);
            }

            @Override
            public void onError(int err_code, String message) {
                // An empty result clears the friend-apply conversation entry. Other errors leave
                // the view as it was, with no adapter at all if this was the first load.
                if(err_code == BaseRequestListener.ERROR_CODE_NOTDATA){
                    conversationListInteractor.clearApplyList(2,-1);
                }
            }
        });
    }

    public void agreeApply(Integer applyId,final AuthorModel author) {
        friendListInteractor.agreeApply(applyId, new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                // The order is: check and refresh the apply list, let friend-list listeners
                // reload, then send the greeting.
                clearApplyList();
                EventBus.getDefault().post(new RefreshFriendListEvent());
                getView().sendMsg(author);
            }

            @Override
            public void onError(int err_code, String message) {

            }
        });
    }

    public void ignoreApplyList(String applyIds){
        friendListInteractor.ignoreApplyList(applyIds, new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().showToast(message);
                clearApplyList();
            }

            @Override
            public void onError(int err_code, String message) {
                // The rows changed before the answer are loaded again from the server.
                getView().showToast(message);
                getFriendApplyList();
            }
        });
    }

    public void clearApplyList() {
        // getAdapter is dereferenced, so this assumes updateView has already installed an adapter.
        if(getView().getAdapter().getStatusCount() == 0){ //当好友申请列表为空时需要清空消息列表
            conversationListInteractor.clearApplyList(2,-1);
        }
        getView().getAdapter().notifyDataSetChanged();
    }

}
