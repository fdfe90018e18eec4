/*
 * Fetches a feed's praise list page by page and sends friend requests, reporting the results to
 * the IFeedPraise view. getPraiseList reads the feed id and range from the view at the moment of
 * the call, so each call asks for the page that the view's counters point to. Both requests show
 * loading on start, and on error they hide it and show the message as a toast.
 */
package com.ixvatra.alumni.ui.feed.thing.praise;

import com.ixvatra.alumni.biz.interactor.FeedListImpl;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.Utils;

import java.util.List;

public class FeedPraisePresenter extends Presenter<IFeedPraise> {

    FeedListImpl mInteractor = new FeedListImpl();
    FriendListInteractorImpl mFriendInteractor = new FriendListInteractorImpl();

    public void getPraiseList() {
        // The range arguments are start and start plus the page size, for example 10 and 20 for
        // the second page.
        mInteractor.getFeedPraiseList(getView().getFeedId(), getView().getLimitStart(), getView().getLimitEnd(), new BaseArrayRequestListener<AuthorModel>() {
            @Override public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(List<AuthorModel> newList) {
                getView().hideLoading();
                LogUtil.d("list:" + newList.toString());
                // setPraiseList runs even for an empty list, advancing the offset and disabling
                // load-more as for a short page; setNullCommentList then also stops both spinners.
                getView().setPraiseList(newList);
                if (Utils.listIsEmpty(newList)) {
                    getView().setNullCommentList();
                }
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:" + err_code + ",message:" + message);
                // Any error stops loading and disables load-more, as an empty result does.
                getView().setNullCommentList();
            }
        });
    }

    public void sendFriendApply(String uid, String targetId) {
        mFriendInteractor.sendFriendApply(uid, targetId, new BaseRequestListener() {
            @Override public void onStart() {
                getView().showLoading(null);
            }

            // The server's message is shown as a toast on success and on error alike.
            @Override public void onSuccess(Object data, String message) {
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.d("err_code:" + err_code + "---" + message);
            }
        });
    }
}
