/*
 * Holds one friend request: its int applyId, the requesting user as an AuthorModel, and an int
 * status. All are stored as given, and nothing here interprets the status value.
 */
package com.ixvatra.alumni.model;

public class FriendApplyModel extends BaseModel {

    private int applyId;

    private AuthorModel author;

    private int status;

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApplyId() {

        return applyId;
    }

    public int getStatus() {
        return status;
    }

    public AuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorModel author) {
        this.author = author;
    }
}
