/*
 * Holds one image path, which FeedPhotoAdapter joins to a fixed image host prefix.
 */
package com.ixvatra.alumni.model;

/**
 * 说说图片
 */
public class FeedPhotoModel extends BaseModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
