/*
 * Pairs a list of groups with a search key string; both are simply stored and returned, and
 * toString prints them.
 */
package com.ixvatra.alumni.model;

import java.util.List;

public class SocietyListModel extends BaseModel {

    private List<GroupModel> groupList;

    private String searchKey;


    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setGroupList(List<GroupModel> groupList) {
        this.groupList = groupList;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public List<GroupModel> getGroupList() {
        return groupList;
    }

    public String getSearchKey() {
        return searchKey;
    }

    @Override
    public String toString() {
        return "SocietyListModel{" +
                "groupList=" + groupList +
                ", searchKey='" + searchKey + '\'' +
                '}';
    }
}
