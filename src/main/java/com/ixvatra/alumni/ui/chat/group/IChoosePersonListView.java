/*
 * Contract a member-picking screen offers its presenter: numeric group id, member list display,
 * refresh, and whether it was opened from group detail.
 */
package com.ixvatra.alumni.ui.chat.group;

import com.ixvatra.alumni.model.GroupMemberModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface IChoosePersonListView extends IView {
	Integer getGroupId();
	void refreshAdapter();
	void updateView(List<GroupMemberModel> data);
	boolean isFromGroupDetail();

}
