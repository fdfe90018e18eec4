/*
 * View contract for the notice list: it supplies the paging cursor and page size, and receives
 * pages, the end-of-list signal and clear results from FeedNoticePresenter.
 */
package com.ixvatra.alumni.ui.feed.notice;

import com.ixvatra.alumni.model.FeedNoticeModel;
import com.ixvatra.alumni.presenter.IView;

import java.util.List;

public interface IFeedNotice extends IView {

    String getLastId();

    int getSize();

    void setFeedNoticeList(List<FeedNoticeModel> datas);

    void setNullCommentList();

    void successClean();

    void getDelCount(int count);
}
