// Stand-in for the route search SDK (not served by any registry): one walking path.
package com.amap.api.services.route;

import java.util.List;

/** 步行路线：各段、距离（米）、时间（秒）。 */
public class WalkPath {
	private final List<WalkStep> steps;
	private final float distance;
	private final long duration;

	WalkPath(List<WalkStep> steps, float distance, long duration) {
		this.steps = steps;
		this.distance = distance;
		this.duration = duration;
	}

	public List<WalkStep> getSteps() {
		return steps;
	}

	public float getDistance() {
		return distance;
	}

	public long getDuration() {
		return duration;
	}
}
