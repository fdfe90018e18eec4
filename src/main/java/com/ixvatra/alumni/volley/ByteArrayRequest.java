/*
 * A Volley request that sends either a JSON string or a RequestMap multipart body. Headers come
 * from an optional callback, the Content-Type comes from the body type, and the whole
 * NetworkResponse is handed to the listener unparsed.
 */
package com.ixvatra.alumni.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Body: a JSON String or a RequestMap (multipart); null for a GET, whose body is never asked
 * for. Delivers the raw response.
 */
public class ByteArrayRequest extends Request<NetworkResponse> {
    private final Object mBody;
    private final Response.Listener<NetworkResponse> mListener;
    /**
     * Optional; set it before the request is queued, since getHeaders reads it when the request is
     * sent.
     */
    private OnAddHeaderCallBack mAddHeaderCallBack;

    public interface OnAddHeaderCallBack {
        void addHaders(Map<String, String> headers);
    }

    public ByteArrayRequest(int method, String url, Object body, Response.Listener<NetworkResponse> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mBody = body;
        mListener = listener;
    }

    public void setAddHeaderCallBack(OnAddHeaderCallBack callBack) {
        mAddHeaderCallBack = callBack;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map on each call, filled only by the callback.
        Map<String, String> headers = new HashMap<>();
        if (mAddHeaderCallBack != null)
            mAddHeaderCallBack.addHaders(headers);
        // getBodyContentType gives the one Content-Type sent
        headers.remove("Content-Type");
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // The multipart type carries the boundary that RequestMap writes into the body; any other
        // body is labelled as UTF-8 JSON.
        if (mBody instanceof RequestMap)
            return RequestMap.CONTENT_TYPE;
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            if (mBody instanceof RequestMap)
                return ((RequestMap) mBody).getBody();
            // A non-RequestMap body is sent as its toString in UTF-8, so a JSON string goes out as
            // it is.
            return mBody.toString().getBytes("UTF-8");
        } catch (IOException e) {
            // Reading a file for a multipart body can throw IOException, but getBody may only
            // throw AuthFailureError, so the error is wrapped with its message.
            throw new AuthFailureError(e.getMessage());
        }
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Cache headers are parsed so Volley can cache the raw response like any other.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }
}
