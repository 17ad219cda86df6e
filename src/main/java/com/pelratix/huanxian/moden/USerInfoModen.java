/*
 * Holds the logged-in user's avatar, phone, nickname and token, filled by Gson from a reply; all
 * fields are strings.
 */
package com.pelratix.huanxian.moden;

/**
 * 登录用户信息
 */
public class USerInfoModen {
	private String avatar;
	private String phone;
	private String nickname;
	private String token;

	public String getAvatar() {
		return avatar;
	}

	public String getPhone() {
		return phone;
	}

	public String getNickname() {
		return nickname;
	}

	public String getToken() {
		return token;
	}
}
