// Stand-in for the route search SDK (not served by any registry): a bus ride of a step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

/** 乘坐的公交线路：名称、距离（米）、经过的点。 */
public class RouteBusLineItem implements Serializable {
	private final String busLineName;
	private final float distance;
	private final List<LatLonPoint> polyline;

	RouteBusLineItem(String busLineName, float distance, List<LatLonPoint> polyline) {
		this.busLineName = busLineName;
		this.distance = distance;
		this.polyline = polyline;
	}

	public String getBusLineName() {
		return busLineName;
	}

	public float getDistance() {
		return distance;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}
}
