/*
 * Holds one message filled by Gson: a title, content and time, all kept as strings.
 */
package com.pelratix.huanxian.moden;

/**
 * 消息
 */
public class MessageListBean {
	private String title;
	private String content;
	private String time;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
