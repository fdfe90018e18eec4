/*
 * Connects the three password EditText fields of ResetPwdActivity to their layout views by id, and
 * clears them on unbind.
 */
package com.ixvatra.alumni.ui.login.reset;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and castView casts the result to
   * the field's EditText type; the quoted field name appears in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'mEtNewPwd'");
    target.mEtNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'mEtNewPwd'");
    view = finder.findRequiredView(source, R.id.et_verify_pwd, "field 'mEtConfirmPwd'");
    target.mEtConfirmPwd = finder.castView(view, R.id.et_verify_pwd, "field 'mEtConfirmPwd'");
  }

  /**
   * Nulls every bound field so the activity stops referring to views from the released layout.
   */
  @Override public void unbind(T target) {
    target.mEtPwd = null;
    target.mEtNewPwd = null;
    target.mEtConfirmPwd = null;
  }
}
