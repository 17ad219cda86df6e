// Stand-in for the route search SDK (not served by any registry): one walking step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** 步行路段：经过的点。 */
public class WalkStep {
	private final List<LatLonPoint> polyline;

	WalkStep(List<LatLonPoint> polyline) {
		this.polyline = polyline;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}
}
