/*
 * Holds one group member's identity and a selection flag, and can be passed between Android
 * components as a Parcelable. Equality and hashing use only uid. getChatId joins school code and
 * student number the same way AuthorModel does. writeToParcel and the Parcel constructor must stay
 * in the same field order.
 */
package com.ixvatra.alumni.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群成员
 *
 */
public class GroupMemberModel extends BaseModel implements Parcelable {

    /**
     * 用户id
     */
    private String uid;
    /**
     * 用户名称
     */
    private String name;
    private String studentNo;
    private String headPic;
    private String schoolCode;
    /**
     * 是否被选中
     */
    private boolean isSelected;

    /**
     * Leaves isSelected false. The no-argument constructor further down leaves every field null
     * instead.
     */
    public GroupMemberModel(String uid,String name, String studentNo, String headPic, String schoolCode) {
        this.uid = uid;
        this.name = name;
        this.studentNo = studentNo;
        this.headPic = headPic;
        this.schoolCode = schoolCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getName() {
        return name;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    /**
     * schoolCode "10001" and studentNo "7" give "10001_7"; a null part appears as the text "null".
     */
    public String getChatId() {
        return schoolCode + "_" + studentNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.studentNo);
        dest.writeString(this.headPic);
        dest.writeString(this.schoolCode);
        // The boolean is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.uid);
    }

    public GroupMemberModel() {
    }

    protected GroupMemberModel(Parcel in) {
        this.name = in.readString();
        this.studentNo = in.readString();
        this.headPic = in.readString();
        this.schoolCode = in.readString();
        this.isSelected = in.readByte() != 0;
        this.uid = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<GroupMemberModel> CREATOR = new Creator<GroupMemberModel>() {
        @Override
        public GroupMemberModel createFromParcel(Parcel source) {
            return new GroupMemberModel(source);
        }

        @Override
        public GroupMemberModel[] newArray(int size) {
            return new GroupMemberModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Members with the same uid are equal even if their name or selection differ, so contains
        // or remove on a list finds a member by uid alone. A null uid equals only another null
        // uid.
        return this == o || o instanceof GroupMemberModel && (getUid() != null ? getUid().equals(((GroupMemberModel) o).getUid()) : ((GroupMemberModel) o).getUid() == null);
    }

    @Override
    public int hashCode() {
        // Hashes uid only, with 0 for null, which matches equals so that HashSet and HashMap
        // lookups agree with it.
        return getUid() != null ? getUid().hashCode() : 0;
    }
}
