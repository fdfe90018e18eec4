/*
 * Immutable event that pairs a chat message with a username; both are set once in the constructor
 * and only read afterward.
 */
package com.ixvatra.alumni.events;

import com.easemob.chat.EMMessage;

public class NewMessageEvent {
	private EMMessage message;
	private String username;
	
	public NewMessageEvent(String username, EMMessage	message){
		this.message = message;
		this.username = username;
	}
	
	public EMMessage getMessage(){
		return message;
	}
	
	public String getUsername(){
		return username;
	}
}
