/*
 * Carries an unread count, fixed at construction, for refreshing the friend notification state.
 */
package com.ixvatra.alumni.events;

/**
 * 刷新好友通知状态
 */
public class RefreshUnreadAlterCountEvent {
	private int count;
	public RefreshUnreadAlterCountEvent(int count){
		this.count = count;
	}
	
	public int getCount(){
		return count;
	}
}
