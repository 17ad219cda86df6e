// Stand-in for the route search SDK (not served by any registry): one driving step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** 驾车路段：提示、道路、距离（米）、经过的点。 */
public class DriveStep {
	private final String instruction;
	private final String road;
	private final float distance;
	private final List<LatLonPoint> polyline;

	DriveStep(String instruction, String road, float distance, List<LatLonPoint> polyline) {
		this.instruction = instruction;
		this.road = road;
		this.distance = distance;
		this.polyline = polyline;
	}

	public String getInstruction() {
		return instruction;
	}

	public String getRoad() {
		return road;
	}

	public float getDistance() {
		return distance;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}
}
