/*
 * Wraps the app's server endpoints in methods that build a request body and hand it to
 * RequestManager along with the caller's listener. Most calls build a fastjson JSONObject and go
 * through the chain of private post overloads. Unless told not to, that chain appends a userToken
 * object made of school code, student number and token, then sends the object as a JSON string to
 * Constant.URL_BASE plus the endpoint path. The two image uploads send a RequestMap with the file
 * and flat credentials instead, and suggest issues a plain GET. The class is a process-wide
 * singleton, and init must run first because the Context it stores feeds every token and
 * UserManage lookup.
 */
package com.ixvatra.alumni.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.model.FeedPublishModel;
import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.util.Constant;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.SPUitls;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.volley.RequestListener;
import com.ixvatra.alumni.volley.RequestManager;
import com.ixvatra.alumni.volley.RequestMap;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络接口类.
 */
public class HttpApi {
    /**
     * Set only by init and read by getUserToken and every UserManage lookup, so it stays null
     * until init has run.
     */
    private Context mContext;

    /**
     * Prefix for every request; each endpoint path is appended to it by plain string
     * concatenation, with no separator added or removed.
     */
    private final String URL = Constant.URL_BASE;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile HttpApi instance;
    private Map<String, String> headers;

    private HttpApi() {}

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static HttpApi getInstance() {
        if (instance == null) {
            synchronized (HttpApi.class) {
                if (instance == null) {
                    instance = new HttpApi();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before any API method, since it stores the Context used for token and user
     * lookups and initializes RequestManager with it; calling it again replaces the stored
     * Context.
     */
    public void init(Context context) {
        this.mContext = context;
        RequestManager.getInstance().init(context);
    }

    /**
     * Built fresh on each call, so it reflects the login state at the moment of the request.
     * schoolCode comes from SPUitls with "4" as the fallback when nothing is stored, while
     * studentNo and token come from UserManage.
     */
    private JSONObject getUserToken() {
        JSONObject userToken = new JSONObject();
        userToken.put("schoolCode", SPUitls.get(mContext, "schoolCode",
                "4"));
        userToken.put("studentNo", UserManage.getInstance(mContext)
                .getStudentNo());
        userToken.put("token", UserManage.getInstance(mContext).getToken());
        return userToken;
    }

    /**
     * Variant used by the image uploads. A null params becomes an empty RequestMap, and when
     * requested the userToken is added as its JSON text rather than as a nested object like the
     * JSON variant does. Headers are passed through unchanged, even when null.
     */
    private void post(String url, RequestMap params,
                      Map<String, String> headers, RequestListener listener,
                      boolean hasUserToken) {
        if (params == null)
            params = new RequestMap();
        if (hasUserToken)
            params.put("userToken", getUserToken().toString());
        LogUtil.e("request = " + url);
        RequestManager.getInstance().post(URL + url,
                params, headers,
                listener, 0);
    }

    /**
     * Core path for nearly every endpoint. Caller-supplied headers are used as given and so must
     * carry their own Content-Type; only a null headers argument gets the application/json
     * default.
     */
    private void post(String url, JSONObject params,
                      Map<String, String> headers, RequestListener listener,
                      boolean hasUserToken) {
        Map<String, String> m = new HashMap<>();
        if (headers == null) {
            m.put("Content-Type", "application/json");
            headers = m;
        }
        // Null params, as from post(url, listener), become an empty object, so a token-only body
        // such as {"userToken":{...}} is still sent.
        if (params == null)
            params = new JSONObject();
        // Put after the caller's fields, so it replaces any userToken key the caller may have set;
        // the token stays a nested object inside the serialized body.
        if (hasUserToken)
            params.put("userToken", getUserToken());
        LogUtil.e("request = " + url);
        RequestManager.getInstance().post(URL + url,
                params.toString(), headers,
                listener, 0);
    }

    /**
     * Lets a caller supply its own headers while still attaching the userToken.
     */
    private void post(String url, JSONObject params,
                      Map<String, String> headers, RequestListener listener) {
        post(url, params, headers, listener, true);
    }

    /**
     * login, getSchoolList, forgetPwd, sendVerifyCode, resetPwd, newLogin and getLoginNotice call
     * this with false, so their bodies carry no userToken.
     */
    private void post(String url, JSONObject params, RequestListener listener,
                      boolean hasUserToken) {
        post(url, params, null, listener, hasUserToken);
    }

    /**
     * Default for authenticated calls: JSON headers with the userToken attached.
     */
    private void post(String url, JSONObject params, RequestListener listener) {
        post(url, params, null, listener, true);
    }

    /**
     * Token-only request; the null params are turned into an empty object by the core overload.
     */
    private void post(String url, RequestListener listener) {
        post(url, null, listener);
    }

    /**
     * Skips the body-building path entirely, so no userToken, headers or parameters are added and
     * any query must already be part of url.
     */
    private void get(String url, RequestListener listener) {
        RequestManager.getInstance().get(URL + url, listener, 1);
    }

    /**
     * Sent without userToken, with the credentials in the body. schoolCode here comes from
     * UserManage rather than from the SPUitls value getUserToken uses, and platform is put as the
     * string "1".
     */
    public void login(String studentNo, String password,
                      RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("schoolCode", UserManage.getInstance(mContext)
                .getSchoolCode());
        params.put("studentNo", studentNo);
        params.put("password", password);
        params.put("platform", "1");
        post("mobile/user/v2/login", params, listener, false);
    }

    public void getFriendList(RequestListener listener) {
        post("mobile/user/v2/listLinkMan", null, listener);
    }

    public void getProfile(String uid, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("uid", uid);
        // Same endpoint as getProfileByHxId; only the lookup key differs, uid here and hxId there.
        post("mobile/user/v2/profile", params, listener);
    }

    public void getProfileByHxId(String hxId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("hxId", hxId);
        post("mobile/user/v2/profile", params, listener);
    }

    /**
     * Both fields are sent as empty strings, and no userToken is attached.
     */
    public void getSchoolList(RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("schoolCode", "");
        params.put("schoolName", "");
        post("mobile/school/schoolList", params, listener, false);
    }

    /**
     * Same endpoint and same effective body as getUserTagList: the null params here and the empty
     * object there both end up as {"userToken":{...}}.
     */
    public void getLoginTagList(RequestListener listener) {
        post("mobile/tag/listTag", listener);
    }

    /**
     * No userToken is attached; the school code comes from UserManage and the student number from
     * the caller.
     */
    public void forgetPwd(String studentNo, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("schoolCode", UserManage.getInstance(mContext)
                .getSchoolCode());
        params.put("studentNo", studentNo);
        post("mobile/user/v2/forgetPwd", params, listener, false);
    }

    public void uploadUserTag(String tagCodes, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("tagCodes", tagCodes);
        post("mobile/user/v2/addTag", params, listener);
    }

    /**
     * Goes through the RequestMap overload with hasUserToken false. Instead, token, schoolCode and
     * studentNo are sent as separate flat fields beside the file under "imgfile", all read from
     * UserManage.
     */
    public void uploadUserPic(File file, RequestListener listener) {
        RequestMap params = new RequestMap();
        String token = UserManage.getInstance(mContext).getToken();
        String schoolCode = UserManage.getInstance(mContext)
                .getSchoolCode();
        String studentNo = UserManage.getInstance(mContext).getStudentNo();
        params.put("imgfile", file);
        params.put("token", token);
        params.put("schoolCode", schoolCode);
        params.put("studentNo", studentNo);
        post("mobile/user/updateHeadPic", params, null, listener, false);
    }

    public void getGroupDetail(String groupId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        // Same endpoint as getGroupDetailByHxId, keyed by groupId instead of hxId.
        post("mobile/group/groupDetail", params, listener);
    }

    public void getGroupDetailByHxId(String hxId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("hxId", hxId);
        post("mobile/group/groupDetail", params, listener);
    }

    /**
     * Paged by lastId and size rather than by the limitStart/limitEnd pair used by offset-style
     * lists such as getFeedListOfPerson.
     */
    public void getFeedList(String lastId, int size, String queryCode,
                            RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("lastId", lastId);
        params.put("size", size);
        params.put("queryCode", queryCode);
        post("mobile/feed/listFeed", params, listener);
    }

    public void getFeedListOfPerson(int limitStart, int limitEnd,
                                    String queryCode, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("limitStart", limitStart);
        params.put("limitEnd", limitEnd);
        params.put("queryCode", queryCode);
        post("mobile/feed/findFriendsByTags", params, listener);
    }

    public void getFeedDetail(String id, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("feedId", id);
        post("mobile/feed/detailFeed", params, listener);
    }

    public void getFriendApplyList(RequestListener listener) {
        JSONObject params = new JSONObject();
        // The friend and group apply calls send the current uid as userId in addition to the
        // userToken, both taken from the same UserManage instance.
        params.put("userId", UserManage.getInstance(mContext).getUid());
        post("mobile/friend/getApplyList", params, listener);
    }

    public void agreeApply(Integer applyId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManage.getInstance(mContext).getUid());
        params.put("applyId", applyId);
        post("mobile/friend/agreeApply", params, listener);
    }

    public void ignoreApplyList(String applyIds, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManage.getInstance(mContext).getUid());
        params.put("applyIds", applyIds);
        post("mobile/friend/ignoreApplyList", params, listener);
    }

    public void getGroupApplyList(String groupId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManage.getInstance(mContext).getUid());
        params.put("groupId", groupId);
        post("mobile/group/applyList", params, listener);
    }

    public void groupAgreeApply(Integer applyId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManage.getInstance(mContext).getUid());
        params.put("applyId", applyId);
        post("mobile/group/agreeApply", params, listener);
    }

    public void groupRefusreApply(Integer applyId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManage.getInstance(mContext).getUid());
        params.put("applyId", applyId);
        // Posts to the rejectApply endpoint with the same userId/applyId body as groupAgreeApply.
        post("mobile/group/rejectApply", params, listener);
    }

    public void groupIgnoreApplyList(String applyIds, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManage.getInstance(mContext).getUid());
        params.put("applyIds", applyIds);
        post("mobile/group/ignoreApplyList", params, listener);
    }

    /**
     * groupId is an Integer here and so is serialized as a JSON number, whereas getGroupApplyList
     * sends the String it receives.
     */
    public void getGroupApplicantList(Integer groupId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManage.getInstance(mContext).getUid());
        params.put("groupId", groupId);
        post("mobile/group/applicantList", params, listener);
    }

    /**
     * Paged like getFeedList, by lastId and size, but scoped to one feed.
     */
    public void getFeedCommentList(String feedId, String lastId, int size,
                                   RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("feedId", feedId);
        params.put("lastId", lastId);
        params.put("size", size);
        post("mobile/feed/comment/listComment", params, listener);
    }

    public void feedPraise(String feedId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("feedId", feedId);
        post("mobile/feed/addPraise", params, listener);
    }

    /**
     * Same praise action as feedPraise, but for a single comment, and sent to the comment
     * endpoint.
     */
    public void feedCommentPraise(String commentId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("commentId", commentId);
        post("mobile/feed/comment/addPraise", params, listener);
    }

    public void getUserTagList(RequestListener listener) {
        JSONObject params = new JSONObject();
        post("mobile/tag/listTag", params, listener);
    }

    public void sendFeedComment(String feedId, String content,
                                RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("feedId", feedId);
        params.put("content", content);
        post("mobile/feed/comment/addComment", params, listener);
    }

    /**
     * Same body as sendFeedComment plus toUserId, sent to the addReply endpoint.
     */
    public void sendFeedCommentReply(String feedId, String content,
                                     String toUserId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("feedId", feedId);
        params.put("content", content);
        params.put("toUserId", toUserId);
        post("mobile/feed/comment/addReply", params, listener);
    }

    public void publishFeed(FeedPublishModel feedPublishModel, String tagIds,
                            RequestListener listener) {
        JSONObject params = new JSONObject();
        // The model is nested under "feed", and fastjson turns it into JSON when the body is
        // serialized, so its getters decide which fields are sent.
        params.put("feed", feedPublishModel);
        params.put("tagIds", tagIds);
        post("mobile/feed/addFeed", params, listener);
    }

    /**
     * Same field layout as uploadUserPic, with the file under "imgfile" and flat credentials
     * instead of a userToken, but sent to the feed image endpoint.
     */
    public void publishFeedImg(File file, RequestListener listener) {
        RequestMap params = new RequestMap();
        String token = UserManage.getInstance(mContext).getToken();
        String schoolCode = UserManage.getInstance(mContext)
                .getSchoolCode();
        String studentNo = UserManage.getInstance(mContext).getStudentNo();
        params.put("imgfile", file);
        params.put("token", token);
        params.put("schoolCode", schoolCode);
        params.put("studentNo", studentNo);
        post("mobile/feed/updateImg", params, null, listener, false);
    }

    public void updateUserSign(String sign, RequestListener listener) {
        JSONObject params = new JSONObject();
        // The caller's text is sent under the key selfIntro.
        params.put("selfIntro", sign);
        post("mobile/user/v2/updateSelfIntro", params, listener);
    }

    public void getForbiddenMeList(RequestListener listener) {
        post("mobile/user/v2/forbiddenMeList", listener);
    }

    public void forbiddenLinkMan(String forbiddenId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("forbiddenId", forbiddenId);
        post("mobile/user/v2/forbiddenLinkMan", params, listener);
    }

    /**
     * All uids to remove travel in the single delUids string.
     */
    public void delLinkMan(String delUids, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("delUids", delUids);
        post("/mobile/user/v2/delLinkMan", params, listener);
    }

    /**
     * Removes users from a group; the ids are passed through as one string, as in addGroupUser.
     */
    public void deleteGroupUser(String groupId, String deleteUserIds,
                                RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        params.put("deleteUserIds", deleteUserIds);
        post("/mobile/group/deleteGroupUser", params, listener);
    }

    public void addGroupUser(String groupId, String addUserIds,
                             RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        params.put("addUserIds", addUserIds);
        post("/mobile/group/addGroupUser", params, listener);
    }

    /**
     * Same endpoint and flag as receiveAuthCode, but sent without a userToken, which
     * receiveAuthCode does attach.
     */
    public void sendVerifyCode(String mobilePhone, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("mobilePhone", mobilePhone);
        params.put("flag", "1");
        post("mobile/user/v2/receiveAuthCode", params, listener, false);
    }

    public void updatePwd(String oldPwd, String newPwd,
                          RequestListener listener) {
        JSONObject params = new JSONObject();
        // The current password goes under oldPassWord and the new one under password.
        params.put("oldPassWord", oldPwd);
        params.put("password", newPwd);
        post("mobile/user/v2/modifyPassword", params, listener);
    }

    /**
     * No userToken is attached; the auth code, student number and new password travel in the body
     * with the school code from UserManage.
     */
    public void resetPwd(String authCode, String studentNo, String password,
                         RequestListener listener) {
        String schoolCode = UserManage.getInstance(mContext).getSchoolCode();
        JSONObject params = new JSONObject();
        params.put("authCode", authCode);
        params.put("studentNo", studentNo);
        params.put("schoolCode", schoolCode);
        params.put("password", password);
        post("mobile/user/v2/resetPwd", params, listener, false);
    }

    /**
     * Posts to the reg endpoint without userToken. Unlike login, platform is put as the integer 1,
     * so it serializes as a JSON number rather than a string.
     */
    public void newLogin(String studentNo, String mobilePhone, String authCode,
                         RequestListener listener) {
        String schoolCode = UserManage.getInstance(mContext).getSchoolCode();
        JSONObject params = new JSONObject();
        params.put("schoolCode", schoolCode);
        params.put("studentNo", studentNo);
        params.put("mobilePhone", mobilePhone);
        params.put("authCode", authCode);
        params.put("platform", 1);
        post("mobile/user/v2/reg", params, listener, false);
    }

    /**
     * Offset-paged by limitStart/limitEnd, narrowed by name and queryCode.
     */
    public void getSocietyList(int limitStart, int limitEnd, String name,
                               String queryCode, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("limitStart", limitStart);
        params.put("limitEnd", limitEnd);
        params.put("name", name);
        params.put("queryCode", queryCode);
        post("mobile/group/groupList", params, listener);
    }

    public void getSocietyTagList(RequestListener listener) {
        JSONObject params = new JSONObject();
        post("mobile/group/groupConditions", params, listener);
    }

    /**
     * Sends a bare {} body, since no userToken is attached.
     */
    public void getLoginNotice(RequestListener listener) {
        JSONObject params = new JSONObject();
        post("mobile/user/v2/notice", params, listener, false);
    }

    public void getSocietyProfile(String groupId, int size,
                                  RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        params.put("size", size);
        post("mobile/group/groupDetailInfo", params, listener);
    }

    /**
     * Cursor-paged by lastId and size, like getFeedList, but limited to one group.
     */
    public void getSocietyFeedList(String groupId, String lastId, int size,
                                   RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        params.put("lastId", lastId);
        params.put("size", size);
        post("mobile/group/groupFeeds", params, listener);
    }

    public void addSocietyCool(String groupId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        post("mobile/group/addPraise", params, listener);
    }

    public void getProfileFeedList(String uid, int limitStart, int limitEnd,
                                   RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("uid", uid);
        params.put("limitStart", limitStart);
        params.put("limitEnd", limitEnd);
        post("mobile/user/v2/userFeeds", params, listener);
    }

    /**
     * feedId is an int here and serializes as a JSON number, while other feed calls send it as a
     * string.
     */
    public void deleteFeed(int feedId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("feedId", feedId);
        post("mobile/feed/deleteFeed", params, listener);
    }

    public void getFriendsCondition(RequestListener listener) {
        post("/mobile/user/v2/friendsCondition", listener);
    }

    public void receiveAuthCode(String mobilePhone, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("flag", "1");
        params.put("mobilePhone", mobilePhone);
        // Same endpoint and flag as sendVerifyCode, but the userToken is attached.
        post("/mobile/user/v2/receiveAuthCode", params, listener);
    }

    public void verifyAuthCode(String mobilePhone, String authCode,
                               RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("authCode", authCode);
        params.put("mobilePhone", mobilePhone);
        post("/mobile/user/v2/verifyAuthCode", params, listener);
    }

    /**
     * Offset-paged like getPraiseList, which differs only in its endpoint.
     */
    public void getCoolList(int limitStart, int limitEnd,
                            RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("limitStart", limitStart);
        params.put("limitEnd", limitEnd);
        post("mobile/user/v2/myCoolPersons", params, listener);
    }

    public void getPraiseList(int limitStart, int limitEnd,
                              RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("limitStart", limitStart);
        params.put("limitEnd", limitEnd);
        post("mobile/user/v2/myPraisePersons", params, listener);
    }

    /**
     * The body holds only the userToken, which getUserToken reads at call time, so this must run
     * before the local credentials are cleared.
     */
    public void logout(RequestListener listener) {
        JSONObject params = new JSONObject();
        post("mobile/user/logout", params, listener);
    }

    /**
     * userId comes from the caller rather than from UserManage, unlike the apply-handling calls.
     */
    public void sendFriendApply(String userId, String targetId,
                                RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", userId);
        params.put("targetId", targetId);
        post("mobile/friend/submitFriendApply", params, listener);
    }

    /**
     * Each filter adds a top-level key named by getPramsName, so duplicate names keep the last
     * value. For example, filters (grade, "a") then (grade, "b") send grade="b". A filter named
     * name, limitStart or limitEnd is overwritten by the fixed fields put afterwards. When
     * Utils.listIsEmpty reports the list empty, the loop is skipped.
     */
    public void findFriends(List<FilterModel> tags, String name, int limitStart,
                            int limitEnd, RequestListener listener) {
        JSONObject params = new JSONObject();
        if (!Utils.listIsEmpty(tags)) {
            for (FilterModel model : tags) {
                params.put(model.getPramsName(), model.getValue());
            }
        }
        params.put("name", name);
        params.put("limitStart", limitStart);
        params.put("limitEnd", limitEnd);
        post("/mobile/user/v2/findFriends", params, listener);
    }

    /**
     * Cursor-paged alert list, using lastId and size.
     */
    public void getFeedNoticeList(String lastId, int size,
                                  RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("lastId", lastId);
        params.put("size", size);
        post("mobile/alert/list", params, listener);
    }

    public void cleanFeedNoticeList(String userId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", userId);
        post("mobile/alert/readAll", params, listener);
    }

    public void cleanFeedNoticeById(String userId, int feedId,
                                    RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("userId", userId);
        // The feed id is sent under the key affectId, and the caller supplies userId.
        params.put("affectId", feedId);
        post("mobile/alert/readByFeed", params, listener);
    }

    public void userReport(String type, String content, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("type", type);
        params.put("content", content);
        post("mobile/report/addReport", params, listener);
    }

    /**
     * commentId is an int and serializes as a JSON number.
     */
    public void deleteFeedComment(int commentId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("commentId", commentId);
        post("mobile/feed/comment/deleteComment", params, listener);
    }

    /**
     * Praises a user rather than a feed, through the user endpoint.
     */
    public void praise(String bePraiseId, RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("bePraiseId", bePraiseId);
        post("/mobile/user/v2/praise", params, listener);
    }

    /**
     * Offset-paged list of the people who praised one feed.
     */
    public void getFeedPraiseList(String feedId, int limitStart, int limitEnd,
                                  RequestListener listener) {
        JSONObject params = new JSONObject();
        params.put("feedId", feedId);
        params.put("limitStart", limitStart);
        params.put("limitEnd", limitEnd);
        post("mobile/feed/listPraisePeoples", params, listener);
    }

    /**
     * 提交加入社团申请
     */
    public void sendGroupApply(String groupId, String uid, RequestListener listener) {
        // The caller supplies the applicant id, sent as userId, alongside the userToken.
        JSONObject params = new JSONObject();
        params.put("groupId", groupId);
        params.put("userId", uid);
        post("mobile/group/submitApply", params, listener);
    }

    /**
     * Sent through get, so no userToken or body is attached and the flag travels only as the query
     * string in the path.
     */
    public void suggest(RequestListener listener) {
        get("/mobile/suggest/list?flag=groupManager", listener);
    }

}
