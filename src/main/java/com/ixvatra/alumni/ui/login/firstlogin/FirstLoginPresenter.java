/*
 * Carries out the first-login requests for the IFirstLogin view: sending a verification code,
 * fetching the login notice and logging in. Each request goes through UserInteractor with a
 * listener whose onStart shows loading and whose success or error path hides it. Login is a
 * two-stage chain: newLogin saves the returned user, then getChatSerive logs into the chat service
 * with that user's chat id and token. Only a successful chat login moves the view on. setContext
 * must be called before newLogin succeeds, since the save uses getContext.
 */
package com.ixvatra.alumni.ui.login.firstlogin;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.model.JsonModel;
import com.ixvatra.alumni.model.LoginNoticeModel;
import com.ixvatra.alumni.model.UserModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

public class FirstLoginPresenter extends Presenter<IFirstLogin> {
    UserInteractor mInteractor;

    /**
     * Every request in this presenter goes through this one interactor.
     */
    public FirstLoginPresenter() {
        mInteractor = new UserInteractorImpl();
    }

    public void sendVerifyCode() {
        String phone = getView().getMobilePhone();
        mInteractor.sendVerifyCode(phone, new BaseObjectRequestListener<JsonModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(JsonModel jsonModel, String message) {
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e(err_code + "---" + message);
            }
        });
    }

    public void getLoginNotice() {
        mInteractor.getLoginNotice(new BaseObjectRequestListener<LoginNoticeModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(LoginNoticeModel loginNoticeModel, String message) {
                getView().hideLoading();
                LogUtil.e(loginNoticeModel.toString());
                getView().setLoginNotice(loginNoticeModel.getNoticeUrl());
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e(err_code + "---" + message);
            }
        });
    }

    public void newLogin() {
        String phone = getView().getMobilePhone();
        String username = getView().getStudentNo();
        String verify = getView().getVerifyCode();
        mInteractor.newLogin(username, phone, verify, new BaseObjectRequestListener<UserModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            // Loading is not hidden here; it stays up until the chat login below reports success
            // or an error.
            @Override
            public void onSuccess(UserModel userModel, String message) {
                LogUtil.d(userModel.toString());
                // The user is saved before the chat login, so the saved user remains even if the
                // chat login then fails.
                UserManage.getInstance(getContext()).saveUser(userModel);
                getChatSerive(userModel.getChatId(), userModel.getToken());
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e(err_code + "---" + message);
            }
        });
    }

    private void getChatSerive(String userName, String password) {
        // The chat id and token from the login response serve as the chat user name and password.
        EMChatManager.getInstance().login(userName, password, new EMCallBack() {// 回调
            @Override
            public void onSuccess() {
                getView().hideLoading();

                //初始化好友列表
                new FriendListInteractorImpl().setGloableParamsFriendMap(getView().getSchoolCode());
                getView().toMainActivity();

                // Groups and conversations load on a new thread, so this callback does not wait
                // for them; navigation has already been requested by this point.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("main", "登录聊天服务器成功！");
                        // 加载所有的群组
                        EMGroupManager.getInstance().loadAllGroups();
                        //加载所有聊天记录
                        EMChatManager.getInstance().loadAllConversations();// 在子线程将所有聊天对象加载到内存中
                    }
                }).start();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // When the chat login fails, the view stays on this screen and shows the chat
                // error message.
                getView().hideLoading();
                getView().showToast(message);
                Log.d("main", "登录聊天服务器失败！");
            }
        });
    }
}
