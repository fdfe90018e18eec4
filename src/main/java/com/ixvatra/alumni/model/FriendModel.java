/*
 * Holds one entry of a friend list as flat fields, with getters and setters that store values as
 * given. Unlike AuthorModel, tags is a single String, and isShield and isRemind are Strings rather
 * than booleans, so any check on them is a text comparison. linkType is an int that nothing here
 * interprets. There is no getChatId here, unlike AuthorModel and GroupMemberModel.
 */
package com.ixvatra.alumni.model;

import java.util.List;

/**
 * 朋友对象
 *
 */

public class FriendModel extends BaseModel {
    //标签
    private String tags;
    //用户id
    private String uid;
    //分组id
    private String gid;
    //用户头像
    private String icon;
    //学号
    private String studentNo;
    //屏蔽
    private String isShield;
    //学院
    private String college;
    //关系类型
    private int linkType;
    //好友与自己相同属性
    private List<TagItemModle> propetiesCommon;
    //学校代码
    private String schoolCode;
    //是否提示
    private String isRemind;
    /**
     * This int id sits beside the String uid. Each has its own setter, and nothing here keeps the
     * two in step.
     */
    private int id;
    //第三方id
    private String thirdCode;
    //好友与自己相同标签
    private List<TagItemModle> tagsCommon;
    //名字
    private String name;
    //性别
    private String gender;
    //专业
    private String faculty;
    //排序字母
    private String sortLetters;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * tags takes one String, while the shared tags in tagsCommon are a list of TagItemModle. No
     * splitting or parsing of this String happens here.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    /**
     * The shield flag is kept as text and never converted to a boolean in this class; isRemind is
     * handled the same way.
     */
    public void setIsShield(String isShield) {
        this.isShield = isShield;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    /**
     * linkType is stored as an int with no check on its range.
     */
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setPropetiesCommon(List<TagItemModle> propetiesCommon) {
        this.propetiesCommon = propetiesCommon;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public void setIsRemind(String isRemind) {
        this.isRemind = isRemind;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public void setTagsCommon(List<TagItemModle> tagsCommon) {
        this.tagsCommon = tagsCommon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public String getTags() {
        return tags;
    }

    public String getIcon() {
        return icon;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getIsShield() {
        return isShield;
    }

    public String getCollege() {
        return college;
    }

    public int getLinkType() {
        return linkType;
    }

    public List<TagItemModle> getPropetiesCommon() {
        return propetiesCommon;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getIsRemind() {
        return isRemind;
    }

    public int getId() {
        return id;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public List<TagItemModle> getTagsCommon() {
        return tagsCommon;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getFaculty() {
        return faculty;
    }

    /**
     * sortLetters has a getter and setter but does not appear in toString, so printed entries do
     * not show it.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Prints every field except sortLetters. String values are quoted, ints and lists are left
     * bare, and lists print through TagItemModle's toString.
     */
    @Override
    public String toString() {
        return "FriendModel{" +
                "tags='" + tags + '\'' +
                ", uid='" + uid + '\'' +
                ", gid='" + gid + '\'' +
                ", icon='" + icon + '\'' +
                ", studentNo='" + studentNo + '\'' +
                ", isShield='" + isShield + '\'' +
                ", college='" + college + '\'' +
                ", linkType=" + linkType +
                ", propetiesCommon=" + propetiesCommon +
                ", schoolCode='" + schoolCode + '\'' +
                ", isRemind='" + isRemind + '\'' +
                ", id=" + id +
                ", thirdCode='" + thirdCode + '\'' +
                ", tagsCommon=" + tagsCommon +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", faculty='" + faculty + '\'' +
                '}';
    }
}
