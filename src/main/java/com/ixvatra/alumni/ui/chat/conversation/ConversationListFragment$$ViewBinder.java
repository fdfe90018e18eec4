/*
 * Fills the conversation list fragment's list view and swipe layout from the view found under each
 * resource id. Unbinding sets both fields back to null. If either id is missing, binding fails
 * with the quoted field name.
 */
package com.ixvatra.alumni.ui.chat.conversation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class ConversationListFragment$$ViewBinder<T extends com.ixvatra.alumni.ui.chat.conversation.ConversationListFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.mSwipeLayout = null;
  }
}
