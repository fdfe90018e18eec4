/*
 * Contract for a user's published feed list: the view supplies the user id and page range, and
 * receives pages, deletions, refresh requests and the end-of-data signal.
 */
package com.ixvatra.alumni.ui.me.feed;

import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

/**
 * 我的发布(动态).
 *
 */
public interface IMyFeed extends IView {

    String getUid();

    int getLimitStart();

    int getLimitEnd();

    void setMyFeedList(List<FeedListModel> datas);

    void deleteFeed(int position);

    void setNullCommentList();

    void onRefresh();
}
