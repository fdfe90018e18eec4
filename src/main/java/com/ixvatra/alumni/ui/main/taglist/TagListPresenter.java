/*
 * Connects the tag picker view to UserInteractor for loading the full tag list and uploading the
 * chosen codes. Each request shows a loading indicator while it runs and shows the server message
 * as a toast on error.
 */
package com.ixvatra.alumni.ui.main.taglist;

import com.ixvatra.alumni.biz.interactor.UserInteractor;
import com.ixvatra.alumni.biz.interactor.UserInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.TagItemModle;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

import java.util.List;

public class TagListPresenter extends Presenter<ITagList> {

	UserInteractor mInteractor = new UserInteractorImpl();

	public void getLoginTagList(){
		mInteractor.getLoginTagList(new BaseArrayRequestListener<TagItemModle>(){
			@Override
			public void onStart() {
				getView().showLoading(null);
			}

			@Override
			public void onSuccess(List<TagItemModle> newList) {
				getView().hideLoading();
				LogUtil.d("list:"+newList.toString());
				getView().setAllTagList(newList);
			}

			@Override
			public void onError(int err_code, String message) {
				getView().hideLoading();
				getView().showToast(message);

				LogUtil.d("err_code:"+err_code+",message:"+message);
			}
		});
	}

	public void uploadUserTag(){
		// The tag codes are read from the view when the request is made, so taps after this point
		// do not change what is sent.
		mInteractor.uploadUserTag(getView().getTagCodes(), new BaseRequestListener(){
			@Override
			public void onStart() {
				getView().showLoading(null);
			}

			@Override
			public void onSuccess(Object object, String message) {
				getView().hideLoading();
				LogUtil.d("jsonModel:"+object.toString());
				// Closing only after a successful upload keeps the activity open for a retry after
				// an error toast.
				getView().finishActivity();
			}

			@Override
			public void onError(int err_code, String message) {
				getView().hideLoading();
				getView().showToast(message);

				LogUtil.d("err_code:"+err_code+"---"+message);
			}
		});
	}
}
