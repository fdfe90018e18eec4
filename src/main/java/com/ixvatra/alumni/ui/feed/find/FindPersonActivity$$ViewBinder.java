/*
 * Binds the six views FindPersonActivity reads, looking each up by id and casting it to the
 * field's declared type; unbind nulls the same six fields. findRequiredView fails with the quoted
 * field description if the inflated layout lacks an id, so the layout must contain all six before
 * bind runs.
 */
package com.ixvatra.alumni.ui.feed.find;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class FindPersonActivity$$ViewBinder<T extends FindPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'");
    target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'");
    view = finder.findRequiredView(source, R.id.btn_screen, "field 'btnScreen'");
    target.btnScreen = finder.castView(view, R.id.btn_screen, "field 'btnScreen'");
    view = finder.findRequiredView(source, R.id.lv_tags, "field 'lvTags'");
    target.lvTags = finder.castView(view, R.id.lv_tags, "field 'lvTags'");
  }

  /**
   * Clears exactly the fields bind sets; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.layoutLeft = null;
    target.tvTitleRight = null;
    target.layoutRight = null;
    target.etKeyword = null;
    target.btnScreen = null;
    target.lvTags = null;
  }
}
