/*
 * Lets the friend list presenter show a loaded list and turn its refresh indicator on or off.
 */
package com.ixvatra.alumni.ui.chat.friend;

import com.ixvatra.alumni.model.FriendListModel;
import com.ixvatra.alumni.presenter.IView;

public interface IFriendListView extends IView {

    void setRefreshing(boolean isRefreshing);

    void showListView(FriendListModel friendList);
}
