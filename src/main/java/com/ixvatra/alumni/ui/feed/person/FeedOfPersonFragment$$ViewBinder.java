package com.ixvatra.alumni.ui.feed.person;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.RefreshLayout;

public class FeedOfPersonFragment$$ViewBinder<T extends FeedOfPersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the inflated layout lacks this id, so both views must exist in it.
    view = (View) finder.findRequiredView(source, R.id.feed_person_lv, "field 'mLvFeedPerson'");
    target.mLvFeedPerson = (ListView) finder.castView(view, R.id.feed_person_lv, "field 'mLvFeedPerson'");
    view = (View) finder.findRequiredView(source, R.id.feed_person_refrensh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.feed_person_refrensh, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Fields become null after unbind; callers that can run later must check for null.
    target.mLvFeedPerson = null;
    target.mRefreshLayout = null;
  }
}
