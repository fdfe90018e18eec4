/*
 * Data holder for one feed notice: its own id, the related feed id, a creation time, text, an
 * image path and a deleted-entry count. Accessors only store and return values, and the int and
 * long fields stay 0 until set. toString lists all six fields and quotes the string ones.
 */
package com.ixvatra.alumni.model;

/**
 * 说说提醒
 */
public class FeedNoticeModel extends BaseModel {

    /**
     * The notice's own id, separate from affectId, which points at the feed it concerns.
     */
    private int id;

    /**
     * 相关说说id
     */
    private int affectId;

    private long createTime;

    private String content;

    private String headPic;

    /**
     * 清除的条数
     */
    private int delCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAffectId() {
        return affectId;
    }

    public void setAffectId(int affectId) {
        this.affectId = affectId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getDelCount() {
        return delCount;
    }

    public void setDelCount(int delCount) {
        this.delCount = delCount;
    }

    @Override
    public String toString() {
        return "FeedNoticeModel{" +
                "id=" + id +
                ", affectId=" + affectId +
                ", createTime=" + createTime +
                ", content='" + content + '\'' +
                ", headPic='" + headPic + '\'' +
                ", delCount=" + delCount +
                '}';
    }
}
