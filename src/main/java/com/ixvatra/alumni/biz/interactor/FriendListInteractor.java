package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.volley.RequestListener;

import java.util.List;

public interface FriendListInteractor
{

    /**
     * 好友列表
     */
    void getFriendList(RequestListener callback);

    /**
     * Fetches friends and refills the application-wide friend map keyed by third code. schoolCode
     * builds one extra key of the form schoolCode_100000.
     */
    void setGloableParamsFriendMap(String schoolCode);

    /**
     * 好友申请列表
     * @param callback
     */
    public void getFriendApplyList(RequestListener callback);

    /**
     *  忽略好友申请列表
     * @param applyIds
     * @param callback
     */
    public void ignoreApplyList(String applyIds,RequestListener callback);

    /**
     * 同意好友申请
     * @param applyId
     * @param callback
     */
    public void agreeApply(Integer applyId,RequestListener callback);

    /**
     * 获取拉黑我的人的uid
     * @param callback
     */
    void getForbiddenMeList(RequestListener callback);

    /**
     * This overload has no callback. It fetches the users who blocked me and stores them in the
     * application.
     */
    public void getForbiddenMeList();

    /**
     * 拉黑
     * @param fid
     * @param RequestListener
     */
    void forbiddenLinkMan(String fid, RequestListener RequestListener);

    /**
     * 删除联系人
     * @param fid
     * @param RequestListener
     */
    void delLinkMan(String fid, RequestListener RequestListener);

    /**
     * 获取好友筛选条件
     * @param RequestListener
     */
    void getFriendsCondition(RequestListener RequestListener);

    /**
     * 寻找同学
     * @param tags
     * @param keyword
     * @param limitStart
     * @param limitEnd
     * @param RequestListener
     */
    void findFriends(List<FilterModel> tags, String keyword, int limitStart,int limitEnd, RequestListener RequestListener);

    /**
     * 发送好友申请
     * @param uid 用户id
     * @param fid 好友id
     * @param RequestListener
     */
    void sendFriendApply(String uid,String fid, RequestListener RequestListener);
}
