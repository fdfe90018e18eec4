/*
 * Callback taking the same four arguments as AdapterView's item-click listener: parent, view,
 * position, id.
 */
package com.ixvatra.alumni.widget.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * ClassName:OnOperItemClickL <br/>
 * <p/>
 */
public interface OnOperItemClickL {

    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
