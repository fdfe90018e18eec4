/*
 * Finds the required list view by id in the source and assigns it to the target apply screen's
 * listview field. unbind sets that field back to null.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class GroupApplyActivity$$ViewBinder<T extends GroupApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
