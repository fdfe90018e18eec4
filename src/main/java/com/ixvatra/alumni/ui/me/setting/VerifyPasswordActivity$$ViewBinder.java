/*
 * Binds the single password field of the verification screen and nulls it on unbind; the lookup
 * fails if et_pwd is missing from the layout.
 */
package com.ixvatra.alumni.ui.me.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class VerifyPasswordActivity$$ViewBinder<T extends VerifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
  }

  @Override
  public void unbind(T target) {
    target.etPwd = null;
  }
}
