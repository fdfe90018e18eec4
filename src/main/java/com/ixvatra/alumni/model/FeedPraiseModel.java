package com.ixvatra.alumni.model;

/**
 * 点赞、评论的返回结果（只用于日志）
 */
public class FeedPraiseModel extends BaseModel {
}
