/*
 * Callbacks GroupDetailPresenter drives on GroupDetailActivity: string group id, detail display,
 * row removal, delete-mode and mute toggles, chat button state.
 */
package com.ixvatra.alumni.ui.chat.group;

import com.ixvatra.alumni.model.GroupDetailModel;
import com.ixvatra.alumni.presenter.IView;

public interface IGroupDetailView extends IView {
	String getGroupId();
	void refreshAdapter(boolean isDel);
	void updateView(GroupDetailModel data);
	void removeData(int position);
	void switchRemindSelect();
	void setBtnGroupChatEnable(boolean enabled);
}
