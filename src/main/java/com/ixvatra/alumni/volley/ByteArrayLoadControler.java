/*
 * Forwards a ByteArrayRequest result to a LoadListener, with the origin URL and action id so one
 * listener can tell requests apart.
 */
package com.ixvatra.alumni.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes a ByteArrayRequest's outcome to a LoadListener.
 */
public class ByteArrayLoadControler extends AbsLoadControler implements Response.Listener<NetworkResponse>, Response.ErrorListener {
    private final LoadListener mListener;
    private final int mActionId;

    public ByteArrayLoadControler(LoadListener listener, int actionId) {
        mListener = listener;
        mActionId = actionId;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        // Passes the raw body bytes and the response headers unchanged; parsing is left to the
        // listener.
        mListener.onSuccess(response.data, response.headers, getOriginUrl(), mActionId);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = error.getMessage();
        // With no error message, a status-code message is built: a 500 answer gives "Server
        // Response Error (500)". With neither a message nor a response, null is passed.
        if (msg == null && error.networkResponse != null)
            msg = "Server Response Error (" + error.networkResponse.statusCode + ")";
        mListener.onError(msg, getOriginUrl(), mActionId);
    }
}
