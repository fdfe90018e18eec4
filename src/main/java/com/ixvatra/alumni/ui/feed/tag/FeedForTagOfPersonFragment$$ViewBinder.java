/*
 * Binds the person fragment's list view and refresh layout from views found by id in the given
 * inflated view, and nulls both on unbind. A missing id or a view of the wrong type makes binding
 * fail, naming the field in the message.
 */
package com.ixvatra.alumni.ui.feed.tag;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class FeedForTagOfPersonFragment$$ViewBinder<T extends com.ixvatra.alumni.ui.feed.tag.FeedForTagOfPersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_person_lv, "field 'mLvFeedPerson'");
    target.mLvFeedPerson = finder.castView(view, R.id.feed_person_lv, "field 'mLvFeedPerson'");
    view = finder.findRequiredView(source, R.id.feed_person_refrensh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.feed_person_refrensh, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mLvFeedPerson = null;
    target.mRefreshLayout = null;
  }
}
