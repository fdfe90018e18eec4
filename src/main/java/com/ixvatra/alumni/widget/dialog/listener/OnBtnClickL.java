package com.ixvatra.alumni.widget.dialog.listener;

/**
 * ClassName:OnBtnClickL <br/>
 * <p/>
 */
public interface OnBtnClickL {

    /**
     * Single no-argument callback for a button click.
     */
    public void onBtnClick();
}
