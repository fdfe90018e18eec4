/*
 * Holds what is sent when a feed is published: text, comma-joined image paths, a type string and
 * the id of the target group, all as strings. Accessors store and return values unchanged, with no
 * checks and no defaults beyond null.
 */
package com.ixvatra.alumni.model;

/**
 * 发布说说的内容
 */
public class FeedPublishModel extends BaseModel {

    private String content;

    /**
     * 图片路径，逗号分隔
     */
    private String img;

    private String type;

    private String sendGroupId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSendGroupId() {
        return sendGroupId;
    }

    public void setSendGroupId(String sendGroupId) {
        this.sendGroupId = sendGroupId;
    }
}
