// Stand-in for the map SDK (not served by any registry): a map position.
package com.amap.api.maps.model;

/** 地图坐标（纬度、经度）。 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
