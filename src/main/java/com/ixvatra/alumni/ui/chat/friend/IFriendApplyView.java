/*
 * Callbacks the friend apply presenter uses to show a loaded list, refresh the rows, read the
 * current adapter, and send the greeting after an accept.
 */
package com.ixvatra.alumni.ui.chat.friend;

import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.FriendApplyModel;
import com.ixvatra.alumni.presenter.IView;
import com.ixvatra.alumni.ui.adapter.FriendApplyAdapter;

import java.util.List;

public interface IFriendApplyView extends IView {
    void updateView(List<FriendApplyModel> friendApplyModelList);

    void refreshAdapter();

    FriendApplyAdapter getAdapter();

    void sendMsg(AuthorModel author);

}
