/*
 * Connects LoginActivity's four annotated view fields to their layout ids. bind looks up each id
 * in the source, casts the view to the field's type and assigns it, and unbind clears the same
 * four fields.
 */
package com.ixvatra.alumni.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class LoginActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is the description ButterKnife uses to identify the field if its view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'mBtnForgetPwd'");
    target.mBtnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'mBtnForgetPwd'");
    view = finder.findRequiredView(source, R.id.btn_first_login, "field 'mBtnFirstLogin'");
    target.mBtnFirstLogin = finder.castView(view, R.id.btn_first_login, "field 'mBtnFirstLogin'");
  }

  /**
   * Nulling the fields lets the activity drop its references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mBtnForgetPwd = null;
    target.mBtnFirstLogin = null;
  }
}
