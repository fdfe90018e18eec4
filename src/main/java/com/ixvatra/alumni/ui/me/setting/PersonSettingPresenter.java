/*
 * Presenter for the settings screen that runs server logout and portrait upload through a
 * UserInteractor. Logout success hands back to the view's logout; failure hides loading and shows
 * the message. Upload success stores the new icon URL for the user and posts events so listeners
 * refresh the portrait and the feed.
 */
package com.ixvatra.alumni.ui.me.setting;

import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.events.RefreshFeedListEvent;
import com.ixvatra.alumni.events.RefreshPortraitEvent;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.UploadImageModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

public class PersonSettingPresenter extends Presenter<IPersonSetting> {

    UserInteractor mInteractor = new UserInteractorImpl();

    public void logout(){
        mInteractor.logout(new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                // The view clears local user state only after the server has accepted the logout.
                getView().logout();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e(err_code + "---" + message);
            }
        });

    }

    public void uploadUserPic(File file) {
        mInteractor.uploadUserPic(file, new BaseObjectRequestListener<UploadImageModel>() {

            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(UploadImageModel imageModel, String message) {

                getView().hideLoading();
                // Uses the context the activity set with setContext; the URL is stored before the
                // events go out, so listeners reading the user store see the new icon.
                UserManage.getInstance(getContext()).setStudentIcon(imageModel.getUrl());

                LogUtil.d("string:" + imageModel.toString());
                RefreshPortraitEvent eventItem= new RefreshPortraitEvent();
                eventItem.setPortrait(imageModel.getUrl());
                EventBus.getDefault().post(eventItem);
                EventBus.getDefault().post(new RefreshFeedListEvent());
            }

            @Override
            public void onError(int err_code, String message) {
                // Upload errors are logged but not shown, and the local preview the activity
                // already set stays in place.
                getView().hideLoading();
                LogUtil.d("err_code:" + err_code + ",message:" + message);
            }
        });
    }

}
