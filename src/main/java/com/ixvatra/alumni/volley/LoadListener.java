package com.ixvatra.alumni.volley;

import java.util.Map;

/**
 * Byte-level callbacks; RequestManager adapts them into RequestListener string callbacks.
 */
public interface LoadListener {
	/**
	 * 开始加载
	 */
	void onStart();

	/**
	 * 加载成功
	 * param byte[] data
	 */
	void onSuccess(byte[] data, Map<String, String> headers, String url, int actionId);

	/**
	 * 加载错误
	 * param String
	 */
	void onError(String errorMsg, String url, int actionId);
}
