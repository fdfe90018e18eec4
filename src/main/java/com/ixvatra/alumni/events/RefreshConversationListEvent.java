package com.ixvatra.alumni.events;

/**
 * 刷新会话列表
 */
public class RefreshConversationListEvent {
}
