/*
 * View contract for the society list: receives loaded pages and supplies the paging range, name
 * filter and query code for each request.
 */
package com.ixvatra.alumni.ui.society;

import com.ixvatra.alumni.model.SocietyListModel;
import com.ixvatra.alumni.presenter.IView;

public interface ISociety extends IView {
    void setSocietyList(SocietyListModel datas);
    int getLimitStart();
    int getLimitEnd();
    String getName();
    String  getQueryCode();
}
