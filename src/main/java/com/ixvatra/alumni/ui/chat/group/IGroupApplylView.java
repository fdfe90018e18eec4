/*
 * Contract a group-application screen offers its presenter: its adapter, the numeric group id,
 * list updates and refresh.
 */
package com.ixvatra.alumni.ui.chat.group;

import com.ixvatra.alumni.model.GroupApplyModel;
import com.ixvatra.alumni.presenter.IView;
import com.ixvatra.alumni.ui.adapter.GroupApplyAdapter;

import java.util.List;

public interface IGroupApplylView extends IView {
	GroupApplyAdapter getAdapter();
	void refreshAdapter();
	void updateView(List<GroupApplyModel> data);
	Integer getGroupId();

}
