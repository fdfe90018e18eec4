/*
 * Handle returned for each sent request, letting the caller cancel it.
 */
package com.ixvatra.alumni.volley;

public interface LoadControler {
	/**
	 * 取消请求
	 */
	public void cancel();
}
