/*
 * Parses the data of a successful envelope into one object of the subclass's type argument and
 * passes it, with the server message, to onSuccess(T, String). As in the array variant, the class
 * comes from the direct generic superclass, so the subclass must fix T itself. A null result and
 * any exception both become a no-data error.
 */
package com.ixvatra.alumni.http;

import com.alibaba.fastjson.JSON;
import com.ixvatra.alumni.util.LogUtil;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

public abstract class BaseObjectRequestListener<T extends Serializable>
		extends BaseRequestListener {

	public BaseObjectRequestListener() {
		super();
	}

	public BaseObjectRequestListener(String action) {
		super(action);
	}

	@Override
	public void onSuccess(Object data, String message) {
		try {
			ParameterizedType pt = (ParameterizedType) getClass()
					.getGenericSuperclass();
			Class<T> entityClass = (Class<T>) pt.getActualTypeArguments()[0];
			LogUtil.e("t == " + data);
			T t = JSON.parseObject(String.valueOf(data), entityClass);
			// A null parse result counts as no data.
			if (t != null) {
				onSuccess(t, message);
			} else {
				onError(ERROR_CODE_NOTDATA, ERROR_MESSAGE_NOTDATA);
			}
		} catch (Exception e) {
			e.printStackTrace();
			onError(ERROR_CODE_NOTDATA, ERROR_MESSAGE_NOTDATA);
		}
	}

	@Override
	public abstract void onStart();

	@Override
	public abstract void onError(int errorCode, String errorMsg);

	public abstract void onSuccess(T t, String message);
}
