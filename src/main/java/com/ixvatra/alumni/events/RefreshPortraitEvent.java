/*
 * Event object that carries one portrait value through a plain getter and setter.
 */
package com.ixvatra.alumni.events;

/**
 * 头像已更新
 */
public class RefreshPortraitEvent {
    private String portrait;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
