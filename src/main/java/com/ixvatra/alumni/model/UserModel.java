/*
 * Stores a logged-in user's record: identity, school and class, a place hierarchy with a matching
 * code for each level, a session token, contact details and a chat-registration flag. Every field
 * has a plain setter and getter with no checks. The one derived value is getChatId, built from
 * schoolCode and studentNo the same way ProfileModel builds it, so both models give the same id
 * when those two fields match. toString lists every field.
 */
package com.ixvatra.alumni.model;

/**
 * <pre>
 *     描述：登录成功之后返回的用户信息
 * </pre>
 */
public class UserModel extends BaseModel {

    /**
     * Numeric id held apart from the String uid; nothing in this class links the two.
     */
    private int id;
    /**
     * 姓名
     */
    private String studentName;
    /**
     * 学号
     */
    private String studentNo;
    /**
     * 身份证
     */
    private String identityCard;
    /**
     * 性别
     */
    private String gender;
    /**
     * 班级
     */
    private String studentClass;
    /**
     * 班级代码
     */
    private String studentClassCode;
    /**
     * 入学年份
     */
    private String grad;
    /**
     * 专业名称
     */
    private String faculty;
    /**
     * 是否第一次登录
     */
    private boolean firstLogin;
    /**
     * 学院
     */
    private String college;
    /**
     * 学校名称
     */
    private String schoolName;
    /**
     * 学校编码
     */
    private String schoolCode;
    /**
     * 省
     */
    private String province;
    /**
     * 省编码
     */
    private String provinceCode;
    /**
     * 市
     */
    private String city;
    /**
     * 市编码
     */
    private String cityCode;
    /**
     * 国家
     */
    private String country;
    /**
     * 国家编码
     */
    private String countryCode;
    /**
     * 街道
     */
    private String street;
    /**
     * 街道编码
     */
    private String streetCode;
    /**
     * 乡镇
     */
    private String village;
    /**
     * 头像
     */
    private String icon;
    /**
     * 用户token:
     */
    private String token;
    private String admissionNo;
    /**
     * 电话号码
     */
    private String mobilePhone;
    /**
     * 初始密码
     */
    private String initPassword;
    /**
     * String id kept separately from the int id; getChatId uses neither of them.
     */
    private String uid;
    /**
     * 学校logo
     */
    private String schoolLogoPath;

    /**
     * Defaults to false until setHxReg is called, and is read through getHxReg rather than an
     * is-prefixed getter.
     */
    private boolean hxReg;

    public void setId(int id) {
        this.id = id;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
    }

    public void setStudentClassCode(String studentClassCode) {
        this.studentClassCode = studentClassCode;
    }

    /**
     * The enrollment year is kept as a String, so comparing or sorting years requires parsing it
     * first.
     */
    public void setGrad(String grad) {
        this.grad = grad;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    /**
     * Defaults to false when it is never set, so a record built without this value reads as not a
     * first login.
     */
    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    /**
     * Each place name has its own code field, and the setters update them independently, so a name
     * and its code can disagree if only one of them is set.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Replaces the stored token outright; no other field changes with it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setAdmissionNo(String admissionNo) {
        this.admissionNo = admissionNo;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setInitPassword(String initPassword) {
        this.initPassword = initPassword;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSchoolLogoPath(String schoolLogoPath) {
        this.schoolLogoPath = schoolLogoPath;
    }

    /**
     * Returns 0 until setId has been called.
     */
    public int getId() {
        return id;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getGender() {
        return gender;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public String getStudentClassCode() {
        return studentClassCode;
    }

    public String getGrad() {
        return grad;
    }

    public String getFaculty() {
        return faculty;
    }

    /**
     * The boolean getter uses the get- prefix, like getHxReg below, rather than is-.
     */
    public boolean getFirstLogin() {
        return firstLogin;
    }

    public String getCollege() {
        return college;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public String getVillage() {
        return village;
    }

    public String getIcon() {
        return icon;
    }

    public String getToken() {
        return token;
    }

    public String getAdmissionNo() {
        return admissionNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getInitPassword() {
        return initPassword;
    }

    public String getUid() {
        return uid;
    }

    public String getSchoolLogoPath() {
        return schoolLogoPath;
    }

    /**
     * Concatenates schoolCode, an underscore and studentNo on each call; for example, "S01" and
     * "1001" give "S01_1001". A null part appears as the text "null".
     */
    public String getChatId() {
        return schoolCode + "_"+studentNo;
    }

    public void setHxReg(boolean hxReg) {
        this.hxReg = hxReg;
    }

    public boolean getHxReg() {
        return hxReg;
    }

    @Override
    public String toString() {
        // Includes every field in plain text, among them token, identityCard, mobilePhone and
        // initPassword, so anything that logs this result also writes out those values.
        return "UserModel{" +
                "id=" + id +
                ", studentName='" + studentName + '\'' +
                ", studentNo='" + studentNo + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", gender='" + gender + '\'' +
                ", studentClass='" + studentClass + '\'' +
                ", studentClassCode='" + studentClassCode + '\'' +
                ", grad='" + grad + '\'' +
                ", faculty='" + faculty + '\'' +
                ", firstLogin=" + firstLogin +
                ", college='" + college + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", schoolCode='" + schoolCode + '\'' +
                ", province='" + province + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", street='" + street + '\'' +
                ", streetCode='" + streetCode + '\'' +
                ", village='" + village + '\'' +
                ", icon='" + icon + '\'' +
                ", token='" + token + '\'' +
                ", admissionNo='" + admissionNo + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", initPassword='" + initPassword + '\'' +
                ", uid='" + uid + '\'' +
                ", schoolLogoPath='" + schoolLogoPath + '\'' +
                ", hxReg=" + hxReg +
                '}';
    }

}
