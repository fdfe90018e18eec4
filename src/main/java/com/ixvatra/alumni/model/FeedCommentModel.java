/*
 * Holds one comment on a feed: reply and praise counts, whether it was praised, the owning feed's
 * int id, its own int id, two user ids as Strings, its text, and its creation time as a long.
 * Every setter stores its value with no range or null checks.
 */
package com.ixvatra.alumni.model;

/**
 * 说说评论对象
 */

public class FeedCommentModel extends BaseModel {
	/**
	 * 回复数
	 */
	private int replyCount;
	/**
	 * 说说ID
	 */
	private int feedId;
	/**
	 * 创建时间
	 */
	private long createTime;
	/**
	 * 评论点赞数
	 */
	private int praiseCount;
	/**
	 * 是否赞过该条评论
	 */
	private boolean isPraise;
	/**
	 * The comment's own id is an int, like feedId, while the user ids below are Strings.
	 */
	private int id;
	private String userId;
	private String toUserId;
	private String content;
	
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setFeedId(int feedId) {
		this.feedId = feedId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	/**
	 * The setter is named setIsPraise and the getter isPraise; both use the same boolean field.
	 */
	public void setIsPraise(boolean isPraise) {
		this.isPraise = isPraise;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public int getFeedId() {
		return feedId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public boolean isPraise() {
		return isPraise;
	}

	public int getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getToUserId() {
		return toUserId;
	}

	public String getContent() {
		return content;
	}
}
