/*
 * Holds one user's profile: identity (uid, name, studentNo, schoolCode), avatar, gender, college,
 * faculty, and TagItemModle lists for tags, groups, classes and the properties and tags shared
 * with the viewer. Each setter stores the reference it is given, with no copying or null checks.
 * getChatId builds its chat identifier from the school code and student number instead of
 * returning a stored value. switchState sets up an add-friend ImageView for one of the three int
 * states declared as constants on the class (1, 2 and 3).
 */
package com.ixvatra.alumni.model;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * 用户对象
 */

public class AuthorModel extends BaseModel {

	private String chatId;
	/**
	 * 标签code
	 */
	private List<TagItemModle> tagCodes;
	/**
	 * 分组code
	 */
	private List<TagItemModle> groupCodes;
	/**
	 * 性别
	 */
	private String gender;
	/**
	 * 地址code
	 */
	private TagItemModle provinceCode;
	/**
	 * 用户头像
	 */
	private String headPic;
	/**
	 * 好友状态
	 */
	private String friendStatus;
	/**
	 * 用户id
	 */
	private String uid;
	/**
	 * 好友关系跟自己共同属性
	 */
	private List<TagItemModle> propetiesCommon;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 学号
	 */
	private String studentNo;
	/**
	 * 好友关系跟自己共同标签
	 */
	private List<TagItemModle> tagsCommon;
	/**
	 * 学校代码
	 */
	private String schoolCode;
	/**
	 * 班级code
	 */
	private List<TagItemModle> classCodes;

	/**
	 * 学院
	 */
	private String college;

	/**
	 * 专业
	 */
	private String faculty;

	// 未添加好友
	public static final int STATE_NOT_FRIEND = 1;
	// 好友申请
	public static final int STATE_APPLY = 2;
	// 已是好友
	public static final int STATE_FRIEND = 3;


	/**
	 * 获取chatId
	 *
	 * @return
	 */
	public String getChatId() {
		// Joins the two fields with an underscore, so schoolCode "10001" and studentNo "2015001"
		// give "10001_2015001". A null field becomes the text "null" through string concatenation,
		// so both setters need to run before this gives a usable id.
		return schoolCode + "_" + studentNo;
	}

	public void setTagCodes(List<TagItemModle> tagCodes) {
		this.tagCodes = tagCodes;
	}

	public void setGroupCodes(List<TagItemModle> groupCodes) {
		this.groupCodes = groupCodes;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setProvinceCode(TagItemModle provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setFriendStatus(String friendStatus) {
		this.friendStatus = friendStatus;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setPropetiesCommon(List<TagItemModle> propetiesCommon) {
		this.propetiesCommon = propetiesCommon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStudentNo(String studentNo) {
		this.studentNo = studentNo;
	}

	public void setTagsCommon(List<TagItemModle> tagsCommon) {
		this.tagsCommon = tagsCommon;
	}

	public void setSchoolCode(String schoolCode) {
		this.schoolCode = schoolCode;
	}

	public List<TagItemModle> getTagCodes() {
		return tagCodes;
	}

	public List<TagItemModle> getGroupCodes() {
		return groupCodes;
	}

	public String getGender() {
		return gender;
	}

	public TagItemModle getProvinceCode() {
		return provinceCode;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getFriendStatus() {
		return friendStatus;
	}

	public String getUid() {
		return uid;
	}

	public List<TagItemModle> getPropetiesCommon() {
		return propetiesCommon;
	}

	public String getName() {
		return name;
	}

	public String getStudentNo() {
		return studentNo;
	}

	public List<TagItemModle> getTagsCommon() {
		return tagsCommon;
	}

	public String getSchoolCode() {
		return schoolCode;
	}

	public List<TagItemModle> getClassCodes() {
		return classCodes;
	}

	public void setClassCodes(List<TagItemModle> classCodes) {
		this.classCodes = classCodes;
	}

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getFaculty() {
		return faculty;
	}

	public void setFaculty(String faculty) {
		this.faculty = faculty;
	}

	/**
	 * The state comes from the caller and is not read from friendStatus. The method reads no field
	 * of this object and changes only the given button.
	 */
	public void switchState(int state, int position, ImageView btnAdd, View.OnClickListener listener) {
		// Any value other than 1, 2 or 3 matches no case and leaves the button exactly as it was.
		switch (state) {
			case STATE_NOT_FRIEND:
				// Visible, enabled and wired to the listener. The position is autoboxed, so a
				// listener reading it back through getTag gets an Integer and must cast to that
				// type.
				btnAdd.setVisibility(View.VISIBLE);
				// 跟item的位置绑定item
				btnAdd.setTag(position);
				btnAdd.setOnClickListener(listener);
				btnAdd.setEnabled(true);
				break;
			case STATE_APPLY:
				// Kept visible but disabled, so it does not react to taps. Any tag and listener
				// set on this view earlier are not cleared.
				btnAdd.setEnabled(false);
				btnAdd.setVisibility(View.VISIBLE);
				break;
			case STATE_FRIEND:
				// GONE removes the button from layout as well as from sight, unlike INVISIBLE,
				// which would keep its space.
				btnAdd.setEnabled(false);
				btnAdd.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public String toString() {
		// Lists print through their own toString, and String fields are wrapped in single quotes.
		return "AuthorModel{" +
				"tagCodes=" + tagCodes +
				", groupCodes=" + groupCodes +
				", gender='" + gender + '\'' +
				", provinceCode=" + provinceCode +
				", headPic='" + headPic + '\'' +
				", friendStatus='" + friendStatus + '\'' +
				", uid='" + uid + '\'' +
				", propetiesCommon=" + propetiesCommon +
				", name='" + name + '\'' +
				", studentNo='" + studentNo + '\'' +
				", tagsCommon=" + tagsCommon +
				", classCodes=" + classCodes +
				", schoolCode='" + schoolCode + '\'' +
				", college='" + college + '\'' +
				", faculty='" + faculty + '\'' +
				'}';
	}
}
