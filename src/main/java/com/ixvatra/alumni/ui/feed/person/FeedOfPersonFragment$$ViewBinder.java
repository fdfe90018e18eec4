/*
 * Fills the fragment's list and refresh-layout fields from views found by id in the source, and
 * fails if either view is missing; unbind sets both back to null, which the fragment's callbacks
 * check for.
 */
package com.ixvatra.alumni.ui.feed.person;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class FeedOfPersonFragment$$ViewBinder<T extends FeedOfPersonFragment> implements ButterKnife.ViewBinder<T> {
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
