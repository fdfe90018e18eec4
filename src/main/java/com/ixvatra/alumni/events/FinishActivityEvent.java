package com.ixvatra.alumni.events;

/**
 * 关闭Activity
 */
public class FinishActivityEvent {
}
