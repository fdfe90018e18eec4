/*
 * Contract the cool list presenter drives: it reads the paging range from the view and hands back
 * pages or the no-more-data signal.
 */
package com.ixvatra.alumni.ui.me.cool;

import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

/**
 * 觉得我很酷的人列表.
 *
 */
public interface ICoolList extends IView {

    int getLimitStart();

    int getLimitEnd();

    void setCoolList(List<AuthorModel> datas);

    void setNullCommentList();
}
