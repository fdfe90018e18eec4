/*
 * Looks up the list view and refresh layout in a PraiseListActivity by id and assigns them to its
 * fields, and unbind clears both fields so the activity stops holding the views.
 */
package com.ixvatra.alumni.ui.me.praise;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class PraiseListActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.me.praise.PraiseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails at bind time with a message naming the
    // field.
    view = finder.findRequiredView(source, R.id.lv_cool, "field 'mLvPraise'");
    target.mLvPraise = finder.castView(view, R.id.lv_cool, "field 'mLvPraise'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  @Override public void unbind(T target) {
    target.mLvPraise = null;
    target.mLayoutRefresh = null;
  }
}
