/*
 * Fragment base that owns one presenter and forwards loading, toasts and sharing to the host
 * activity. The presenter is made in onCreate, given the view in onViewCreated, started in
 * onActivityCreated and closed in onDestroyView. A fragment whose view is rebuilt therefore keeps
 * the same presenter and hands it the view again.
 */
package com.ixvatra.alumni.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.ui.common.BaseActivity;
import com.ixvatra.alumni.util.Constant;
import com.ixvatra.alumni.util.ToastUtil;

@SuppressWarnings("unchecked")
public class FragmentView<V extends IView, P extends Presenter<V>> extends Fragment implements IView {
    private P presenter;

    protected P createPresenter(V view) {
        return null;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter((V) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null)
            presenter.takeView((V) this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null)
            presenter.onLoad(savedInstanceState, false);
    }

    @Override
    public void onDestroyView() {
        // Closing happens with the view, not with the fragment, so onClose can run more than once
        // for one presenter.
        if (presenter != null)
            presenter.onClose();
        super.onDestroyView();
    }

    @Override
    public void showToast(String info) {
        ToastUtil.show(info);
    }

    @Override
    public void showLoading(String info) {
        // instanceof is false when the fragment is detached and getActivity() returns null, so the
        // call is then skipped.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading(info);
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public String getSchoolCode() {
        // Uses the application context, so this does not depend on the fragment being attached.
        return UserManage.getInstance(Constant.Application).getSchoolCode();
    }

    @Override
    public void onPresenterTaken(Presenter presenter) {
    }

    /**
     * Casts the host activity without a check, so the fragment must be attached to a BaseActivity.
     */
    public void shareWeiXin(String title, String content, String imageUrl, String type, String id) {
        ((BaseActivity) getActivity()).shareWeiXin(title, content, imageUrl, type, id);
    }

    public void shareCircle(String title, String content, String imageUrl, String type, String id) {
        ((BaseActivity) getActivity()).shareCircle(title, content, imageUrl, type, id);
    }
}
