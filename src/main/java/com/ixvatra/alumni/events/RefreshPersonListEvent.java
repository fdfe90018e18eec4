package com.ixvatra.alumni.events;

/**
 * 刷新通讯录
 */
public class RefreshPersonListEvent {
}
