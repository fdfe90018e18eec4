/*
 * Wires the four views of the change-phone screen into ChangePhoneActivity fields. bind finds each
 * one by resource id in the source, failing if any is absent, and casts it to the field's type;
 * unbind sets the same fields back to null.
 */
package com.ixvatra.alumni.ui.me.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names appear only in the errors raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
  }

  /**
   * Clears every field set in bind, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.btnSend = null;
    target.tvSend = null;
    target.etVerifyCode = null;
  }
}
