// Stand-in for the route search SDK (not served by any registry): one step of a bus path.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

/** 公交路段：乘坐的线路和步行。 */
public class BusStep implements Serializable {
	private final List<RouteBusLineItem> busLines;
	private final RouteBusWalkItem walk;

	BusStep(List<RouteBusLineItem> busLines, RouteBusWalkItem walk) {
		this.busLines = busLines;
		this.walk = walk;
	}

	public List<RouteBusLineItem> getBusLines() {
		return busLines;
	}

	public RouteBusWalkItem getWalk() {
		return walk;
	}
}
