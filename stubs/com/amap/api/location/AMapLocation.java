// Stand-in for the location SDK (not served by any registry): a position fix.
package com.amap.api.location;

/** 定位结果；替身只报告成功的定位（错误码 0）。 */
public class AMapLocation {
	private final double latitude;
	private final double longitude;

	AMapLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getErrorCode() {
		return 0;
	}
}
