/*
 * Carries a server message, fixed at construction; BaseRequestListener posts this event when a
 * response has code 1016.
 */
package com.ixvatra.alumni.events;

/**
 * 重复登录
 */
public class RepeatLoginEvent {
	private String msg;
	
	
	public String getMsg() {
		return msg;
	}


	public RepeatLoginEvent(String msg) {
		super();
		this.msg = msg;
	}


	
	
}
