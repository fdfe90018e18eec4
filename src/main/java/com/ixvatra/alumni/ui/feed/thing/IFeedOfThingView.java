/*
 * Paging inputs the presenter reads before each fetch, and the two calls it answers with.
 */
package com.ixvatra.alumni.ui.feed.thing;

import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface IFeedOfThingView extends IView {
    String getLastId();
    int getSize();
    String getQueryCode();
    void setFeedListDatas(List<FeedListModel> datas);
    void setNullFeedList();
}
