package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.model.FeedPublishModel;
import com.ixvatra.alumni.volley.RequestListener;

import java.io.File;

/**
 * All calls are asynchronous and report through the RequestListener. Lists page either by a
 * last-seen id plus size, or by a limitStart and limitEnd pair.
 */
public interface FeedListInteractor
{
    /**
     * 获取动态
     * @param lastFeedId
     * @param size
     * @param requestListener
     */
    void getFeedList(String lastFeedId, int size, String queryCode, RequestListener requestListener);

    /**
     * 获取动态通知列表
     * @param lastNoticeId
     * @param size
     * @param RequestListener
     */
    void getFeedNoticeList(String lastNoticeId, int size, RequestListener RequestListener);

    /**
     * 获取个人动态列表
     * @param limitStart
     * @param limitEnd
     * @param queryCode
     * @param RequestListener
     */
    void getFeedListOfPerson(int limitStart, int limitEnd, String queryCode, RequestListener RequestListener);

    /**
     * 获取动态详情
     * @param feedId
     * @param RequestListener
     */
    void getFeedDetail(String feedId, RequestListener RequestListener);

    /**
     * 获取动态评论列表
     * @param feedId
     * @param lastCommentId
     * @param size
     * @param RequestListener
     */
    void getFeedCommentList(String feedId, String lastCommentId, int size, RequestListener RequestListener);

    /**
     * 动态点赞
     * @param feedId
     * @param RequestListener
     */
    void feedPraise(String feedId, RequestListener RequestListener);

    /**
     * 动态评论点赞
     * @param commentId
     * @param RequestListener
     */
    void feedCommentPraise(String commentId, RequestListener RequestListener);

    /**
     * 发送动态评论
     * @param feedId
     * @param content
     * @param RequestListener
     */
    void sendFeedComment(String feedId, String content, RequestListener RequestListener);

    /**
     * 发送动态评论回复
     * @param feedId
     * @param content
     * @param replyUid
     * @param RequestListener
     */
    void sendFeedCommentReply(String feedId, String content, String replyUid, RequestListener RequestListener);

    /**
     * 发表动态图片
     * @param file
     * @param RequestListener
     */
    void publishFeedImg(File file, RequestListener RequestListener);

    /**
     * 发表动态
     * @param feedPublishModel
     * @param scopeCode
     * @param RequestListener
     */
    void publishFeed(FeedPublishModel feedPublishModel, String scopeCode, RequestListener RequestListener);

    /**
     * 清空动态通知列表
     * @param userId
     * @param RequestListener
     */
    void cleanFeedNoticeList(String userId, RequestListener RequestListener);
    /**
     * Clears one notice by id.
     */
    void cleanFeedNoticeById(String userId, int feedId, RequestListener RequestListener);

    /**
     * 删除一条动态的接口
     * @param feedId
     * @param RequestListener
     */
    void deleteFeed(int feedId, RequestListener RequestListener);

    /**
     * 删除评论的接口
     * @param commentId
     * @param RequestListener
     */
    void deleteFeedComment(int commentId, RequestListener RequestListener);

    /**
     * 获取动态点赞列表
     * @param feedId
     * @param limitStart
     * @param limitEnd
     * @param RequestListener
     */
    void getFeedPraiseList(String feedId, int limitStart, int limitEnd, RequestListener RequestListener);
}
