/*
 * Loads one page of societies through the group interactor, using the offsets, name and query code
 * the view reports at call time. Callers must therefore update the view's state before calling, as
 * onRefresh does when it resets the offsets first. A successful result goes to setSocietyList,
 * which stores the rows and advances the offset. An error only hides the loading indicator and
 * shows a toast, so the paging state is unchanged and a retry asks for the same range.
 */
package com.ixvatra.alumni.ui.society;

import com.ixvatra.alumni.biz.interactor.GroupInteractorImpl;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.model.SocietyListModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

public class SocietyPresenter extends Presenter<ISociety> {
    private GroupInteractorImpl interactor = new GroupInteractorImpl();
    public SocietyPresenter(){
    }
    public void getSocietyList(){
        // All four values are read once when the request is built; changes to the view made after
        // this call do not affect it.
        interactor.getScoietyList(getView().getLimitStart(), getView().getLimitEnd(),getView().getName(),getView().getQueryCode(), new BaseObjectRequestListener<SocietyListModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(SocietyListModel societyListModel, String message) {
                getView().hideLoading();
                LogUtil.d("societyListModel:"+societyListModel.toString());
                // The loading indicator is hidden before the view updates its rows and offsets.
                getView().setSocietyList(societyListModel);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                // The server's message is shown as it arrives; the rows already on screen are
                // kept.
                getView().showToast(message);
                LogUtil.d("err_code:"+err_code+",message:"+message);
            }
        });
    }


}
