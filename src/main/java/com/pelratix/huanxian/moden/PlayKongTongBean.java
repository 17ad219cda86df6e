/*
 * Holds one activity entry filled by Gson: a title, a page address and a photo address, all
 * strings.
 */
package com.pelratix.huanxian.moden;

/**
 * 玩转崆峒活动
 */
public class PlayKongTongBean {
	private String title;
	private String htmlUrl;
	private String photoUrl;

	public String getTitle() {
		return title;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}
}
