/*
 * Holds a school's code, display name and logo path as strings, set and read through plain
 * accessors with no checks. It does not override toString, so it prints in Object's default form.
 */
package com.ixvatra.alumni.model;

/**
 * 学校
 */
public class SchoolModel extends BaseModel {

    private String schoolCode;

    private String schoolName;

    private String schoolLogoPath;

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolLogoPath() {
        return schoolLogoPath;
    }

    public void setSchoolLogoPath(String schoolLogoPath) {
        this.schoolLogoPath = schoolLogoPath;
    }
}
