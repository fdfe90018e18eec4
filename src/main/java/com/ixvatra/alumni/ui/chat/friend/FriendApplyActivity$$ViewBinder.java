/*
 * Fills the friend apply screen's list view from the view with that resource id, and sets it back
 * to null on unbind. A missing listview id makes binding fail.
 */
package com.ixvatra.alumni.ui.chat.friend;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class FriendApplyActivity$$ViewBinder<T extends com.ixvatra.alumni.ui.chat.friend.FriendApplyActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
