/*
 * Connects the eight @Bind fields of FirstLoginActivity to views in its layout and later releases
 * them; ButterKnife.bind on the activity reaches bind here, and ButterKnife.unbind reaches unbind.
 */
package com.ixvatra.alumni.ui.login.firstlogin;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class FirstLoginActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.login.firstlogin.FirstLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView looks up the id in source, and castView
   * converts that view to the field's declared type. The quoted field name only appears in the
   * error when a lookup or cast fails, so every listed id must exist in the inflated layout before
   * bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.btn_first_pwd, "field 'mBtnFirstPwd'");
    target.mBtnFirstPwd = finder.castView(view, R.id.btn_first_pwd, "field 'mBtnFirstPwd'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'mEtVerify'");
    target.mEtVerify = finder.castView(view, R.id.et_verify, "field 'mEtVerify'");
    view = finder.findRequiredView(source, R.id.iv_rule, "field 'mIvRule'");
    target.mIvRule = finder.castView(view, R.id.iv_rule, "field 'mIvRule'");
    view = finder.findRequiredView(source, R.id.btn_rule, "field 'mBtnRule'");
    target.mBtnRule = finder.castView(view, R.id.btn_rule, "field 'mBtnRule'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.iv_content, "field 'mIvContent'");
    target.mIvContent = finder.castView(view, R.id.iv_content, "field 'mIvContent'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.mEtUsername = null;
    target.mEtPhone = null;
    target.mBtnFirstPwd = null;
    target.mEtVerify = null;
    target.mIvRule = null;
    target.mBtnRule = null;
    target.mBtnLogin = null;
    target.mIvContent = null;
  }
}
