/*
 * Pairs one GroupModel with a list of FeedListModel entries, each settable on its own; toString
 * nests their output.
 */
package com.ixvatra.alumni.model;

import java.util.List;

public class GroupProfileModel extends BaseModel {

    /**
     * Both fields have package access, so classes in this package can read or assign them without
     * going through the accessors.
     */
    GroupModel groupModel;

    List<FeedListModel> groupFeeds;

    public GroupModel getGroupModel() {
        return groupModel;
    }

    public void setGroupModel(GroupModel groupModel) {
        this.groupModel = groupModel;
    }

    public List<FeedListModel> getGroupFeeds() {
        return groupFeeds;
    }

    public void setGroupFeeds(List<FeedListModel> groupFeeds) {
        this.groupFeeds = groupFeeds;
    }

    @Override
    public String toString() {
        return "GroupProfileModel{" +
                "groupModel=" + groupModel +
                ", groupFeeds=" + groupFeeds +
                '}';
    }
}
