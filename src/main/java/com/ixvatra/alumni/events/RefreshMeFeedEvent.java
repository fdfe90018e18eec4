package com.ixvatra.alumni.events;

/**
 * 刷新个人动态列表
 */
public class RefreshMeFeedEvent {
}
