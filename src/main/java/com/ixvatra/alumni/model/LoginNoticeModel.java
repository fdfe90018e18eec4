/*
 * Holds one notice URL string, which is set and read through plain accessors and printed in quotes
 * by toString.
 */
package com.ixvatra.alumni.model;

/**
 * 首次登录须知
 */
public class LoginNoticeModel extends BaseModel {

    private String noticeUrl;

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    @Override
    public String toString() {
        return "LoginNoticeModel{" +
                "noticeUrl='" + noticeUrl + '\'' +
                '}';
    }
}
