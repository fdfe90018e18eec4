/*
 * Fetches a user's profile through ProfileInteractorImpl, caches the result in the application
 * object and then tells the attached view to redraw.
 */
package com.ixvatra.alumni.ui.me;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.biz.interactor.ProfileInteractorImpl;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

public class MePresenter extends Presenter<IMeView> {

    ProfileInteractorImpl mInteractor = new ProfileInteractorImpl();

    public void getUserProfile(String uid){
        mInteractor.getProfile(uid, new BaseObjectRequestListener<ProfileModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ProfileModel profileModel, String message) {
                // The profile must be stored first, because successProfile reads it back from the
                // application cache rather than from this argument.
                AlumniApplication.getInstance().setProfileModel(profileModel);
                getView().successProfile();
            }

            @Override
            public void onError(int err_code, String message) {
                // Errors are only logged; the view is not notified, so it keeps whatever it last
                // showed.
                LogUtil.d("err_code:"+err_code+",message:"+message);
            }
        });
    }
}
