/*
 * Holds the content of one feed: id, text, comma-joined small and large image paths, a type,
 * creation time, praise and comment counts, the praise flag and the author uid. Fields are set and
 * read only through plain accessors, and toString prints all ten, quoting the strings.
 */
package com.ixvatra.alumni.model;

/**
 * 说说内容
 */
public class FeedOfThingModel extends BaseModel {

    private int id;

    private String content;

    /**
     * 小图路径，逗号分隔
     */
    private String img;

    /**
     * 大图路径，逗号分隔
     */
    private String bigImg;

    /**
     * TEXT 或 IMAGE
     */
    private String type;

    /**
     * MyFeedAdapter reads this as epoch milliseconds and passes it straight to new Date.
     */
    private long createTime;

    private int praiseCount;

    private int commentCount;

    /**
     * The getter is isPraise() and the setter is setIsPraise(), so code that works by accessor
     * name must use these spellings.
     */
    private boolean isPraise;

    /**
     * 作者uid
     */
    private String sendId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the raw comma-joined list; MyFeedAdapter shows only its first entry, so
     * "a.jpg,b.jpg" gives "a.jpg", and it hides the photo when Utils.isEmpty accepts the value.
     */
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    @Override
    public String toString() {
        return "FeedOfThingModel{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", img='" + img + '\'' +
                ", bigImg='" + bigImg + '\'' +
                ", type='" + type + '\'' +
                ", createTime=" + createTime +
                ", praiseCount=" + praiseCount +
                ", commentCount=" + commentCount +
                ", isPraise=" + isPraise +
                ", sendId='" + sendId + '\'' +
                '}';
    }
}
