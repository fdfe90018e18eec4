/*
 * Butter Knife binder for SystemMessageAvtivity. It finds the required load-more progress bar and
 * list by resource id, casts them into the target's fields, and clears both in unbind.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.view.View;

import com.ixvatra.alumni.R;

public class SystemMessageAvtivity$$ViewBinder<T extends com.ixvatra.alumni.ui.chat.group.SystemMessageAvtivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pb_load_more, "field 'loadmorePB'");
        target.loadmorePB = finder.castView(view, R.id.pb_load_more, "field 'loadmorePB'");
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = finder.castView(view, R.id.list, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.loadmorePB = null;
        target.listView = null;
    }
}
