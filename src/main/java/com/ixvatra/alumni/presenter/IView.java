/*
 * Declares what a Presenter calls on its view: toasts, loading state, school code, presenter
 * handoff.
 */
package com.ixvatra.alumni.presenter;

/**
 * 类描述：IView
 * (Presenter to IView)
 */
public interface IView {

    Presenter getPresenter();

    void showToast(final String info);

    void showLoading(String info);

    void hideLoading();

    String getSchoolCode();

    void onPresenterTaken(Presenter presenter);
}
