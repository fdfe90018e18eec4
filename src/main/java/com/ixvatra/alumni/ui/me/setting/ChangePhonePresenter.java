/*
 * Presenter for the change-phone screen that sends both requests through a ProfileInteractor. Each
 * method reads its inputs from the view at call time, shows a loading indicator when the request
 * starts, and on success or error alike hides it and shows the server's message; nothing else
 * changes on success.
 */
package com.ixvatra.alumni.ui.me.setting;

import com.ixvatra.alumni.biz.interactor.ProfileInteractor;
import com.ixvatra.alumni.biz.interactor.ProfileInteractorImpl;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.presenter.Presenter;

public class ChangePhonePresenter extends Presenter<IChangePhoneView> {

    private ProfileInteractor profileInteractor = new ProfileInteractorImpl();

    /**
     * Asks for a code to be sent to the number currently in the phone field.
     */
    public void receiveAuthCode() {
        profileInteractor.receiveAuthCode(getView().getMobilePhone(), new BaseRequestListener() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
            }
        });
    }

    /**
     * Sends the entered number together with the code; the outcome is reported only as a toast.
     */
    public void verifyAuthCode(){
        profileInteractor.verifyAuthCode(getView().getMobilePhone(), getView().getAuthCode(),
                new BaseRequestListener() {
                    @Override
                    public void onStart() {
                        getView().showLoading(null);
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        getView().hideLoading();
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(int err_code, String message) {
                        getView().hideLoading();
                        getView().showToast(message);
                    }
                });
    }

}
