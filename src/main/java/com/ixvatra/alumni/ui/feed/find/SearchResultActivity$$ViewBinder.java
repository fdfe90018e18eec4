/*
 * Binds the condition text, the results list and the refresh layout of SearchResultActivity by id,
 * casting each to its field type; unbind nulls all three. A missing id makes findRequiredView fail
 * with the quoted field description.
 */
package com.ixvatra.alumni.ui.feed.find;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
    target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    // The layout id listview feeds the field mLvFriend; the description names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.listview, "field 'mLvFriend'");
    target.mLvFriend = finder.castView(view, R.id.listview, "field 'mLvFriend'");
    view = finder.findRequiredView(source, R.id.srl_swipe_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.srl_swipe_refresh, "field 'mLayoutRefresh'");
  }

  @Override public void unbind(T target) {
    target.tvCondition = null;
    target.mLvFriend = null;
    target.mLayoutRefresh = null;
  }
}
