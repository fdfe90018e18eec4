/*
 * Sends the password-change and forgot-password requests for the update screen. It turns each
 * request's start, success and error callbacks into loading, toast and navigation calls on that
 * view. Both calls need a context to have been set, since UserManage is looked up through
 * getContext().
 */
package com.ixvatra.alumni.ui.me.setting;

import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

public class UpdatePwdPresenter extends Presenter<IUpdatePwd>
{
	UserInteractor mInteractor = new UserInteractorImpl();

	public void updatePwd()
	{
		mInteractor.updatePwd(getView().getOldPwd(), getView().getNewPwd(),new BaseRequestListener() {
            @Override
            public void onStart() {
				getView().showLoading(null);
            }
			@Override
            public void onSuccess(Object data,String resultInfo) {
                getView().hideLoading();
				getView().showToast(resultInfo);
                LogUtil.d("data:"+data.toString());
				getView().updatePwdSuccess();
				// The stored password is refreshed only after the server accepts the change, and
				// the new value is read from the view again.
				UserManage.getInstance(getContext()).setPassword(getView().getNewPwd());
			}
            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
				getView().showToast(message);
                LogUtil.d("err_code:"+err_code+",message:"+message);
            }
        });
	}

	public void forgetPwd()
	{
        // The reset is keyed by the student number held in UserManage, not by anything typed on
        // screen.
        mInteractor.forgetPwd(UserManage.getInstance(getContext()).getStudentNo(), new BaseRequestListener() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object jsonData, String resultInfo) {
                getView().hideLoading();
                getView().showToast(resultInfo);
                getView().toForgetPwd();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e(err_code + "---" + message);
            }
        });
	}
}
