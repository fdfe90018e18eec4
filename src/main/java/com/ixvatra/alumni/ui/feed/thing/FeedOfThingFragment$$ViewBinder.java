/*
 * Finds the list view and refresh layout by id in the inflated layout and stores them in the
 * fragment's two bound fields; unbind clears both again.
 */
package com.ixvatra.alumni.ui.feed.thing;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class FeedOfThingFragment$$ViewBinder<T extends FeedOfThingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_thing_lv, "field 'mLvFeedThing'");
    target.mLvFeedThing = finder.castView(view, R.id.feed_thing_lv, "field 'mLvFeedThing'");
    view = finder.findRequiredView(source, R.id.feed_thing_refrensh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.feed_thing_refrensh, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these lets the fragment spot a destroyed view by a null field, as setFeedListDatas
    // does.
    target.mLvFeedThing = null;
    target.mRefreshLayout = null;
  }
}
