/*
 * Fills the four view fields of the password-change screen from its inflated layout, and clears
 * them again on unbind. Each lookup uses ButterKnife's required-view finder, which fails when the
 * id is missing. The field-name string is what that error reports.
 */
package com.ixvatra.alumni.ui.me.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class UpdatePwdActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.me.setting.UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'mEtNewPwd'");
    target.mEtNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'mEtNewPwd'");
    view = finder.findRequiredView(source, R.id.et_verify_pwd, "field 'mEtConfirmPwd'");
    target.mEtConfirmPwd = finder.castView(view, R.id.et_verify_pwd, "field 'mEtConfirmPwd'");
    view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'mBtnForgetPwd'");
    target.mBtnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'mBtnForgetPwd'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the screen's views be released once the screen is unbound.
    target.mEtPwd = null;
    target.mEtNewPwd = null;
    target.mEtConfirmPwd = null;
    target.mBtnForgetPwd = null;
  }
}
