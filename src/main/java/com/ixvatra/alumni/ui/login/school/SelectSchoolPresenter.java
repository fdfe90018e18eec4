/*
 * Fetches the school list through UserInteractor and forwards it to the attached ISchoolView. A
 * loading indicator shows during the request, and a failure shows a toast with the error message.
 */
package com.ixvatra.alumni.ui.login.school;

import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.model.SchoolModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import java.util.List;

public class SelectSchoolPresenter extends Presenter<ISchoolView> {

    UserInteractor mInteractor;

    public SelectSchoolPresenter() {
        mInteractor = new UserInteractorImpl();
    }

    /**
     * Called from the activity's onStart, so a new request goes out each time the screen starts.
     */
    public void getSchoolList() {
        mInteractor.getSchoolList(new BaseArrayRequestListener<SchoolModel>() {

            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(List<SchoolModel> newList) {
                getView().hideLoading();
                // The list is passed as received, and the activity keeps this same reference as
                // its supported list.
                getView().setSupportSchoolList(newList);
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
