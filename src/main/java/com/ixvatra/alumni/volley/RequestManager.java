/*
 * Process-wide singleton that owns one Volley queue with a disk cache and turns get and post calls
 * into byte-array requests. The get and post overloads fill in defaults (GET cached, POST not
 * cached, 10 s timeout, one retry) and funnel into request. request wraps the caller's string
 * listener in a LoadListener that decodes the bytes as UTF-8. sendRequest then builds the request,
 * applies headers and retry policy, and enqueues it. init must run before any request or
 * cancelAll, since the queue is created there.
 */
package com.ixvatra.alumni.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.ixvatra.alumni.util.Constant;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class RequestManager {
	/**
	 * Passed to DefaultRetryPolicy as the maximum number of retries, so a request is tried at most
	 * twice.
	 */
	private static final int RETRY_TIMES = 1;
	/**
	 * Initial socket timeout in milliseconds, 10 s.
	 */
	private static final int TIMEOUT_COUNT = 10000;
	private RequestQueue mRequestQueue = null;
	private static final String CHARSET_UTF_8 = "UTF-8";
	private static volatile RequestManager instance = null;
	/**
	 * Tag put on every request sent here, so cancelAll drops all of them at once.
	 */
	private String mTag = "ixvatra";

	private RequestManager() {
	}

	public void init(Context context) {

		// 50 * 1024 * 1024 = 52,428,800 bytes of response cache in the app's cache directory.
		Cache cache = new DiskBasedCache(context.getCacheDir(),
				50 * 1024 * 1024);// 50M
		mRequestQueue = new RequestQueue(cache, new BasicNetwork(new HurlStack()));
		// Starts the dispatcher threads that take requests off the queue.
		mRequestQueue.start();
	}

	public void cancelAll() {
		mRequestQueue.cancelAll(mTag);
	}

	public static RequestManager getInstance() {
		// Double-checked locking: the volatile field lets the unsynchronized first check see a
		// fully built instance, and the second check stops two threads that both saw null from
		// creating two managers.
		if (instance == null) {
			synchronized (RequestManager.class) {
				if (instance == null) {
					instance = new RequestManager();
				}
			}
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}

	public LoadControler get(String url,  final RequestListener requestListener, int actionId) {
		return get(url, requestListener, true, actionId);
	}

	/**
	 * get请求
	 */
	public LoadControler get(String url,  final RequestListener requestListener, boolean isShouldCache, int actionId) {
		return request(Method.GET, url, null, null, requestListener, isShouldCache, TIMEOUT_COUNT, RETRY_TIMES, actionId);
	}

	/**
	 * post请求 
	 */

	public LoadControler post(Object body,  final RequestListener requestListener) {
		// Posts to Constant.URL_BASE with actionId 0.
		return post(Constant.URL_BASE, body,  requestListener, 0);
	}
	
	public LoadControler post(String url, Object body,  final RequestListener requestListener, int actionId) {
		return post(url, body,  requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
	}
	
	/**
	 * post请求 带header
	 */
	public LoadControler post(String url, Object body, Map<String, String> headers,  final RequestListener requestListener, int actionId) {
		return post(url, body, headers, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
	}
	
	public LoadControler post(String url, Object body,  final RequestListener requestListener,
			boolean isShouldCache, int timeoutCount, int retryTimes, int actionId) {
		return post(url, body, null, requestListener, isShouldCache, timeoutCount, retryTimes, actionId);
	}

	/**
	 * post请求
	 */
	public LoadControler post(String url, Object body, Map<String, String> headers,  final RequestListener requestListener,
			boolean isShouldCache, int timeoutCount, int retryTimes, int actionId) {
		return request(Method.POST, url, body, headers, requestListener, isShouldCache, timeoutCount, retryTimes, actionId);
	}

    public LoadControler request(int method, String url, Object body, final Map<String, String> headers,
                                 final RequestListener requestListener, boolean isShouldCache,int timeoutCount, int retryTimes, int actionId) {
        // Adapter: onStart maps to onRequest, success bytes are decoded as UTF-8 before reaching
        // the string listener, and errors pass straight through.
        return sendRequest(method, url, body, headers, new LoadListener() {

            @Override
            public void onStart() {
                requestListener.onRequest();
            }

            @Override
            public void onSuccess(byte[] data, Map<String, String> headers, String url, int actionId) {
                String value = null;
                // If decoding fails the exception is only logged and the listener gets a null
                // string.
                try {
                    value = new String(data, CHARSET_UTF_8);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                requestListener.onSuccess(value, headers, url, actionId);
            }

            @Override
            public void onError(String errorMsg, String url, int actionId) {
                requestListener.onError(errorMsg, url, actionId);
            }
        }, isShouldCache, timeoutCount, retryTimes, actionId);
    }
	

	/**
	 * 发送请求
	 * 
	 * @param method
	 *            访问方式 Method.GET Method.POST...
	 * @param isShouldCache
	 *            是否需要缓存
	 */
	public LoadControler sendRequest(int method,  String url, Object body,
			final Map<String, String> headers,
			LoadListener requestListener,
			boolean isShouldCache, 
			int timeoutCount, 
			int retryTimes,
			int actionId) {
		// The listener is required because onStart is called on it before the request is queued.
		if (requestListener == null)
			throw new NullPointerException();

		final ByteArrayLoadControler loadControler = new ByteArrayLoadControler(
				requestListener, actionId);

		ByteArrayRequest request = null;

		// A RequestMap body always goes out as POST without caching, whatever method and
		// isShouldCache the caller passed; instanceof is already false for null.
		if (body != null && body instanceof RequestMap) {
			request = new ByteArrayRequest(Method.POST, url, body,
					loadControler, loadControler);
			request.setShouldCache(false);
		} else {
			request = new ByteArrayRequest(method, url, body, loadControler,
					loadControler);
			request.setShouldCache(isShouldCache);
		}
		request.setTag(mTag);
		if (headers != null) {
			try {
				request.setAddHeaderCallBack(new ByteArrayRequest.OnAddHeaderCallBack() {
					@Override
					public void addHaders(Map<String, String> requestHeaders) {
						// Caller headers are merged in with putAll, so they replace any header of
						// the same name already in the map.
						requestHeaders.putAll(headers);
					}
				});
				// getHeaders is called here once; an AuthFailureError from it is only logged and
				// the request is still sent.
				request.getHeaders();
			} catch (AuthFailureError e) {
				e.printStackTrace();
			}
		}
		// With one retry the request can be sent twice, and DefaultRetryPolicy grows the timeout
		// by the backoff multiplier for the second attempt.
		request.setRetryPolicy(new DefaultRetryPolicy(timeoutCount,
				retryTimes, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Bound before enqueueing so the returned handle can cancel the request as soon as the
		// caller has it.
		loadControler.bindRequest(request);

		// Throws if init was never called; this check runs before onStart, so the listener is not
		// notified in that case.
		if (mRequestQueue == null) {
			throw new NullPointerException();
		}
		requestListener.onStart();

		mRequestQueue.add(request);

		return loadControler;
	}
}
