// Stand-in for the route search SDK (not served by any registry): a bus ride of a step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

/** 乘坐的公交线路：名称、经过的点。 */
public class RouteBusLineItem implements Serializable {
	private final String busLineName;
	private final List<LatLonPoint> polyline;

	RouteBusLineItem(String busLineName, List<LatLonPoint> polyline) {
		this.busLineName = busLineName;
		this.polyline = polyline;
	}

	public String getBusLineName() {
		return busLineName;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}
}
