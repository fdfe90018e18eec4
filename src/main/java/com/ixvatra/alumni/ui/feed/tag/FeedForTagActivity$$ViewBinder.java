/*
 * Fills the activity's title bar and two tab-button fields from views found by id in the given
 * source, and clears them on unbind. findRequiredView fails when an id is missing, castView
 * converts the view to the field's type, and the quoted field name is used in the message of
 * either failure.
 */
package com.ixvatra.alumni.ui.feed.tag;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class FeedForTagActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.feed.tag.FeedForTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mLayoutTitlebar'");
    target.mLayoutTitlebar = finder.castView(view, R.id.titlebar, "field 'mLayoutTitlebar'");
    view = finder.findRequiredView(source, R.id.btn_thing, "field 'mBtnThing'");
    target.mBtnThing = finder.castView(view, R.id.btn_thing, "field 'mBtnThing'");
    view = finder.findRequiredView(source, R.id.btn_person, "field 'mBtnPerson'");
    target.mBtnPerson = finder.castView(view, R.id.btn_person, "field 'mBtnPerson'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitlebar = null;
    target.mBtnThing = null;
    target.mBtnPerson = null;
  }
}
