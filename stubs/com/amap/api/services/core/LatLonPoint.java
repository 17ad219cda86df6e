// Stand-in for the route search SDK (not served by any registry): a point of a route.
package com.amap.api.services.core;

import java.io.Serializable;

/** 路线中的坐标点（纬度、经度）。 */
public class LatLonPoint implements Serializable {
	private final double latitude;
	private final double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
