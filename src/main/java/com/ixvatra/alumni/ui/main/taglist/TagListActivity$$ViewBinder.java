/*
 * Binds TagListActivity's title bar layout and tag list view by id through ButterKnife, and clears
 * both fields on unbind.
 */
package com.ixvatra.alumni.ui.main.taglist;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class TagListActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.main.taglist.TagListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, so the layout
    // must contain both titlebar and lv_tag.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mLayoutTitlebar'");
    target.mLayoutTitlebar = finder.castView(view, R.id.titlebar, "field 'mLayoutTitlebar'");
    view = finder.findRequiredView(source, R.id.lv_tag, "field 'mLvTag'");
    target.mLvTag = finder.castView(view, R.id.lv_tag, "field 'mLvTag'");
  }

  @Override public void unbind(T target) {
    target.mLayoutTitlebar = null;
    target.mLvTag = null;
  }
}
