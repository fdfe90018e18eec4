/*
 * Looks up each of the four required views of the person chooser by id in the given source, casts
 * it, and stores it in the matching field of the target activity. unbind sets those same four
 * fields back to null.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class ChoosePersonActivity$$ViewBinder<T extends ChoosePersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Clearing the fields drops the target's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.layoutLeft = null;
    target.layoutRight = null;
    target.tvTitleRight = null;
    target.listview = null;
  }
}
