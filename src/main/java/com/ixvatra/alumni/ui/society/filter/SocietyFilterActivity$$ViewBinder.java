/*
 * Binds the tag ListView from the activity's layout into its mLvTag field, and clears that field
 * again on unbind.
 */
package com.ixvatra.alumni.ui.society.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class SocietyFilterActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.society.filter.SocietyFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when R.id.lv_tag is absent from the layout, and the string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.lv_tag, "field 'mLvTag'");
    target.mLvTag = finder.castView(view, R.id.lv_tag, "field 'mLvTag'");
  }

  @Override public void unbind(T target) {
    target.mLvTag = null;
  }
}
