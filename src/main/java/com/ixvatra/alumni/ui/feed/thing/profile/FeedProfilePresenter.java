/*
 * Drives a feed detail screen. Each public method reads its inputs from the attached
 * IFeedProfileView, sends one request through the shared FeedListImpl, and routes the callbacks
 * back to that view. The detail, comment-page and delete calls wrap the request in showLoading and
 * hideLoading. The praise and comment-sending calls run without a loading state. Every error path
 * shows the server message as a toast and logs the error code. A view must be attached before any
 * call, because inputs are read through getView() when the request starts and the callbacks call
 * getView() again when they fire.
 */
package com.ixvatra.alumni.ui.feed.thing.profile;

import com.ixvatra.alumni.biz.interactor.FeedListImpl;
import com.ixvatra.alumni.http.BaseArrayRequestListener;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.http.BaseRequestListener;
import com.ixvatra.alumni.model.FeedCommentListModel;
import com.ixvatra.alumni.model.FeedDetailModel;
import com.ixvatra.alumni.model.FeedPraiseModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.Utils;

import java.util.List;

public class FeedProfilePresenter extends Presenter<IFeedProfileView> {
    /**
     * One interactor instance serves every request this presenter makes.
     */
    FeedListImpl mInteractor = new FeedListImpl();

    public void getFeedDetail() {
        mInteractor.getFeedDetail(getView().getFeedId(), new BaseObjectRequestListener<FeedDetailModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(FeedDetailModel object, String message) {
                getView().hideLoading();
                LogUtil.d("object:" + object.toString());
                getView().setFeedDetail(object);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e("err_code:" + err_code + "---:" + message);
            }
        });
    }

    public void getFeedCommentList() {
        // Comments are paged by cursor: the last id and page size that the view reports at call
        // time select which slice of comments is requested.
        mInteractor.getFeedCommentList(getView().getFeedId(), getView().getLastId(), getView().getSize(), new BaseArrayRequestListener<FeedCommentListModel>() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(List<FeedCommentListModel> newList) {
                getView().hideLoading();
                getView().setFeedCommentList(newList);
                // The list is passed to the view first, even when empty, and only then is
                // setNullCommentList called to mark the empty state. A failed load in onError ends
                // in the same empty state.
                if (Utils.listIsEmpty(newList)) {
                    getView().setNullCommentList();
                }
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e("err_code:" + err_code + "---" + message);
                getView().setNullCommentList();
            }
        });
    }

    /**
     * Unlike the other feed calls, the id comes from the caller rather than the view. On success
     * the view is notified through deleteFeed.
     */
    public void deleteFeed(int feedId) {
        mInteractor.deleteFeed(feedId, new BaseRequestListener() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().hideLoading();
                LogUtil.d("data:" + data.toString());
                getView().deleteFeed();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e("err_code:" + err_code + ",message:" + message);
            }
        });
    }

    /**
     * Comment deletion also takes its id as an argument. On success the server message is shown as
     * a toast before deleteCommentSuccess notifies the view.
     */
    public void deleteFeedComment(int commentId) {
        mInteractor.deleteFeedComment(commentId, new BaseRequestListener() {
            @Override
            public void onStart() {
                getView().showLoading(null);
            }

            @Override
            public void onSuccess(Object data, String message) {
                getView().hideLoading();
                getView().showToast(message);
                getView().deleteCommentSuccess();
                LogUtil.d("data:" + data.toString() + ",message:" + message);
            }

            @Override
            public void onError(int err_code, String message) {
                getView().hideLoading();
                getView().showToast(message);
                LogUtil.e("err_code:" + err_code + ",message:" + message);
            }
        });
    }

    /**
     * Sends a praise for the view's current feed without any loading indicator. A failure appears
     * as a toast and a log entry.
     */
    public void feedPraise() {
        mInteractor.feedPraise(getView().getFeedId(), new BaseObjectRequestListener<FeedPraiseModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FeedPraiseModel object, String message) {
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
                LogUtil.e("err_code:" + err_code + "---" + message);
            }
        });
    }

    /**
     * Comment praise takes the comment id as a String, unlike the int ids used for deletion, and
     * shows no loading state.
     */
    public void feedCommentPraise(String feedCommentId) {
        mInteractor.feedCommentPraise(feedCommentId, new BaseRequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {

            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
                LogUtil.e("err_code:" + err_code + "---" + message);
            }
        });
    }

    /**
     * Posts the text from getFeedComment against the current feed. On success it shows the server
     * message and calls setFeedComment on the view.
     */
    public void sendFeedComment() {
        mInteractor.sendFeedComment(getView().getFeedId(), getView().getFeedComment(), new BaseObjectRequestListener<FeedPraiseModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FeedPraiseModel jsonModel, String message) {
                getView().showToast(message);
                LogUtil.d("jsonModel:" + jsonModel);
                getView().setFeedComment();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
                LogUtil.e("err_code:" + err_code + "---" + message);
            }
        });
    }

    public void sendFeedCommentReply() {
        // Same flow as sendFeedComment, with the reply target from getReplyUser added and the same
        // success handling.
        mInteractor.sendFeedCommentReply(getView().getFeedId(), getView().getFeedComment(),getView().getReplyUser(), new BaseObjectRequestListener<FeedPraiseModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FeedPraiseModel jsonModel, String message) {
                getView().showToast(message);
                LogUtil.d("jsonModel:" + jsonModel);
                getView().setFeedComment();
            }

            @Override
            public void onError(int err_code, String message) {
                getView().showToast(message);
                LogUtil.e("err_code:" + err_code + "---" + message);
            }
        });
    }
}
