/*
 * Declares group and society requests: details by group id or hx id, application lists and their
 * handling, member changes, society lists, tags, profile and feed, addSocietyCool, and sending a
 * group application. Each method takes a RequestListener and returns void.
 */
package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.volley.RequestListener;

public interface GroupInteractor
{
    void getGroupDetail(String groupId, RequestListener requestListener);

    /**
     * Looks a group up by its hx id instead of its group id.
     */
    void getGroupDetailByHxId(String hxId, RequestListener requestListener);

    void getGroupApplyList(String groupId, RequestListener RequestListener);

    void groupAgreeApply(Integer applyId, RequestListener RequestListener);

    void groupRefusreApply(Integer applyId, RequestListener RequestListener);

    void groupIgnoreApplyList(String applyId, RequestListener RequestListener);

    /**
     * Takes the group id as an Integer, unlike the String ids in the other group calls.
     */
    void getGroupApplicantList(Integer groupId, RequestListener RequestListener);

    void deleteGroupUser(String groupId, String uid, RequestListener RequestListener);

    void addGroupUser(String groupId, String addUids, RequestListener RequestListener);

    /**
     * The implementation names these parameters name and queryCode, and forwards them in this order.
     */
    void getScoietyList(int limitStart, int limitEnd, String name, String queryCode, RequestListener RequestListener);

    void getScoietyTagList(RequestListener RequestListener);

    void getSocietyProfile(String groupId,int size, RequestListener RequestListener);

    void getSocietyFeedList(String groupId, String lastFeedId,int size, RequestListener RequestListener);

    void addSocietyCool(String groupId,RequestListener RequestListener);

    void sendGroupApply(String groupId, String uid, RequestListener RequestListener);
}
