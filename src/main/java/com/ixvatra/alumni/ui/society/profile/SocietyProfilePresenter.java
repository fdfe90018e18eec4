/*
 * Drives a society profile view. Each method reads its parameters (group id, page size, last id,
 * uid) from the attached view at call time, passes them to the group or feed interactor, and
 * routes the callbacks back into the view. Profile loading shows and hides the loading dialog
 * around its request. Feed paging reports any failure through setNullGroupFeedList, and the
 * one-shot actions toast the server message on error.
 */
package com.ixvatra.alumni.ui.society.profile;

import com.ixvatra.alumni.biz.interactor.FeedListImpl;
import com.ixvatra.alumni.biz.interactor.FeedListInteractor;
import com.ixvatra.alumni.biz.interactor.GroupInteractor;
import com.ixvatra.alumni.biz.interactor.GroupInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.model.GroupProfileModel;
import com.ixvatra.alumni.presenter.Presenter;

import java.util.List;

/**
 * Loads a society's profile and feed pages for the view, and sends its apply, cool and praise
 * actions.
 */
public class SocietyProfilePresenter extends Presenter<ISocietyProfile> {
    private GroupInteractor groupInteractor = new GroupInteractorImpl();
    private FeedListInteractor feedListInteractor = new FeedListImpl();

    public void getSocietyProfile() {
        groupInteractor.getSocietyProfile(getView().getGroupId(), getView().getSize(), new BaseObjectRequestListener<GroupProfileModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(GroupProfileModel profile, String message) {
                // The dialog is hidden before the profile is handed over, and it is hidden on
                // error too.
                getView().hideLoading();
                getView().setGroupProfile(profile);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
            }
        });
    }

    /**
     * The next page after the view's last id. An empty page arrives as an error and ends paging.
     */
    public void getSocietyFeedList() {
        // The page is chosen by the view's last id as it stands when this call is made.
        groupInteractor.getSocietyFeedList(getView().getGroupId(), getView().getLastId(), getView().getSize(), new BaseArrayRequestListener<FeedListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<FeedListModel> list) {
                getView().setGroupFeedList(list);
            }

            @Override
            public void onError(int err_code, String message) {
                // Any error code ends up here, so failed requests also take the
                // setNullGroupFeedList path.
                getView().setNullGroupFeedList();
            }
        });
    }

    public void sendGroupApply() {
        // Unlike the other actions, a successful apply is toasted as well, using the server's
        // message.
        groupInteractor.sendGroupApply(getView().getGroupId(), getView().getUid(), new ToastListener() {
            @Override
            public void onSuccess(Object data, String message) {
                getView().showToast(message);
            }
        });
    }

    public void addSocietyCool() {
        // Only a failure is reported, because ToastListener does nothing on success.
        groupInteractor.addSocietyCool(getView().getGroupId(), new ToastListener());
    }

    public void feedPraise(String feedId) {
        feedListInteractor.feedPraise(feedId, new ToastListener());
    }

    /**
     * Toasts a failure; the view has already changed itself.
     */
    private class ToastListener extends BaseRequestListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Object data, String message) {
        }

        @Override
        public void onError(int err_code, String message) {
            // As an inner class, the listener calls getView() on the presenter when the callback
            // arrives.
            getView().showToast(message);
        }
    }
}
