/*
 * Declares user account requests: login, school and tag lists, tag and picture uploads, password
 * change, reset and recovery, verify codes, logout and reports. Each call answers through a
 * RequestListener.
 */
package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.volley.RequestListener;

import java.io.File;

public interface UserInteractor
{
    void login(String studentNo, String password, RequestListener RequestListener);

    /**
     * Same as login, but it also sends authCode.
     */
    void newLogin(String studentNo, String mobilePhone, String authCode, RequestListener RequestListener);

    void getLoginNotice(RequestListener RequestListener);

    void getSchoolList(RequestListener RequestListener);

    void getLoginTagList(RequestListener RequestListener);

    void uploadUserTag(String tagString, RequestListener RequestListener);

    void uploadUserPic(File file, RequestListener RequestListener);

    /**
     * Takes the old password along with the new one, while resetPwd takes an authCode instead.
     */
    void updatePwd(String oldPwd, String newPwd, RequestListener RequestListener);

    void sendVerifyCode(String phoneNum, RequestListener RequestListener);

    /**
     * Takes authCode first, then studentNo, then the new password.
     */
    void resetPwd(String authCode, String studentNo, String password, RequestListener RequestListener);

    void forgetPwd(String studentNo, RequestListener RequestListener);

    void logout(RequestListener RequestListener);

    void userReport(String type, String content, RequestListener RequestListener);

    void getTagList(RequestListener RequestListener);
}
