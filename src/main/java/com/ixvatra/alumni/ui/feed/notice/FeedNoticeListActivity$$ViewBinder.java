/*
 * Binds the notice activity's list view and refresh layout by id, failing with the field name in
 * the message if either view is missing. unbind clears both fields so the activity keeps no view
 * references after teardown.
 */
package com.ixvatra.alumni.ui.feed.notice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.RefreshLayout;

public class FeedNoticeListActivity$$ViewBinder<T extends FeedNoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cool, "field 'mLvNotice'");
    target.mLvNotice = finder.castView(view, R.id.lv_cool, "field 'mLvNotice'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  @Override public void unbind(T target) {
    target.mLvNotice = null;
    target.mLayoutRefresh = null;
  }
}
