/*
 * Holds one user's profile as other users see it: counters for praises, feeds, unread alerts and
 * cools, identity and school fields, a friend status, several tag and group lists and a list of
 * recent feeds. Callers fill it through the setters and read it back through the getters. Apart
 * from toString, the only value computed here is the chat id, which is built on each call from
 * schoolCode and studentNo. The list setters keep the list they are given, so the model and the
 * caller share one list.
 */
package com.ixvatra.alumni.model;

import java.util.List;

public class ProfileModel extends BaseModel {

    /**
     * These are the values for friendStatus: 1 means not friends and no request sent, 2 means a
     * friend request is pending, 3 means already friends. friendStatus starts at 0, which matches
     * none of them, until setFriendStatus is called.
     */
    public static final int STATA_NO_FRIFEND = 1;//不是好友，未申请
    public static final int STATA_APPLY = 2;//好友申请
    public static final int STATA_FRIFEND = 3;//已经成为好友

    private int praiseCount;//获赞数
    private int feedCount;
    private int unreadAlterCount;
    private int coolCount;
    /**
     * Read through isCool() and written through setIsCool(); nothing here ties it to coolCount,
     * which is set on its own.
     */
    private boolean isCool;

    private String userName;
    private String headPic;
    private String schoolLogoPath;
    /**
     * Kept as a String, unlike the int counters above, so it can be null and must be parsed before
     * any arithmetic.
     */
    private String commentCount;
    /**
     * This flat string and the tagModels list are set independently; nothing in this class keeps
     * one in step with the other.
     */
    private String tags;
    //个人信息
    private String uid;
    private String mobilePhone;
    private String studentNo;
    private String selfIntro;
    private String schoolCode;
    private int friendStatus;
    private List<TagItemModle> tagModels;

    //群组
    private List<TagItemModle> allGroups;
    //查询条件
    private List<TagItemModle> queryCodes;
    //搜索共有属性
    private List<TagItemModle> propetiesCommon;
    //共同标签
    private List<TagItemModle> tagsCommon;
    //管理的群
    private List<TagItemModle> managerGroups;
    //所属班级
    private List<TagItemModle> classGroups;


    //普通用户微友最新动态列表
    private List<FeedListModel> lastFeeds;

    //环信聊天id
    private String chatId;

    /**
     * Builds the id fresh on every call as schoolCode, an underscore, then studentNo; for example,
     * school code "A1" and student no "2015001" give "A1_2015001". It never reads the chatId
     * field. Concatenation turns a null part into the text "null", so both fields need to be set
     * before this is called.
     */
    public String getChatId() {
        return getSchoolCode() + "_" + getStudentNo();
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public int getUnreadAlterCount() {
        return unreadAlterCount;
    }

    public void setUnreadAlterCount(int unreadAlterCount) {
        this.unreadAlterCount = unreadAlterCount;
    }

    public int getCoolCount() {
        return coolCount;
    }

    public void setCoolCount(int coolCount) {
        this.coolCount = coolCount;
    }

    public boolean isCool() {
        return isCool;
    }

    public void setIsCool(boolean isCool) {
        this.isCool = isCool;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getSchoolLogoPath() {
        return schoolLogoPath;
    }

    public void setSchoolLogoPath(String schoolLogoPath) {
        this.schoolLogoPath = schoolLogoPath;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    /**
     * Stores any int as given, without checking it against the STATA_ constants.
     */
    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public List<TagItemModle> getTagModels() {
        return tagModels;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes made through either
     * reference show up in both places; the same holds for every list setter below.
     */
    public void setTagModels(List<TagItemModle> tagModels) {
        this.tagModels = tagModels;
    }

    public List<TagItemModle> getAllGroups() {
        return allGroups;
    }

    public void setAllGroups(List<TagItemModle> allGroups) {
        this.allGroups = allGroups;
    }

    public List<TagItemModle> getQueryCodes() {
        return queryCodes;
    }

    public void setQueryCodes(List<TagItemModle> queryCodes) {
        this.queryCodes = queryCodes;
    }

    public List<TagItemModle> getPropetiesCommon() {
        return propetiesCommon;
    }

    public void setPropetiesCommon(List<TagItemModle> propetiesCommon) {
        this.propetiesCommon = propetiesCommon;
    }

    public List<TagItemModle> getTagsCommon() {
        return tagsCommon;
    }

    public void setTagsCommon(List<TagItemModle> tagsCommon) {
        this.tagsCommon = tagsCommon;
    }

    public List<TagItemModle> getManagerGroups() {
        return managerGroups;
    }

    public void setManagerGroups(List<TagItemModle> managerGroups) {
        this.managerGroups = managerGroups;
    }

    public List<TagItemModle> getClassGroups() {
        return classGroups;
    }

    public void setClassGroups(List<TagItemModle> classGroups) {
        this.classGroups = classGroups;
    }

    public List<FeedListModel> getLastFeeds() {
        return lastFeeds;
    }

    /**
     * Whatever list is passed becomes the profile's recent feeds as-is; a null here leaves
     * getLastFeeds returning null.
     */
    public void setLastFeeds(List<FeedListModel> lastFeeds) {
        this.lastFeeds = lastFeeds;
    }

    @Override
    public String toString() {
        // Prints the stored chatId field rather than the value getChatId() builds, and wraps
        // friendStatus in quotes even though it is an int. Each list prints through its own
        // toString, so long lists make long output.
        return "ProfileModel{" +
                "praiseCount=" + praiseCount +
                ", feedCount=" + feedCount +
                ", unreadAlterCount=" + unreadAlterCount +
                ", coolCount=" + coolCount +
                ", isCool=" + isCool +
                ", userName='" + userName + '\'' +
                ", headPic='" + headPic + '\'' +
                ", schoolLogoPath='" + schoolLogoPath + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", tags='" + tags + '\'' +
                ", uid='" + uid + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", studentNo='" + studentNo + '\'' +
                ", selfIntro='" + selfIntro + '\'' +
                ", schoolCode='" + schoolCode + '\'' +
                ", friendStatus='" + friendStatus + '\'' +
                ", tagModels=" + tagModels +
                ", allGroups=" + allGroups +
                ", queryCodes=" + queryCodes +
                ", propetiesCommon=" + propetiesCommon +
                ", tagsCommon=" + tagsCommon +
                ", managerGroups=" + managerGroups +
                ", classGroups=" + classGroups +
                ", lastFeeds=" + lastFeeds +
                ", chatId='" + chatId + '\'' +
                '}';
    }
}
