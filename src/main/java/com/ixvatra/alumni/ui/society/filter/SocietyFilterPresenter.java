/*
 * Fetches society tags through GroupInteractorImpl and drives the view: it shows a loading
 * indicator on start, then delivers the list or an error toast.
 */
package com.ixvatra.alumni.ui.society.filter;

import com.ixvatra.alumni.biz.interactor.GroupInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import java.util.List;

public class SocietyFilterPresenter extends Presenter<ISocietyFilter>{
	private GroupInteractorImpl interactor;
	public SocietyFilterPresenter() {
		interactor = new GroupInteractorImpl();
	}
	
	public void getSocietyTagList(){
		// Both onSuccess and onError hide the loading indicator that onStart showed before they
		// pass on the data or the message.
		interactor.getScoietyTagList(new BaseArrayRequestListener<TagItemModle>() {
			@Override
			public void onSuccess(List<TagItemModle> newList) {
				getView().hideLoading();
				LogUtil.d("list:"+newList.toString());
				// The list goes to the view unchanged, and the activity appends it after its
				// empty-code entry.
				getView().setSocietyTagList(newList);
			}
			
			@Override
			public void onStart() {
				getView().showLoading(null);
			}
			
			@Override
			public void onError(int err_code, String message) {
				getView().hideLoading();
				getView().showToast(message);
				LogUtil.d("err_code:"+err_code+",message:"+message);
			}
		});
	}
}
