/*
 * Unwraps the server's JSON envelope into a JsonModel and routes it. Code 1 goes to
 * onSuccess(Object, String), code 1016 posts a RepeatLoginEvent, and other codes go to onError.
 * With an action key, each successful envelope is cached in the application ACache under that key.
 * The cached envelope is replayed through onSuccess before onStart on every request, and before
 * the error callback on a network failure, so old data can show first.
 */
package com.ixvatra.alumni.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.events.RepeatLoginEvent;
import com.ixvatra.alumni.model.JsonModel;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.volley.RequestListener;

import de.greenrobot.event.EventBus;

import java.util.Map;

public abstract class BaseRequestListener implements RequestListener {

	public static final String ERROR_MESSAGE_DEFAULT = "请检查网络...";
	public static final String ERROR_MESSAGE_NOTDATA = "没有更多数据";
	public static final int ERROR_CODE_DEFAULT = -1;
	/**
	 * Used by the array and object subclasses when the payload is missing or cannot be parsed.
	 */
	public static final int ERROR_CODE_NOTDATA = 1;
	
	/**
	 * Cache key; when it is null or empty, nothing is read from or written to the cache.
	 */
	private String action;

	public BaseRequestListener() {
	}

	public BaseRequestListener(String action) {
		this.action = action;
	}

	private void loadDataCache() {
		if (!TextUtils.isEmpty(action) && AlumniApplication.getInstance().getACache() != null) {
			Object obj = AlumniApplication.getInstance().getACache()
					.getAsObject(action);
			if (obj != null) {
				// The cast relies on this key holding only JsonModel values, which the put in
				// onSuccess provides.
				JsonModel jsonModel = (JsonModel) obj;
				LogUtil.e("onStart getACache  msg = "
						+ jsonModel.getMessage());
				onSuccess(jsonModel.getObj(), jsonModel.getMessage());
			}
		}
	}

	@Override
	public void onRequest() {
		loadDataCache();

		onStart();
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers,
			String url, int actionId) {
		if (!TextUtils.isEmpty(response)) {
			JsonModel jsonModel = JSON.parseObject(response, JsonModel.class);
			if(jsonModel !=null && jsonModel.getCode() == 1){
				if (!TextUtils.isEmpty(action)
						&& AlumniApplication.getInstance().getACache() != null) {
					AlumniApplication.getInstance().getACache().remove(action);
					AlumniApplication.getInstance().getACache()
							.put(action, jsonModel);
					
					LogUtil.e("onStart onSuccess  msg = "
							+ jsonModel.getMessage());
				}
	
				onSuccess(jsonModel.getObj(), jsonModel.getMessage());
			}else if(jsonModel !=null && jsonModel.getCode() == 1016 && !AlumniApplication.getInstance().isHxConectColsed()){
				//重复连接
				EventBus.getDefault().post(new RepeatLoginEvent(jsonModel.getMessage()));
			}
			else{
				// If the response does not parse, the code is -1 with the network message;
				// otherwise the server's own code and message are used.
				onError(jsonModel==null?ERROR_CODE_DEFAULT:jsonModel.getCode(), jsonModel==null?ERROR_MESSAGE_DEFAULT:jsonModel.getMessage());
			}
		} else {
			onError(ERROR_CODE_DEFAULT, ERROR_MESSAGE_DEFAULT);
		}
	}
	
	@Override
	public void onError(String errorMsg, String url, int actionId) {
		// On a network failure, cached data, if any, reaches onSuccess first, and the default
		// error is reported after it.
		loadDataCache();

		onError(ERROR_CODE_DEFAULT, ERROR_MESSAGE_DEFAULT);
	}

	public abstract void onStart();

	public abstract void onError(int errorCode, String errorMsg);

	public abstract void onSuccess(Object obj, String message);
}
