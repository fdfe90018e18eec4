/*
 * View contract for a group profile screen: the presenter reads the group id, uid, last id and
 * size from it, and pushes back the profile, a feed list, or a call that marks the feed list as
 * null.
 */
package com.ixvatra.alumni.ui.society.profile;

import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.model.GroupProfileModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface ISocietyProfile extends IView {
	public String getGroupId();
	public String getUid();
	public String getLastId();
	public int getSize();
	public void setGroupProfile(GroupProfileModel profile);
	public void setGroupFeedList(List<FeedListModel> feedList);
	public void setNullGroupFeedList();
}
