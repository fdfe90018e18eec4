package com.ixvatra.alumni.volley;

import java.util.Map;

/**
 * String-level callbacks; onSuccess gets the body decoded as UTF-8, or null.
 */
public interface RequestListener {
	/**
	 * 开始加载
	 */
	void onRequest();
	
	/**
	 * 加载成功
	 * param String
	 */
	void onSuccess(String data, Map<String, String> headers, String url, int actionId);

	/**
	 * 加载错误
	 * param String
	 */
	void onError(String errorMsg, String url, int actionId);
}
