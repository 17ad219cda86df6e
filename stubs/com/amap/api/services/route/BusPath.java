// Stand-in for the route search SDK (not served by any registry): one bus path.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

/** 公交路线：各段、距离（米）、时间（秒）、步行距离（米）。 */
public class BusPath implements Serializable {
	private final List<BusStep> steps;
	private final float distance;
	private final long duration;
	private final float walkDistance;

	BusPath(List<BusStep> steps, float distance, long duration, float walkDistance) {
		this.steps = steps;
		this.distance = distance;
		this.duration = duration;
		this.walkDistance = walkDistance;
	}

	public List<BusStep> getSteps() {
		return steps;
	}

	public float getDistance() {
		return distance;
	}

	public long getDuration() {
		return duration;
	}

	public float getWalkDistance() {
		return walkDistance;
	}
}
