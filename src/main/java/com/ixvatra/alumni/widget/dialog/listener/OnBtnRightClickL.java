/*
 * Single-method callback with no arguments or result, for right-button clicks.
 */
package com.ixvatra.alumni.widget.dialog.listener;

/**
 * ClassName:OnBtnRightClickL <br/>
 * <p/>
 */
public interface OnBtnRightClickL {

    public void onBtnRightClick();
}
