/*
 * Keeps the Volley request bound after creation so the caller can cancel it; cancel does nothing
 * until bindRequest has run.
 */
package com.ixvatra.alumni.volley;

import com.android.volley.Request;

class AbsLoadControler implements LoadControler {

	/**
	 * 请求对象
	 */
	protected Request<?> mRequest;

	public void bindRequest(Request<?> request) {
		mRequest = request;
	}

	@Override
	public void cancel() {
		if (mRequest != null) {
			mRequest.cancel();
		}
	}

	/**
	 *
	 * @return 获取原始URL地址
	 */
	protected String getOriginUrl() {
		return mRequest.getOriginUrl();
	}

}
