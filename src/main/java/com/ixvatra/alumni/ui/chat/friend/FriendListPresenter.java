/*
 * Loads the friend list into its view and mirrors it in the application-wide friends map, keyed by
 * each friend's third code. It registers on the default EventBus when it takes a view and
 * unregisters in onClose. It reloads on each RefreshFriendListEvent, which the friend apply
 * presenter posts after an accept.
 */
package com.ixvatra.alumni.ui.chat.friend;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.biz.interactor.FriendListInteractor;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.events.RefreshFriendListEvent;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.model.FriendListModel;
import com.ixvatra.alumni.model.FriendModel;
import com.ixvatra.alumni.presenter.Presenter;

import de.greenrobot.event.EventBus;

public class FriendListPresenter extends Presenter<IFriendListView> {

    FriendListInteractor mInteractor = new FriendListInteractorImpl();

    @Override
    protected void onTakeView(IFriendListView view) {
        super.onTakeView(view);
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData(){
        mInteractor.getFriendList(new BaseObjectRequestListener<FriendListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FriendListModel friendListModel, String message) {
                getView().showListView(friendListModel);
                getView().setRefreshing(false);
                // The shared map is emptied first, so friends no longer returned drop out.
                // Link-man, class and union entries are then put in that order, so a later list
                // overwrites an earlier one with the same third code. For example, a friend in
                // both the link-man and class lists ends up mapped to the class entry.
                if(AlumniApplication.getInstance().getFriends().size() > 0){
                    AlumniApplication.getInstance().getFriends().clear();
                }
                for (FriendModel model : friendListModel.getLinkManList()){
                    AlumniApplication.getInstance().getFriends().put(model.getThirdCode(),model);
                }
                for (FriendModel model : friendListModel.getClassList()){
                    AlumniApplication.getInstance().getFriends().put(model.getThirdCode(),model);
                }
                for (FriendModel model : friendListModel.getUnionList()){
                    AlumniApplication.getInstance().getFriends().put(model.getThirdCode(),model);
                }
            }

            @Override
            public void onError(int err_code, String message) {
                // An error only stops the refresh indicator; the shown list and the shared map
                // stay as they were.
                getView().setRefreshing(false);
            }
        });
    }


    public void onEvent(RefreshFriendListEvent event){
        initData();
    }

    @Override
    protected void onClose() {
        super.onClose();
        EventBus.getDefault().unregister(this);
    }
}
