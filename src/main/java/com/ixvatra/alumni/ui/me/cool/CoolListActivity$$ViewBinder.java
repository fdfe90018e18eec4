/*
 * Finds the list view and the refresh layout in the given source by their ids and stores them in
 * the activity's two fields. unbind sets both fields back to null. Each lookup uses
 * findRequiredView, which fails with the quoted field description when the id is absent instead of
 * leaving a null field.
 */
package com.ixvatra.alumni.ui.me.cool;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.RefreshLayout;

public class CoolListActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.me.cool.CoolListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_cool, "field 'mLvCool'");
        target.mLvCool = finder.<ListView>castView(view, R.id.lv_cool, "field 'mLvCool'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
        target.mLayoutRefresh = finder.<RefreshLayout>castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mLvCool = null;
        target.mLayoutRefresh = null;
    }
}
