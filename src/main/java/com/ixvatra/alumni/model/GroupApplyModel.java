/*
 * Holds a request to join a group: the applicant as an AuthorModel, the request id, the target
 * group id and an int status. The status is stored without interpretation. Unlike several of the
 * other models, this class does not override toString.
 */
package com.ixvatra.alumni.model;

/**
 * 申请入群对象
 */

public class GroupApplyModel extends BaseModel {

    /**
     * 申请对象
     */
    private AuthorModel author;

    /**
     * 申请ID
     */
    private int applyId;
    /**
     * 群组ID
     */
    private int groupId;
    /**
     * 申请状态
     */
    private int status;

    /**
     * Returns the applicant as a full AuthorModel, so the applicant's profile fields can be read
     * without a separate lookup by id.
     */
    public AuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorModel author) {
        this.author = author;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApplyId() {
        return applyId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getStatus() {
        return status;
    }
}
