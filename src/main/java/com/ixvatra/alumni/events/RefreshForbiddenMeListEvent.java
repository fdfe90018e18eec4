/*
 * Carries one chat id, fixed at construction, together with a request to refresh the
 * forbidden-chat list.
 */
package com.ixvatra.alumni.events;

/**
 * 刷新禁止与我聊天列表
 */
public class RefreshForbiddenMeListEvent {
	private String chatId;

	public String getChatId() {
		return chatId;
	}

	public RefreshForbiddenMeListEvent(String chatId) {
		super();
		this.chatId = chatId;
	}

	
}
