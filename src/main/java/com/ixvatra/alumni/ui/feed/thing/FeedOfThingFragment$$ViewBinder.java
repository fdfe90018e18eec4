package com.ixvatra.alumni.ui.feed.thing;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.RefreshLayout;

/**
 * Used by ButterKnife.bind. Both views are required, so a layout lacking either id fails at bind
 * time.
 */
public class FeedOfThingFragment$$ViewBinder<T extends FeedOfThingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.feed_thing_lv, "field 'mLvFeedThing'");
    target.mLvFeedThing = (ListView) finder.castView(view, R.id.feed_thing_lv, "field 'mLvFeedThing'");
    view = (View) finder.findRequiredView(source, R.id.feed_thing_refrensh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.feed_thing_refrensh, "field 'mRefreshLayout'");
  }

  /**
   * Clears the fields, so fragment code running after onDestroyView must null-check them.
   */
  @Override
  public void unbind(T target) {
    target.mLvFeedThing = null;
    target.mRefreshLayout = null;
  }
}
