package com.ixvatra.alumni.ui.feed.find;

import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.ArrayList;
import java.util.List;

public interface ISearchResultView extends IView {

    /**
     * Paging window for the next request. The end is the start plus the page size.
     */
    public int getLimitStart();

    public int getLimitEnd();

    public String getKeyword();

    public ArrayList<FilterModel> getFilterList();

    public void setFriendList(List<AuthorModel> friendList);

    /**
     * Called when no further pages exist, or when a page fails to load.
     */
    public void setNullCommentList();
}
