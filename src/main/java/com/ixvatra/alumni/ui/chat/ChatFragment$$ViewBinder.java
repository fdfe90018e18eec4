/*
 * Binds the chat fragment's two list views and its title bar container to its fields by resource
 * id, and clears them again on unbind.
 */
package com.ixvatra.alumni.ui.chat;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvatra.alumni.R;

public class ChatFragment$$ViewBinder<T extends com.ixvatra.alumni.ui.chat.ChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description if the id is absent from the inflated
    // layout, so a layout change that drops one of these views breaks binding.
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.lv_friends, "field 'lvFriends'");
    target.lvFriends = finder.castView(view, R.id.lv_friends, "field 'lvFriends'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override
  public void unbind(T target) {
    target.lvMessage = null;
    target.lvFriends = null;
    target.titlebar = null;
  }
}
