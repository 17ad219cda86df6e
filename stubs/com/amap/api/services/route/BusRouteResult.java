// Stand-in for the route search SDK (not served by any registry): a bus route answer.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

/** 公交路线结果：起点、终点、可选路线。 */
public class BusRouteResult implements Serializable {
	private final LatLonPoint startPos;
	private final LatLonPoint targetPos;
	private final List<BusPath> paths;

	BusRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<BusPath> paths) {
		this.startPos = startPos;
		this.targetPos = targetPos;
		this.paths = paths;
	}

	public List<BusPath> getPaths() {
		return paths;
	}

	public LatLonPoint getStartPos() {
		return startPos;
	}

	public LatLonPoint getTargetPos() {
		return targetPos;
	}
}
