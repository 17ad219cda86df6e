// Stand-in for the route search SDK (not served by any registry): one driving path.
package com.amap.api.services.route;

import java.util.List;

/** 驾车路线：各段、距离（米）、时间（秒）、红绿灯数。 */
public class DrivePath {
	private final List<DriveStep> steps;
	private final float distance;
	private final long duration;
	private final int trafficLights;

	DrivePath(List<DriveStep> steps, float distance, long duration, int trafficLights) {
		this.steps = steps;
		this.distance = distance;
		this.duration = duration;
		this.trafficLights = trafficLights;
	}

	public List<DriveStep> getSteps() {
		return steps;
	}

	public float getDistance() {
		return distance;
	}

	public long getDuration() {
		return duration;
	}

	public int getTotalTrafficlights() {
		return trafficLights;
	}
}
