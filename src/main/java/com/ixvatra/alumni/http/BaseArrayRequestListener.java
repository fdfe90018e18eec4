/*
 * Turns the data of a successful envelope into a List of the subclass's type argument and passes
 * it to onSuccess(List). The element class is read from getGenericSuperclass, so a concrete
 * subclass must fix T directly, for example new BaseArrayRequestListener<Foo>(){}.
 */
package com.ixvatra.alumni.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public abstract class BaseArrayRequestListener<T> extends BaseRequestListener {

	public BaseArrayRequestListener() {
		super();
	}

	public BaseArrayRequestListener(String action) {
		super(action);
	}

	@Override
	public void onSuccess(Object data, String message) {
		try {
			// Null data, or data that is empty once brackets are stripped, such as "[]", is
			// reported as no data rather than as an empty list.
			if (data == null || TextUtils.isEmpty(data.toString().replace("[", "").replace("]", ""))) {
				onError(ERROR_CODE_NOTDATA, ERROR_MESSAGE_NOTDATA);
				return;
			}
			ParameterizedType pt = (ParameterizedType) getClass()
					.getGenericSuperclass();
			Class<T> entityClass = (Class<T>) pt.getActualTypeArguments()[0];
			List<T> list = JSON.parseArray(String.valueOf(data), entityClass);
			onSuccess(list);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed cast or parse is also reported as no data.
			onError(ERROR_CODE_NOTDATA, ERROR_MESSAGE_NOTDATA);
		}
	}

	@Override
	public abstract void onStart();

	@Override
	public abstract void onError(int errorCode, String errorMsg);

	public abstract void onSuccess(List<T> list);
}
