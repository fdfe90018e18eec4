/*
 * Friend, contact and blacklist operations, most of which pass straight to the HttpApi singleton
 * with the caller's listener. Two methods supply their own listener and store the answer in
 * AlumniApplication instead. setGloableParamsFriendMap rebuilds the app-wide friends collection,
 * and the no-argument getForbiddenMeList replaces the stored forbidden-me list. Both ignore
 * errors, so a failed request leaves the stored data as it was.
 */
package com.ixvatra.alumni.biz.interactor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.events.RefreshConversationListEvent;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.http.HttpApi;
import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.model.FriendListModel;
import com.ixvatra.alumni.model.FriendModel;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.volley.RequestListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FriendListInteractorImpl implements FriendListInteractor
{
    @Override
    public void getFriendList(RequestListener callback) {
        HttpApi.getInstance().getFriendList(callback);
    }

    @Override
    public void setGloableParamsFriendMap(final String schoolCode) {
        HttpApi.getInstance().getFriendList(new BaseObjectRequestListener<FriendListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FriendListModel friendListModel, String message) {
                LogUtil.e("friends = "+friendListModel.toString());
                // Clearing first means the collection ends up holding only this response's entries
                // plus the fixed entry below.
                if(AlumniApplication.getInstance().getFriends().size() > 0) {
                    AlumniApplication.getInstance().getFriends().clear();
                }
                // Adds a fixed entry keyed by schoolCode plus "_100000" with an empty FriendModel;
                // for schoolCode "S1" the key is "S1_100000".
                AlumniApplication.getInstance().getFriends().put(schoolCode+"_100000", new FriendModel());
                // Link men, classes and unions are put in that order, each keyed by its third
                // code.
                for(FriendModel friend:friendListModel.getLinkManList()) {
                    AlumniApplication.getInstance().getFriends().put(friend.getThirdCode(),friend);
                }
                for(FriendModel friend:friendListModel.getClassList()) {
                    AlumniApplication.getInstance().getFriends().put(friend.getThirdCode(),friend);
                }
                for(FriendModel friend:friendListModel.getUnionList()) {
                    AlumniApplication.getInstance().getFriends().put(friend.getThirdCode(), friend);
                }

                // Posted only after the collection has been filled, so subscribers see the full
                // set.
                EventBus.getDefault().post(new RefreshConversationListEvent());
            }

            // A failed request changes nothing and posts no event.
            @Override
            public void onError(int err_code, String message) {

            }
        });
    }

    @Override
    public void getFriendApplyList(RequestListener callback) {
        HttpApi.getInstance().getFriendApplyList(callback);
    }

    @Override
    public void ignoreApplyList(String applyIds, RequestListener callback) {
        HttpApi.getInstance().ignoreApplyList(applyIds, callback);
    }

    @Override
    public void agreeApply(Integer applyId, RequestListener callback) {
        HttpApi.getInstance().agreeApply(applyId, callback);
    }

    @Override
    public void getForbiddenMeList(RequestListener callback) {
        HttpApi.getInstance().getForbiddenMeList(callback);
    }

    @Override
    public void getForbiddenMeList() {
        // Delegates to the overload that takes a listener, so the request uses the same HttpApi
        // call.
        this.getForbiddenMeList(new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                LogUtil.e("getForbiddenMeList = " + data);
                if(data != null){
                    // data is turned into a String and parsed as a JSON object. For
                    // {"forbiddenList":["u1","u2"]}, the stored list holds two ids.
                    JSONObject jsonObject = JSON.parseObject(String.valueOf(data));
                    List<String> blacklist = JSON.parseArray(jsonObject.getString("forbiddenList"), String.class);
                    // A missing list does not overwrite the stored one; an empty list clears it.
                    if (blacklist != null) {
                        AlumniApplication.getInstance().setForbiddenMeList(blacklist);
                    }
                }
            }

            @Override
            public void onError(int err_code, String message) {
            }
        });
    }

    @Override
    public void forbiddenLinkMan(String fid, RequestListener RequestListener) {
        HttpApi.getInstance().forbiddenLinkMan(fid, RequestListener);
    }

    @Override
    public void delLinkMan(String fid, RequestListener RequestListener) {
        HttpApi.getInstance().delLinkMan(fid,RequestListener);
    }

    @Override
    public void getFriendsCondition(RequestListener RequestListener) {
        HttpApi.getInstance().getFriendsCondition(RequestListener);
    }

    @Override
    public void findFriends(List<FilterModel> tags, String keyword, int limitStart, int limitEnd, RequestListener RequestListener) {
        HttpApi.getInstance().findFriends(tags, keyword, limitStart, limitEnd, RequestListener);
    }

    @Override
    public void sendFriendApply(String uid, String fid, RequestListener RequestListener) {
        HttpApi.getInstance().sendFriendApply(uid,fid, RequestListener);
    }
}
