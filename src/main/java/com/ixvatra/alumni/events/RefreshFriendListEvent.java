package com.ixvatra.alumni.events;

/**
 * 刷新好友列表
 */
public class RefreshFriendListEvent {
}
