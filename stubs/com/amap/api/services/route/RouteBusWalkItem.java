// Stand-in for the route search SDK (not served by any registry): the walk of a bus step.
package com.amap.api.services.route;

import java.io.Serializable;

/** 公交路段中的步行：距离（米）。 */
public class RouteBusWalkItem implements Serializable {
	private final float distance;

	RouteBusWalkItem(float distance) {
		this.distance = distance;
	}

	public float getDistance() {
		return distance;
	}
}
