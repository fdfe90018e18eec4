/*
 * A tag with a code, a name and two flags: whether it matches the user's own tag and whether it is
 * selected. The two-argument constructor fills only name and equal, leaving code null and select
 * false, and plain accessors handle the rest.
 */
package com.ixvatra.alumni.model;

/**
 * 标签
 */
public class TagItemModle extends BaseModel {

    private String code;

    private String name;

    /**
     * 是否与自己相同
     */
    private boolean equal;

    /**
     * 是否选中
     */
    private boolean select;

    public TagItemModle() {
    }

    public TagItemModle(String name, boolean equal) {
        this.name = name;
        this.equal = equal;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This getter is named getEqual, not isEqual, unlike isSelect below, and callers must use this
     * spelling.
     */
    public boolean getEqual() {
        return equal;
    }

    public void setEqual(boolean equal) {
        this.equal = equal;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "TagItemModle{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", equal=" + equal +
                ", select=" + select +
                '}';
    }
}
