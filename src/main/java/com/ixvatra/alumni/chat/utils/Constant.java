/*
 * Shared string keys for chat code: message attributes marking voice or video calls, ids for the
 * new-friends and groups list items, and an account-removed marker.
 */
package com.ixvatra.alumni.chat.utils;

public class Constant {
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public final static String NEW_FRIENDS_USERNAME = "item_new_friends";
    public final static String GROUP_USERNAME = "item_groups";
    /**
     * 账号在别处登录
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
}
