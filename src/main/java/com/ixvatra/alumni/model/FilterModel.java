/*
 * Represents one selectable filter option: a display label, a parameter name, a value and a
 * selection flag. Equality and hash code depend on label alone. Two options with the same label
 * but different values therefore count as one, and adding the second to a HashSet has no effect.
 */
package com.ixvatra.alumni.model;

public class FilterModel extends BaseModel {

    private String label;

    private String pramsName;

    private String value;

    /**
     * The selection flag is not part of equals or hashCode, so toggling it does not move the
     * object within a hash set.
     */
    private boolean isSelected;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPramsName(String pramsName) {
        this.pramsName = pramsName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getPramsName() {
        return pramsName;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 根据label重写了equals
     *
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o) {
        // A null label equals only another null label. "Year" equals "Year" whatever pramsName,
        // value or isSelected hold.
        return this == o || o instanceof FilterModel && (getLabel() != null ? getLabel().equals(((FilterModel) o).getLabel()) : ((FilterModel) o).getLabel() == null);
    }

    @Override
    public int hashCode() {
        return getLabel() != null ? getLabel().hashCode() : 0;
    }
}
