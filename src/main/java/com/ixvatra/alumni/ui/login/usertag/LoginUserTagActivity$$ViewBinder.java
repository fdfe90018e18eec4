/*
 * Binds and releases the two view fields of LoginUserTagActivity: bind looks up each required view
 * by its id, casts it and assigns it to the target.
 */
package com.ixvatra.alumni.ui.login.usertag;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.tagview.PublishTagView;

public class LoginUserTagActivity$$ViewBinder<T extends LoginUserTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'mBtnUpload'");
    target.mBtnUpload = finder.castView(view, R.id.iv_upload, "field 'mBtnUpload'");
    view = finder.findRequiredView(source, R.id.tag_view, "field 'mTagView'");
    target.mTagView = finder.castView(view, R.id.tag_view, "field 'mTagView'");
  }

  /**
   * Nulls both fields so the activity no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.mBtnUpload = null;
    target.mTagView = null;
  }
}
