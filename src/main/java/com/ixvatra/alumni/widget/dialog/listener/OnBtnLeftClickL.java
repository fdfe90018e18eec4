/*
 * Single-method callback with no arguments or result, for left-button clicks.
 */
package com.ixvatra.alumni.widget.dialog.listener;

/**
 * ClassName:OnBtnLeftClickL <br/>
 * <p/>
 */
public interface OnBtnLeftClickL {

    public void onBtnLeftClick();
}
