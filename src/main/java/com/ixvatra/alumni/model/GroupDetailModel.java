/*
 * Plain holder whose accessors store and return the given objects; the member list's field and
 * accessors keep the spelling groupMemebers, which any code using them must match.
 */
package com.ixvatra.alumni.model;

import java.util.List;

/**
 * 群组详情：群组和成员
 */
public class GroupDetailModel extends BaseModel {

    private GroupModel groupModel;

    private List<GroupMemberModel> groupMemebers;

    public GroupModel getGroupModel() {
        return groupModel;
    }

    public void setGroupModel(GroupModel groupModel) {
        this.groupModel = groupModel;
    }

    public List<GroupMemberModel> getGroupMemebers() {
        return groupMemebers;
    }

    public void setGroupMemebers(List<GroupMemberModel> groupMemebers) {
        this.groupMemebers = groupMemebers;
    }
}
