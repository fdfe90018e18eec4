package com.ixvatra.alumni.events;

/**
 * 刷新未读消息数
 */
public class RefreshUnreadCountEvent {
}
