/*
 * bind assigns UserRuleActivity's web view and agree button from their layout ids, and unbind
 * clears both fields.
 */
package com.ixvatra.alumni.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class UserRuleActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.login.UserRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree'");
    target.mBtnAgree = finder.castView(view, R.id.btn_agree, "field 'mBtnAgree'");
  }

  /**
   * Clearing both fields drops the activity's references to the views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.mWebview = null;
    target.mBtnAgree = null;
  }
}
