/*
 * Contract for a paged list screen: the presenter reads the page window from it and pushes pages
 * or an end-of-list signal back.
 */
package com.ixvatra.alumni.ui.me.praise;

import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface IPraiseList extends IView {

    void setPraiseList(List<AuthorModel> datas);

    int getLimitStart();

    int getLimitEnd();

    void setNullCommentList();
}
