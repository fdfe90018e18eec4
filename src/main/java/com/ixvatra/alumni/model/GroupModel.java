/*
 * Holds one group's details and provides switchStar, which maps a star level given as text to an
 * icon on an ImageView. STATE_NOT_JION, STATE_APPLY and STATE_JION give the int values 1, 2 and 3,
 * but no method in this class reads them. The counts praiseCount and coolCount, and the flags
 * isPraise and isCool, are each stored and set on their own. The boolean getters are named isHot,
 * isIsCool and isIsPraise. star is kept as a String and is turned into a number only inside
 * switchStar.
 */
package com.ixvatra.alumni.model;

import android.view.View;
import android.widget.ImageView;

import com.ixvatra.alumni.R;

/**
 * 群组对象
 */

public class GroupModel extends BaseModel {

    // 未加入
    public static final int STATE_NOT_JION = 1;
    // 申请中
    public static final int STATE_APPLY = 2;
    // 已经加入
    public static final int STATE_JION = 3;

    /**
     * 匹配关键字
     */
    private String keyWords;
    /**
     * 群类型
     */
    private int groupType;
    /**
     * 缓存版本
     */
    private String cacheVersion;
    /**
     * 等级
     */
    private String star;

    /**
     * 第三方id
     */
    private String thirdId;
    /**
     * 点赞数量
     */
    private int praiseCount;
    /**
     * 群组简介
     */
    private String description;
    /**
     * 群组状态
     */
    private String groupStatus;
    /**
     * 是否是热门群 false - 不是热门 true-是热门
     */
    private boolean hot;
    /**
     * 群组图标
     */
    private String groupIcon;
    /**
     * 群组名称
     */
    private String groupName;
    /**
     * 是否点赞
     */
    private boolean isCool;
    /**
     * 是否提醒
     */
    private String isRemind;
    /**
     * 是否点赞过 false - 没赞 true - 已赞
     */
    private boolean isPraise;
    /**
     * 点赞数量
     */
    private int coolCount;
    /**
     * 群组ID
     */
    private int id;
    /**
     * 学校名称
     */
    private String schoolName;
    /**
     * 群组分类
     */
    private String category;
    /**
     * 学校代码
     */
    private String schoolCode;

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * groupType is a plain int; no range is checked here.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setCacheVersion(String cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    /**
     * Stores the level as text without validation. A value switchStar cannot parse is kept here
     * and only later leads to a hidden icon.
     */
    public void setStar(String star) {
        this.star = star;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * isCool and isPraise are independent flags. Setting one leaves the other flag and both counts
     * unchanged.
     */
    public void setIsCool(boolean isCool) {
        this.isCool = isCool;
    }

    public void setIsRemind(String isRemind) {
        this.isRemind = isRemind;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Counts are plain ints with no lower bound, and nothing here keeps coolCount in step with
     * isCool.
     */
    public void setCoolCount(int coolCount) {
        this.coolCount = coolCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getCacheVersion() {
        return cacheVersion;
    }

    public String getStar() {
        return star;
    }

    public String getThirdId() {
        return thirdId;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public boolean isHot() {
        return hot;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * The getter keeps the field's is prefix, so callers use isIsCool; isIsPraise below follows
     * the same pattern.
     */
    public boolean isIsCool() {
        return isCool;
    }

    public String getIsRemind() {
        return isRemind;
    }

    public boolean isIsPraise() {
        return isPraise;
    }

    public int getCoolCount() {
        return coolCount;
    }

    public int getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getCategory() {
        return category;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    /**
     * Takes the level as a parameter instead of reading the star field. Inside this method the
     * name star means the ImageView parameter, which shadows the field, so the field has to be
     * reached as this.star.
     */
    public void switchStar(ImageView star, String starLevel) {
        // Starts at 0, so a null, empty or non-numeric starLevel, any of which makes parseInt
        // throw, falls through to the hide case. For example, "abc" or " 3" with a leading space
        // both hide the icon.
        int level = 0;
        try {
            // Parses base-10 text. For example, "4" gives level 4 and selects icon_star_four
            // below.
            level = Integer.parseInt(starLevel);
        } catch (Exception ignored) {
        }
        // The view is shown first, so a recycled one hidden for level 0 is shown again. Levels above
        // 5 or below 0 match no case, so the view keeps whatever image it already had.
        star.setVisibility(View.VISIBLE);
        switch (level) {
            case 0:
                // GONE also frees the view's layout space. The image set on it earlier stays
                // attached but is not shown.
                star.setVisibility(View.GONE);
                break;
            case 1:
                // Each of levels 1 to 5 sets its own drawable, and the view stays visible from the
                // call above the switch.
                star.setImageResource(R.drawable.icon_star_one);
                break;
            case 2:
                star.setImageResource(R.drawable.icon_star_two);
                break;
            case 3:
                star.setImageResource(R.drawable.icon_star_three);
                break;
            case 4:
                star.setImageResource(R.drawable.icon_star_four);
                break;
            case 5:
                star.setImageResource(R.drawable.icon_star_five);
                break;
        }
    }

    @Override
    public String toString() {
        // Prints all nineteen instance fields, quoting the String ones and leaving ints and
        // booleans bare.
        return "GroupModel{" +
                "keyWords='" + keyWords + '\'' +
                ", groupType=" + groupType +
                ", cacheVersion='" + cacheVersion + '\'' +
                ", star='" + star + '\'' +
                ", thirdId='" + thirdId + '\'' +
                ", praiseCount=" + praiseCount +
                ", description='" + description + '\'' +
                ", groupStatus='" + groupStatus + '\'' +
                ", hot=" + hot +
                ", groupIcon='" + groupIcon + '\'' +
                ", groupName='" + groupName + '\'' +
                ", isCool=" + isCool +
                ", isRemind='" + isRemind + '\'' +
                ", isPraise=" + isPraise +
                ", coolCount=" + coolCount +
                ", id=" + id +
                ", schoolName='" + schoolName + '\'' +
                ", category='" + category + '\'' +
                ", schoolCode='" + schoolCode + '\'' +
                '}';
    }
}
