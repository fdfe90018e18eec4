/*
 * Connects the seven views of the society screen to the activity's fields by id: the main list
 * with its refresh layout inside the original panel, and the search field, cancel button and
 * result list inside the search panel. SocietyActivity.initView triggers bind before it registers
 * any listener, and SocietyActivity.onDestroy triggers unbind. After unbind every field is null,
 * which is why callbacks that might arrive late, such as onLoad, check the refresh layout for null
 * first.
 */
package com.ixvatra.alumni.ui.society;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.widget.RefreshLayout;

public class SocietyActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.society.SocietyActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so binding fails if the layout lacks any one of these ids
        // instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.lv_society, "field 'mLvSociety'");
        target.mLvSociety = finder.castView(view, R.id.lv_society, "field 'mLvSociety'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
        target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
        view = finder.findRequiredView(source, R.id.layout_original, "field 'mLayoutOriginal'");
        target.mLayoutOriginal = finder.castView(view, R.id.layout_original, "field 'mLayoutOriginal'");
        view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
        target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
        target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
        view = finder.findRequiredView(source, R.id.lv_search, "field 'mLvSearch'");
        target.mLvSearch = finder.castView(view, R.id.lv_search, "field 'mLvSearch'");
    }

    /**
     * Clears every field set in bind so the destroyed activity keeps no reference to its views.
     */
    @Override public void unbind(T target) {
        target.mLvSociety = null;
        target.mLayoutRefresh = null;
        target.mLayoutOriginal = null;
        target.mLayoutSearch = null;
        target.mEtSearch = null;
        target.mBtnCancel = null;
        target.mLvSearch = null;
    }
}
