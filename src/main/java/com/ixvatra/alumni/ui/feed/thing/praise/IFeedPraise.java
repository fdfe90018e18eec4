/*
 * Contract the praise presenter uses to read the feed id and page range from the screen and to
 * hand back rows or signal an empty or failed load.
 */
package com.ixvatra.alumni.ui.feed.thing.praise;

import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface IFeedPraise extends IView {


    String getFeedId();

    int getLimitStart();

    int getLimitEnd();

    void setPraiseList(List<AuthorModel> datas);

    void setNullCommentList();
}
