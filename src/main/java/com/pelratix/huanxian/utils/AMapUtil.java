/*
 * Computes the great-circle distance between two points with the haversine formula on a sphere of
 * radius 6,371,000 m; for example, one degree of latitude gives about 111,195 m.
 */
package com.pelratix.huanxian.utils;

import com.amap.api.maps.model.LatLng;

/**
 * 地图工具
 */
public class AMapUtil {

	/**
	 * 两点间的球面距离（米）
	 */
	public static float getDistance(LatLng start, LatLng end) {
		double lat1 = Math.toRadians(start.latitude);
		double lat2 = Math.toRadians(end.latitude);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(end.longitude - start.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
	}
}
