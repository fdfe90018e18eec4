/*
 * Contract the feed profile presenter works against. The getters supply the feed id, paging
 * cursor, page size, comment text and reply user, and the remaining methods receive results and
 * state changes.
 */
package com.ixvatra.alumni.ui.feed.thing.profile;

import com.ixvatra.alumni.model.FeedCommentListModel;
import com.ixvatra.alumni.model.FeedDetailModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface IFeedProfileView extends IView {
    String getFeedId();

    String getLastId();

    int getSize();

    void setFeedDetail(FeedDetailModel object);

    void setFeedCommentList(List<FeedCommentListModel> newList);

    void deleteFeed();

    void deleteCommentSuccess();

    String getFeedComment();

    void setFeedComment();

    void setNullCommentList();

    String getReplyUser();
}
