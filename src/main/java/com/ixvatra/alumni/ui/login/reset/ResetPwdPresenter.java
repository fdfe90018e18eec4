/*
 * Submits a password reset through UserInteractor, reading the three values from the attached view
 * at the moment of the call. The request callbacks are mapped onto loading, toast and success
 * calls on that view.
 */
package com.ixvatra.alumni.ui.login.reset;

import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

public class ResetPwdPresenter extends Presenter<IResetPwd> {

    UserInteractor mInteractor;

    public ResetPwdPresenter() {
        mInteractor = new UserInteractorImpl();
    }

    public void resetPwd() {
        // Arguments go in as old password, student number, then new password; keep this order if
        // the interactor call changes.
        mInteractor.resetPwd(getView().getOldPwd(), getView().getStudentNo(),
                getView().getNewPwd(), new BaseRequestListener() {

                    @Override
                    public void onStart() {
                        getView().showLoading(null);
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        // Both outcomes hide the loading indicator first, so the one shown in
                        // onStart is dismissed whether the request succeeds or fails.
                        getView().hideLoading();
                        LogUtil.d("data:" + data.toString());
                        getView().resetPwdSuccess();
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
