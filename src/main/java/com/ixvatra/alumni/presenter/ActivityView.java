/*
 * Activity base that owns one presenter across the activity lifecycle. onCreate gets the presenter
 * from createPresenter and hands it this activity as the view, onPostCreate starts its loading,
 * and onDestroy closes it before the activity itself is torn down. With no presenter, each of
 * these steps is skipped.
 */
package com.ixvatra.alumni.presenter;

import android.os.Bundle;

import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.ui.common.BaseActivity;

@SuppressWarnings("unchecked")
public class ActivityView<V extends IView, P extends Presenter<V>> extends BaseActivity implements IView {
    private P presenter;

    /**
     * The default returns null, so a subclass must override this to get any presenter.
     */
    protected P createPresenter(V view) {
        return null;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is cast to V unchecked, so a subclass must itself implement its V.
        presenter = createPresenter((V) this);
        if (presenter != null)
            presenter.takeView((V) this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (presenter != null)
            presenter.onLoad(savedInstanceState, false);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.onClose();
        super.onDestroy();
    }

    @Override
    public String getSchoolCode() {
        return UserManage.getInstance(this).getSchoolCode();
    }

    @Override
    public void onPresenterTaken(Presenter presenter) {
    }
}
