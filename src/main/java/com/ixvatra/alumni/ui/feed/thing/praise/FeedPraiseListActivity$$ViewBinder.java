/*
 * Binds the praise list view and its refresh layout by id, casting each to its field type, and
 * unbind clears both fields to null. findRequiredView fails if the layout lacks either id.
 */
package com.ixvatra.alumni.ui.feed.thing.praise;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.RefreshLayout;

@SuppressWarnings("unchecked")
public class FeedPraiseListActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.feed.thing.praise.FeedPraiseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_praise, "field 'mLvPraise'");
    target.mLvPraise = finder.castView(view, R.id.lv_praise, "field 'mLvPraise'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mLvPraise = null;
    target.mLayoutRefresh = null;
  }
}
