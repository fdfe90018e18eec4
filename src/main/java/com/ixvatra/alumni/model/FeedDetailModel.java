/*
 * Gathers everything shown for one feed's detail: the author, the feed entry itself, its tags, the
 * users who praised it, its comment entries and related groups. Each setter keeps the reference it
 * receives. A list that was never set stays null rather than empty, so readers need a null check.
 */
package com.ixvatra.alumni.model;

import java.util.List;

/**
 * 说说详情数据封装
 */

public class FeedDetailModel extends BaseModel {


    /**
     * 说说作者
     */
    private AuthorModel author;

    private FeedOfThingModel feed;

    /**
     * 说说标签
     */
    private List<TagItemModle> tags;

    /**
     * 说说点赞用户
     */
    private List<AuthorModel> praisePeoples;

    /**
     * 评论信息
     */
    private List<FeedCommentListModel> commentListItems;

    /**
     * 群组信息
     */
    private List<GroupModel> groupModels;

    public AuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorModel author) {
        this.author = author;
    }

    public FeedOfThingModel getFeed() {
        return feed;
    }

    public void setFeed(FeedOfThingModel feed) {
        this.feed = feed;
    }

    public List<TagItemModle> getTags() {
        return tags;
    }

    public void setTags(List<TagItemModle> tags) {
        this.tags = tags;
    }

    /**
     * The users who praised the feed are whole AuthorModel objects, not just ids, so their names
     * and avatars are available directly.
     */
    public List<AuthorModel> getPraisePeoples() {
        return praisePeoples;
    }

    public void setPraisePeoples(List<AuthorModel> praisePeoples) {
        this.praisePeoples = praisePeoples;
    }

    public List<FeedCommentListModel> getCommentListItems() {
        return commentListItems;
    }

    public void setCommentListItems(List<FeedCommentListModel> commentListItems) {
        this.commentListItems = commentListItems;
    }

    public List<GroupModel> getGroupModels() {
        return groupModels;
    }

    public void setGroupModels(List<GroupModel> groupModels) {
        this.groupModels = groupModels;
    }

    @Override
    public String toString() {
        // Prints feed before author, although author is declared first. Each nested model prints
        // through its own toString, so one call logs every author and comment in full.
        return "FeedDetailModel{" +
                "feed=" + feed +
                ", tags=" + tags +
                ", author=" + author +
                ", praisePeoples=" + praisePeoples +
                ", commentListItems=" + commentListItems +
                ", groupModels=" + groupModels +
                '}';
    }
}
