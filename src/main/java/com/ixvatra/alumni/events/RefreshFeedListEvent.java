/*
 * Empty marker event that signals the feed list should refresh.
 */
package com.ixvatra.alumni.events;

public class RefreshFeedListEvent {
}
