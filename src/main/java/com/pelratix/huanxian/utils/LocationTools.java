/*
 * Process-wide holder for the last latitude and longitude as strings, created lazily; both start
 * empty and change only through the setters.
 */
package com.pelratix.huanxian.utils;

/**
 * 保存当前定位的经纬度，定位成功前为空串
 */
public class LocationTools {
	private static LocationTools mInstance;
	private String latitude = "";
	private String longitude = "";

	/**
	 * synchronized keeps two first callers from creating separate instances.
	 */
	public static synchronized LocationTools getInstance() {
		if (mInstance == null) {
			mInstance = new LocationTools();
		}
		return mInstance;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
