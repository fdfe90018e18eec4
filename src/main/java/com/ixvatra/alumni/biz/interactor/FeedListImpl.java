/*
 * Implements FeedListInteractor by handing every call, with its arguments unchanged, to the
 * HttpApi singleton. No state is kept and each method returns void, so results reach the caller
 * only through the RequestListener it passes in.
 */
package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.http.HttpApi;
import com.ixvatra.alumni.model.FeedPublishModel;
import com.ixvatra.alumni.volley.RequestListener;

import java.io.File;

public class FeedListImpl implements FeedListInteractor
{
    @Override
    public void getFeedList(String lastFeedId, int size, String queryCode, RequestListener requestListener) {
        // Pages by cursor, using lastFeedId and size, and passes queryCode through as given.
        HttpApi.getInstance().getFeedList(lastFeedId, size, queryCode, requestListener);
    }

    @Override
    public void getFeedNoticeList(String lastNoticeId, int size, RequestListener RequestListener) {
        HttpApi.getInstance().getFeedNoticeList(lastNoticeId, size, RequestListener);
    }

    @Override
    public void getFeedListOfPerson(int limitStart, int limitEnd, String queryCode, RequestListener RequestListener) {
        // Pages by limitStart and limitEnd rather than by a last id, as getFeedPraiseList also
        // does.
        HttpApi.getInstance().getFeedListOfPerson(limitStart, limitEnd,queryCode, RequestListener);
    }

    @Override
    public void getFeedDetail(String feedId, RequestListener RequestListener) {
        HttpApi.getInstance().getFeedDetail(feedId, RequestListener);
    }

    @Override
    public void getFeedCommentList(String feedId, String lastCommentId, int size, RequestListener RequestListener) {
        HttpApi.getInstance().getFeedCommentList(feedId, lastCommentId, size, RequestListener);
    }

    @Override
    public void feedPraise(String feedId, RequestListener RequestListener) {
        HttpApi.getInstance().feedPraise(feedId, RequestListener);
    }

    @Override
    public void feedCommentPraise(String commentId, RequestListener RequestListener) {
        HttpApi.getInstance().feedCommentPraise(commentId, RequestListener);
    }

    @Override
    public void sendFeedComment(String feedId, String content, RequestListener RequestListener) {
        HttpApi.getInstance().sendFeedComment(feedId, content, RequestListener);
    }

    @Override
    public void sendFeedCommentReply(String feedId, String content, String replyUid, RequestListener RequestListener) {
        // Differs from sendFeedComment only by replyUid, which is forwarded as the fourth
        // argument.
        HttpApi.getInstance().sendFeedCommentReply(feedId, content, replyUid, RequestListener);
    }

    @Override
    public void publishFeedImg(File file, RequestListener RequestListener) {
        // Sends only the image file; publishFeed takes a FeedPublishModel and is a separate call.
        HttpApi.getInstance().publishFeedImg(file, RequestListener);
    }

    @Override
    public void publishFeed(FeedPublishModel feedPublishModel, String scopeCode, RequestListener RequestListener) {
        HttpApi.getInstance().publishFeed(feedPublishModel, scopeCode, RequestListener);
    }

    @Override
    public void cleanFeedNoticeList(String userId, RequestListener RequestListener) {
        HttpApi.getInstance().cleanFeedNoticeList(userId, RequestListener);
    }

    @Override
    public void cleanFeedNoticeById(String userId, int feedId, RequestListener RequestListener) {
        HttpApi.getInstance().cleanFeedNoticeById(userId, feedId, RequestListener);
    }

    @Override
    public void deleteFeed(int feedId, RequestListener RequestListener) {
        // Feed and comment ids are ints for deletion but Strings in getFeedDetail, feedPraise and
        // feedCommentPraise, so callers convert between the two.
        HttpApi.getInstance().deleteFeed(feedId, RequestListener);
    }

    @Override
    public void deleteFeedComment(int commentId, RequestListener RequestListener) {
        HttpApi.getInstance().deleteFeedComment(commentId, RequestListener);
    }

    @Override
    public void getFeedPraiseList(String feedId, int limitStart, int limitEnd, RequestListener RequestListener) {
        HttpApi.getInstance().getFeedPraiseList(feedId, limitStart, limitEnd, RequestListener);
    }
}
