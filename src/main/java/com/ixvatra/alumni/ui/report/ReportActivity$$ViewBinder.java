/*
 * Connects the report screen's title bar layout and report text field to the activity's fields by
 * view id; bind runs when the activity calls ButterKnife.bind(this), and unbind nulls both fields
 * so the activity no longer holds the views.
 */
package com.ixvatra.alumni.ui.report;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class ReportActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.report.ReportActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required lookup: binding fails if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mLayoutTitlebar'");
        target.mLayoutTitlebar = finder.castView(view, R.id.titlebar, "field 'mLayoutTitlebar'");
        view = finder.findRequiredView(source, R.id.et_report, "field 'mEtReport'");
        target.mEtReport = finder.castView(view, R.id.et_report, "field 'mEtReport'");
    }

    @Override public void unbind(T target) {
        target.mLayoutTitlebar = null;
        target.mEtReport = null;
    }
}
