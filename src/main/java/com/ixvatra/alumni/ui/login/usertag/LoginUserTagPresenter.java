/*
 * Runs the three network calls of the tag-selection screen through a UserInteractorImpl and
 * reports back to the attached view. Each listener shows a loading indicator on start and hides it
 * on success or error; on error it also toasts the message and logs the code. Only the tag-list
 * fetch and the tag upload change what the view shows, while the picture upload just records the
 * returned URL.
 */
package com.ixvatra.alumni.ui.login.usertag;

import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.model.UploadImageModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.Utils;

import java.io.File;
import java.util.List;

/**
 * @explain：对应LoginUserTagActivity的逻辑处理
 */
public class LoginUserTagPresenter extends Presenter<ILoginUserTagView> {

    UserInteractor mInteractor = new UserInteractorImpl();

    public void getLoginTagList() {
        mInteractor.getLoginTagList(new BaseArrayRequestListener<TagItemModle>() {

            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(List<TagItemModle> newList) {
                getView().hideLoading();
                // An empty list leaves the view untouched, so its tag list stays as it was.
                if (Utils.listIsEmpty(newList)) {
                    return;
                }
                getView().setTagList(newList);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:" + err_code + ",message:" + message);
            }
        });
    }

    public void uploadUserTag() {
        // Tag codes are read from the view when this call starts, so they reflect the selection at
        // the moment the next button is pressed.
        mInteractor.uploadUserTag(getView().getTagCodes(), new BaseRequestListener() {

            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object jsonModel, String descrip) {
                getView().hideLoading();
                LogUtil.d("jsonModel:" + jsonModel.toString());
                // Navigation happens only on success; on error the user stays on this screen.
                getView().gotoMainActivity();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:" + err_code + "---" + message);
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
                //上传用户头像成功
                UserManage.getInstance(getContext()).setStudentIcon(imageModel.getUrl());
                LogUtil.d("string:" + imageModel.toString());
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:" + err_code + ",message:" + message);
            }
        });
    }

}
