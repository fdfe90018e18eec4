/*
 * Implements ProfileInteractor by forwarding each call, with its arguments unchanged, to the
 * HttpApi singleton; it holds no state.
 */
package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.http.HttpApi;
import com.ixvatra.alumni.volley.RequestListener;

public class ProfileInteractorImpl implements ProfileInteractor
{
    @Override
    public void getProfile(String uid, RequestListener RequestListener) {
        HttpApi.getInstance().getProfile(uid, RequestListener);
    }

    @Override
    public void getProfileByHxId(String hxId, RequestListener RequestListener) {
        HttpApi.getInstance().getProfileByHxId(hxId, RequestListener);
    }

    @Override
    public void updateSign(String sign, RequestListener RequestListener) {
        // Maps updateSign onto HttpApi.updateUserSign, the only method here whose HttpApi name
        // differs from its own.
        HttpApi.getInstance().updateUserSign(sign, RequestListener);
    }

    @Override
    public void getProfileFeedList(String uid, int limitStart, int limitEnd, RequestListener RequestListener) {
       HttpApi.getInstance().getProfileFeedList(uid, limitStart, limitEnd, RequestListener);
    }

    @Override
    public void receiveAuthCode(String mobile, RequestListener RequestListener) {
        // receiveAuthCode and verifyAuthCode are separate requests, and nothing here keeps the
        // mobile number between them.
        HttpApi.getInstance().receiveAuthCode(mobile, RequestListener);
    }

    @Override
    public void verifyAuthCode(String mobile, String authCode, RequestListener RequestListener) {
        HttpApi.getInstance().verifyAuthCode(mobile, authCode, RequestListener);
    }

    @Override
    public void getCoolList(int limitStart, int limitEnd, RequestListener RequestListener) {
        // The cool and praise lists page by limitStart and limitEnd.
        HttpApi.getInstance().getCoolList(limitStart, limitEnd, RequestListener);
    }

    @Override
    public void getPraiseList(int limitStart, int limitEnd, RequestListener RequestListener) {
        HttpApi.getInstance().getPraiseList(limitStart, limitEnd, RequestListener);
    }

    @Override
    public void praise(String bePraiseId, RequestListener RequestListener) {
        // The interface calls this parameter id; it is forwarded unchanged.
        HttpApi.getInstance().praise(bePraiseId, RequestListener);
    }
}
