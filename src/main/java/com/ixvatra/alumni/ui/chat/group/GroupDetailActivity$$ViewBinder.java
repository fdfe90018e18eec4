/*
 * Butter Knife binder that fills the six @Bind fields of GroupDetailActivity from the inflated
 * layout and clears them again in unbind.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.view.View;

import com.ixvatra.alumni.R;

public class GroupDetailActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.chat.group.GroupDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by resource id and must be present; findRequiredView fails with
        // the quoted field description if the id is missing. castView then casts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.siv_header, "field 'sivHeader'");
        target.sivHeader = finder.castView(view, R.id.siv_header, "field 'sivHeader'");
        view = finder.findRequiredView(source, R.id.tv_header, "field 'tvHeader'");
        target.tvHeader = finder.castView(view, R.id.tv_header, "field 'tvHeader'");
        view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'");
        target.llHeader = finder.castView(view, R.id.ll_header, "field 'llHeader'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.gv_group_members, "field 'gvGroupMembers'");
        target.gvGroupMembers = finder.castView(view, R.id.gv_group_members, "field 'gvGroupMembers'");
        view = finder.findRequiredView(source, R.id.btn_group_chat, "field 'btnGroupChat'");
        target.btnGroupChat = finder.castView(view, R.id.btn_group_chat, "field 'btnGroupChat'");
    }

    /**
     * Nulls every bound field so the activity no longer holds references to its views after
     * teardown.
     */
    @Override public void unbind(T target) {
        target.sivHeader = null;
        target.tvHeader = null;
        target.llHeader = null;
        target.tvName = null;
        target.gvGroupMembers = null;
        target.btnGroupChat = null;
    }
}
