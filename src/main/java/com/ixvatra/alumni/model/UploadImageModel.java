/*
 * Carries the url of an uploaded image as a serializable bean, with a getter, a setter and a
 * toString that prints the field.
 */
package com.ixvatra.alumni.model;

/**
 * 上传图片的结果
 */
public class UploadImageModel extends BaseModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UploadImageModel{" +
                "url='" + url + '\'' +
                '}';
    }
}
