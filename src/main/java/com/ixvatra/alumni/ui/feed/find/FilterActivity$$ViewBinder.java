/*
 * Binds the four views FilterActivity reads, looking each up by id in the source and casting it to
 * the field's declared type; unbind sets the same four fields back to null. findRequiredView fails
 * with the quoted field description if the layout lacks an id, so layout ids and field names must
 * stay in step.
 */
package com.ixvatra.alumni.ui.feed.find;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.lv_tags, "field 'lvTags'");
    target.lvTags = finder.castView(view, R.id.lv_tags, "field 'lvTags'");
  }

  @Override public void unbind(T target) {
    target.layoutLeft = null;
    target.layoutRight = null;
    target.tvTitleRight = null;
    target.lvTags = null;
  }
}
