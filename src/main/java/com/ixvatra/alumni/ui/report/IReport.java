/*
 * View contract for the report screen: supplies the report type and text, and can close it.
 */
package com.ixvatra.alumni.ui.report;

import com.ixvatra.alumni.presenter.IView;

public interface IReport extends IView {
    void finishActivity();
    String getContent();
    String getType();
}
