/*
 * Base for presenters bound to one IView and an optional Context. A view base calls takeView,
 * which stores the view, runs the onTakeView hook and then tells the view. onLoad and onClose are
 * empty hooks for subclasses.
 */
package com.ixvatra.alumni.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvatra.alumni.util.Constant;

/**
 * Drives one view. The view stays set after onClose, since callbacks can arrive late.
 */
public abstract class Presenter<V extends IView> {
    private V view;
    private Context mContext;

    public V getView() {
        return view;
    }

    public Context getContext() {
        // Falls back to the application context when no context was set.
        return mContext != null ? mContext : Constant.Application;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    void takeView(V view) {
        this.view = view;
        onTakeView(view);
        view.onPresenterTaken(this);
    }

    protected void onTakeView(V view) {
    }

    protected void onLoad(@Nullable Bundle savedState, boolean reusing) {
    }

    protected void onClose() {
    }
}
