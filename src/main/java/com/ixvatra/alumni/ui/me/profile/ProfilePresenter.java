/*
 * Presenter for the profile screen. It fetches the profile for the view's uid and forwards friend,
 * mute and praise actions to two interactors, reporting each result back through IProfileView.
 * Loading runs in onLoad and again after a successful praise or whenever the view receives
 * RefreshFriendListEvent. Each failed action is shown as a toast, while a failed profile load only
 * hides the loading indicator.
 */
package com.ixvatra.alumni.ui.me.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvatra.alumni.biz.interactor.FriendListInteractor;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.ProfileInteractor;
import com.ixvatra.alumni.biz.interactor.ProfileInteractorImpl;
import com.ixvatra.alumni.events.RefreshForbiddenMeListEvent;
import com.ixvatra.alumni.events.RefreshFriendListEvent;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.presenter.Presenter;

import de.greenrobot.event.EventBus;

public class ProfilePresenter extends Presenter<IProfileView> {

    private ProfileInteractor profileInteractor = new ProfileInteractorImpl();
    private FriendListInteractor friendListInteractor = new FriendListInteractorImpl();

    @Override
    protected void onTakeView(IProfileView view) {
        super.onTakeView(view);
        // Runs after super.onTakeView so that getView() returns the attached view, whose school
        // code sets the friend interactor's global parameters.
        friendListInteractor.setGloableParamsFriendMap(getView().getSchoolCode());
    }

    @Override
    protected void onLoad(@Nullable Bundle savedInstanceState, boolean reusing) {
        super.onLoad(savedInstanceState, reusing);
        // The profile is requested on every load, including when the presenter is reused, so a
        // recreated screen is filled again.
        getProfile();
    }

    public void getProfile() {
        // The listener is tagged with the uid, for example "getProfile_42" for uid 42. The loading
        // indicator shows on start and is hidden after updateView on success, or directly on
        // error, which leaves the view unchanged.
        profileInteractor.getProfile(getView().getUid(), new BaseObjectRequestListener<ProfileModel>("getProfile_" + getView().getUid()) {

            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(ProfileModel profileModel, String message) {
                getView().updateView(profileModel);
                getView().hideLoading();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
            }
        });
    }

    /**
     * 忽略/接收他的消息
     */
    public void forbiddenLinkMan(String forbiddenId, final String chatId) {
        friendListInteractor.forbiddenLinkMan(forbiddenId, new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                // The selection flips only after the server confirms, and the posted event carries
                // the chat id that was muted or unmuted.
                getView().switchRemindSelect();
                getView().showToast(message);
                EventBus.getDefault().post(new RefreshForbiddenMeListEvent(chatId));
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
            }
        });
    }

    /**
     * 删除好友
     */
    public void delLinkMan() {
        friendListInteractor.delLinkMan(getView().getUid(), new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().showToast(message);
                // The friend lists and this profile (its onEvent) reload, so the friend status,
                // and with it the button and sheet items, match the server.
                EventBus.getDefault().post(new RefreshFriendListEvent());
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
            }
        });
    }

    /**
     * 发送好友申请
     */
    public void sendFriendApply(String uid) {
        // The first argument is the requester's uid passed in by the activity, and the second is
        // the viewed profile's uid. On success the view marks the status as applied; on error it
        // re-renders the button from the unchanged status and shows the message.
        friendListInteractor.sendFriendApply(uid, getView().getUid(), new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().setChatBtnEnabled(false);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().setChatBtnEnabled(true);
                getView().showToast(message);
            }
        });
    }

    /**
     *点赞
     */
    public void praise() {
        profileInteractor.praise(getView().getUid(), new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                // No count is changed locally; reloading the whole profile brings the new praise
                // count, cool count and cool state into the view.
                getProfile();
            }

            @Override
            public void onError(int err_code, String message) {
               getView().showToast(message);
            }
        });
    }
}
