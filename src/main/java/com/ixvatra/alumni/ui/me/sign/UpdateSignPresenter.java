/*
 * Sends a signature update and maps its lifecycle onto the view: a spinner on start, then
 * hideLoading and a toast on either outcome. finishActivity is called only on success, so a failed
 * save leaves the editor open with its text.
 */
package com.ixvatra.alumni.ui.me.sign;

import com.ixvatra.alumni.biz.interactor.ProfileInteractorImpl;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;

public class UpdateSignPresenter extends Presenter<IUpdateSign>
{
	private ProfileInteractorImpl interactor = new ProfileInteractorImpl();

	/**
	 * 修改签名
	 * @param sign
	 */
	public void updateSign(String sign)
	{
		interactor.updateSign(sign, new BaseRequestListener()
		{
			@Override
			public void onStart()
			{
				getView().showLoading(null);
			}

			@Override
			public void onSuccess(Object data, String resultInfo)
			{
				getView().hideLoading();
				getView().showToast(resultInfo);
				getView().finishActivity();

			}

			@Override
			public void onError(int err_code, String message)
			{
				getView().hideLoading();
				getView().showToast(message);
				LogUtil.d("err_code:" + err_code + ",message:" + message);
			}
		});
	}

}
