package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.volley.RequestListener;

import java.io.File;

/**
 * All calls are asynchronous and report only through the listener.
 */
public interface UserInteractor
{
    void login(String userName, String password, RequestListener RequestListener);

    /**
     * Same as login, but it also sends loginCode.
     */
    void newLogin(String userName, String password, String loginCode, RequestListener RequestListener);

    void getLoginNotice(RequestListener RequestListener);

    void getSchoolList(RequestListener RequestListener);

    void getLoginTagList(RequestListener RequestListener);

    void uploadUserTag(String tagString, RequestListener RequestListener);

    void uploadUserPic(File file, RequestListener RequestListener);

    void updatePwd(String oldPwd, String newPwd, RequestListener RequestListener);

    void sendVerifyCode(String phoneNum, RequestListener RequestListener);

    /**
     * The code here is the one requested by sendVerifyCode for the same phone number.
     */
    void resetPwd(String phoneNum, String code, String newPwd, RequestListener RequestListener);

    void forgetPwd(String phoneNum, RequestListener RequestListener);

    void logout(RequestListener RequestListener);

    void userReport(String uid, String desc, RequestListener RequestListener);

    void getTagList(RequestListener RequestListener);
}
