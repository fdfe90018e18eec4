/*
 * Bundles one list entry: the feed content, its author, its tags and its groups, and it is
 * serializable through BaseModel. Accessors store and return the given objects and lists as they
 * are, with no checks, so null stays null. toString joins each part's own toString and prints
 * "null" for a missing part.
 */
package com.ixvatra.alumni.model;

import java.util.List;

/**
 * 说说列表的一项
 */
public class FeedListModel extends BaseModel {

    private FeedOfThingModel feed;

    private AuthorModel author;

    private List<TagItemModle> tags;

    private List<GroupModel> groupModels;

    public FeedOfThingModel getFeed() {
        return feed;
    }

    public void setFeed(FeedOfThingModel feed) {
        this.feed = feed;
    }

    public AuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorModel author) {
        this.author = author;
    }

    public List<TagItemModle> getTags() {
        return tags;
    }

    public void setTags(List<TagItemModle> tags) {
        this.tags = tags;
    }

    public List<GroupModel> getGroupModels() {
        return groupModels;
    }

    public void setGroupModels(List<GroupModel> groupModels) {
        this.groupModels = groupModels;
    }

    @Override
    public String toString() {
        return "FeedListModel{" +
                "feed=" + feed +
                ", author=" + author +
                ", tags=" + tags +
                ", groupModels=" + groupModels +
                '}';
    }
}
