/*
 * Wraps one comment together with its author. The replied-to user is held as a plain String, not
 * an AuthorModel.
 */
package com.ixvatra.alumni.model;

/**
 * 说说评论下面的评论对象
 */

public class FeedCommentListModel extends BaseModel {
	
	/**
	 * 评论信息
	 */
	private FeedCommentModel comment;
	/**
	 * 用户对象
	 */
	private AuthorModel author;
	/**
	 * 被回复用户
	 */
	private String replyUser;
	
	public FeedCommentModel getComment() {
		return comment;
	}
	public void setComment(FeedCommentModel comment) {
		this.comment = comment;
	}
	public AuthorModel getAuthor() {
		return author;
	}
	public void setAuthor(AuthorModel author) {
		this.author = author;
	}
	public String getReplyUser() {
		return replyUser;
	}
	public void setReplyUser(String replyUser) {
		this.replyUser = replyUser;
	}
	@Override
	public String toString() {
		// Nests the toString output of the comment and author. Unlike the quoted strings in
		// AuthorModel, replyUser is printed bare.
		return "FeedCommentListModel{" +
				"comment=" + comment +
				", author=" + author +
				", replyUser=" + replyUser +
				'}';
	}
}
