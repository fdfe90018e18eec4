/*
 * Runs the login and forgot-password requests for ILoginView. A successful login saves the user
 * and password through UserManage. It then starts a separate chat-server login with the chat id
 * and token from the response. It navigates immediately, without waiting for that chat login to
 * finish, and a chat login failure is only logged.
 */
package com.ixvatra.alumni.ui.login;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.UserModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

public class LoginPresenter extends Presenter<ILoginView> {
    UserInteractor mInteractor = new UserInteractorImpl();

    public void login() {
        // Reads the student number and password from the view at the moment the request starts.
        mInteractor.login(getView().getStudentNo(), getView().getPassword(), new BaseObjectRequestListener<UserModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(UserModel object, String message) {
                getView().hideLoading();
                LogUtil.e(object.toString());
                UserManage.getInstance(getContext()).saveUser(object);
                // The password is read from the view again at success time, so the saved value is
                // whatever trimmed text is in the field then, not a value captured with the
                // request.
                UserManage.getInstance(getContext()).savePassword(getView().getPassword());
                getChatSerive(object.getChatId(), object.getToken(), object.getSchoolCode());

                getView().toMainActivity();


            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);

            }
        });
    }

    public void forgetPwd() {
        // On success the view moves to the update-password screen; on failure the message is shown
        // as a toast and logged.
        mInteractor.forgetPwd(getView().getStudentNo(), new BaseRequestListener() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().hideLoading();
                getView().toUpdatePwd();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e(err_code + "---" + message);
            }
        });
    }

    /**
     * The response's chat id and token are used as the chat library's user name and password.
     * schoolCode is final because the anonymous callback captures it.
     */
    private void getChatSerive(String userName, String password,final String schoolCode) {
        EMChatManager.getInstance().login(userName, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                new FriendListInteractorImpl().setGloableParamsFriendMap(schoolCode);
                // The friend map is set up on the callback's own thread. Loading all groups and
                // conversations is handed to a new thread so that work runs outside the callback.
                new Thread(new Runnable() {
                    public void run() {
                        Log.e("main", "登录聊天服务器成功！");
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                    }
                }).start();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
            }
        });
    }
}
