/*
 * Bundles three separate FriendModel lists, unionList, classList and linkManList. Each list is set
 * and read on its own, with no merging or de-duplication between them. A list that was never set
 * stays null. toString prints all three through FriendModel's own toString.
 */
package com.ixvatra.alumni.model;

import java.util.List;

public class FriendListModel extends BaseModel {


    private List<FriendModel> unionList;

    private List<FriendModel> classList;

    private List<FriendModel> linkManList;

    public List<FriendModel> getUnionList() {
        return unionList;
    }

    public void setUnionList(List<FriendModel> unionList) {
        this.unionList = unionList;
    }

    public List<FriendModel> getClassList() {
        return classList;
    }

    public void setClassList(List<FriendModel> classList) {
        this.classList = classList;
    }

    public List<FriendModel> getLinkManList() {
        return linkManList;
    }

    public void setLinkManList(List<FriendModel> linkManList) {
        this.linkManList = linkManList;
    }

    @Override
    public String toString() {
        return "FriendListModel{" +
                "unionList=" + unionList +
                ", classList=" + classList +
                ", linkManList=" + linkManList +
                '}';
    }
}
