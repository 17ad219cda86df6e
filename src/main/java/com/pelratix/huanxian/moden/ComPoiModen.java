/*
 * Holds one nearby facility filled by Gson: an id, a name and its coordinates, kept as strings as
 * in ComBaseModen.
 */
package com.pelratix.huanxian.moden;

/**
 * 周边设施（厕所、停车场等）
 */
public class ComPoiModen {
	private String id;
	private String name;
	private String longitude;
	private String latitude;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}
}
