/*
 * Implements GroupInteractor by forwarding each call, with its arguments unchanged, to the HttpApi
 * singleton, and keeps no state. Results come back only through the RequestListener.
 */
package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.http.HttpApi;
import com.ixvatra.alumni.volley.RequestListener;

public class GroupInteractorImpl implements GroupInteractor
{
    @Override
    public void getGroupDetail(String groupId, RequestListener requestListener) {
        HttpApi.getInstance().getGroupDetail(groupId, requestListener);
    }

    @Override
    public void getGroupDetailByHxId(String hxId, RequestListener requestListener) {
        HttpApi.getInstance().getGroupDetailByHxId(hxId, requestListener);
    }

    @Override
    public void getGroupApplyList(String groupId, RequestListener RequestListener) {
        HttpApi.getInstance().getGroupApplyList(groupId, RequestListener);
    }

    @Override
    public void groupAgreeApply(Integer applyId, RequestListener RequestListener) {
        HttpApi.getInstance().groupAgreeApply(applyId, RequestListener);
    }

    /**
     * Agree and refuse take one Integer applyId, while groupIgnoreApplyList takes its applyId as a
     * String.
     */
    @Override
    public void groupRefusreApply(Integer applyId, RequestListener RequestListener) {
        HttpApi.getInstance().groupRefusreApply(applyId, RequestListener);
    }

    @Override
    public void groupIgnoreApplyList(String applyId, RequestListener RequestListener) {
        HttpApi.getInstance().groupIgnoreApplyList(applyId, RequestListener);
    }

    @Override
    public void getGroupApplicantList(Integer groupId, RequestListener RequestListener) {
        HttpApi.getInstance().getGroupApplicantList(groupId, RequestListener);
    }

    @Override
    public void deleteGroupUser(String groupId, String uid, RequestListener RequestListener) {
        HttpApi.getInstance().deleteGroupUser(groupId, uid, RequestListener);
    }

    @Override
    public void addGroupUser(String groupId, String addUids, RequestListener RequestListener) {
        // addUids is one String forwarded as is, while deleteGroupUser takes a single uid.
        HttpApi.getInstance().addGroupUser(groupId, addUids, RequestListener);
    }

    @Override
    public void getScoietyList(int limitStart, int limitEnd, String name, String queryCode, RequestListener RequestListener) {
        // The getScoietyList spelling exists only at this layer. HttpApi is called through
        // getSocietyList, and getScoietyTagList likewise calls getSocietyTagList.
        HttpApi.getInstance().getSocietyList(limitStart, limitEnd, name, queryCode, RequestListener);
    }

    @Override
    public void getScoietyTagList(RequestListener RequestListener) {
        HttpApi.getInstance().getSocietyTagList(RequestListener);
    }

    /**
     * The interface names this first parameter groupId; here it is societyId. The value passes
     * through untouched, as it does in getSocietyFeedList and addSocietyCool.
     */
    @Override
    public void getSocietyProfile(String societyId,int size, RequestListener RequestListener) {
        HttpApi.getInstance().getSocietyProfile(societyId, size, RequestListener);
    }

    @Override
    public void getSocietyFeedList(String societyId, String lastFeedId,int size, RequestListener RequestListener) {
        // Pages by lastFeedId and size rather than by limits.
        HttpApi.getInstance().getSocietyFeedList(societyId, lastFeedId, size, RequestListener);
    }

    @Override
    public void addSocietyCool(String societyId, RequestListener RequestListener) {
        HttpApi.getInstance().addSocietyCool(societyId, RequestListener);
    }

    @Override
    public void sendGroupApply(String groupId, String uid, RequestListener RequestListener) {
        HttpApi.getInstance().sendGroupApply(groupId, uid, RequestListener);
    }
}
