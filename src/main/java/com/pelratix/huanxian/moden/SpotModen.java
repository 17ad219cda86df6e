/*
 * Holds the details that SceneAreaDetailsActivity parses from the soptDetail field of a reply. The
 * name, introduction and image URLs fill the banner, and the coordinates are passed on to the
 * guide map.
 */
package com.pelratix.huanxian.moden;

import java.util.List;

/**
 * 景区/景点详情
 */
public class SpotModen {
	private String name;
	private String introduction;
	private List<String> imgUrl;
	private String latitude;
	private String longitude;

	public String getName() {
		return name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public List<String> getImgUrl() {
		return imgUrl;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
