package com.ixvatra.alumni.events;

/**
 * 群踢人消息
 */
public class KickGroupEvent {
}
