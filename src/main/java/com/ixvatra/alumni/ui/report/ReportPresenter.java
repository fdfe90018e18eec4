/*
 * Sends one report through the user interactor, reading the type and content from the view at the
 * moment userReport is called. The listener drives the view's loading indicator and shows the
 * server's message as a toast. Success closes the screen, while an error leaves it open with the
 * text intact so the user can submit again.
 */
package com.ixvatra.alumni.ui.report;

import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

public class ReportPresenter extends Presenter<IReport> {
    UserInteractor mInteractor = new UserInteractorImpl();
    public void userReport(){
        mInteractor.userReport(getView().getType(), getView().getContent(), new BaseRequestListener() {
            @Override
            public void onStart() {
                // Shown before the request goes out and hidden in both onSuccess and onError, so
                // every finished request clears it.
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().hideLoading();
                getView().showToast(message);
                // Called after the toast, so the message is still displayed as the screen closes.
                getView().finishActivity();
                LogUtil.d("data:"+data+"message:"+message);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:"+err_code+ "--"+message);
            }
        });
    }
}
