/*
 * Declares profile requests: a profile by uid or hx id, the signature update, profile feeds, cool
 * and praise lists, phone auth codes, and praise. All of them return void and report through a
 * RequestListener.
 */
package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.volley.RequestListener;

public interface ProfileInteractor
{
    void getProfile(String uid, RequestListener RequestListener);

    void getProfileByHxId(String hxId, RequestListener RequestListener);

    void updateSign(String sign, RequestListener RequestListener);

    void getProfileFeedList(String uid, int limitStart, int limitEnd, RequestListener RequestListener);

    void receiveAuthCode(String mobile, RequestListener RequestListener);

    void verifyAuthCode(String mobile, String authCode, RequestListener RequestListener);

    void getCoolList(int limitStart, int limitEnd, RequestListener RequestListener);

    void getPraiseList(int limitStart, int limitEnd, RequestListener RequestListener);

    void praise(String id, RequestListener RequestListener);
}
