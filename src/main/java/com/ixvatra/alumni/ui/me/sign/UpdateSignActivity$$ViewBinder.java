/*
 * Binds the title bar container and the signature field of the sign editor, and nulls both on
 * unbind. The container must be bound before the activity builds its TitleBar from it. A missing
 * id makes the required lookup fail.
 */
package com.ixvatra.alumni.ui.me.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class UpdateSignActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.me.sign.UpdateSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mLayoutTitlebar'");
    target.mLayoutTitlebar = finder.castView(view, R.id.titlebar, "field 'mLayoutTitlebar'");
    view = finder.findRequiredView(source, R.id.et_sign, "field 'mEtSign'");
    target.mEtSign = finder.castView(view, R.id.et_sign, "field 'mEtSign'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitlebar = null;
    target.mEtSign = null;
  }
}
