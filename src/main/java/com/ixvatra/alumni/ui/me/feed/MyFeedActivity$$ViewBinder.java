/*
 * Finds the feed list view and the refresh layout in the given source by their ids and stores them
 * in the activity's fields. unbind nulls both fields. Each required lookup fails with the quoted
 * field name when the id is missing, so the activity never receives a null view.
 */
package com.ixvatra.alumni.ui.me.feed;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.RefreshLayout;

public class MyFeedActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.me.feed.MyFeedActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_feed, "field 'mLvFeed'");
        target.mLvFeed = finder.<ListView>castView(view, R.id.lv_feed, "field 'mLvFeed'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
        target.mLayoutRefresh = finder.<RefreshLayout>castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mLvFeed = null;
        target.mLayoutRefresh = null;
    }
}
