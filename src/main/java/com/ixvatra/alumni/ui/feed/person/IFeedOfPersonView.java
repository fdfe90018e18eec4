/*
 * Lets the presenter read the paging window and query code from the view, and pass back either a
 * page of people or a signal that the list has ended.
 */
package com.ixvatra.alumni.ui.feed.person;

import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface IFeedOfPersonView extends IView {
    void setFeedOfPersonDatas(List<AuthorModel> datas);

    void setNullPersonList();

    int getLimitStart();

    int getLimitEnd();

    String getQueryCode();

}
