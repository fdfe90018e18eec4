package com.ixvatra.alumni.ui.chat;

/**
 * Empty class with no members.
 */
public class ChatActivity {

}
