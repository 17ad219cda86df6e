// Stand-in for the route search SDK (not served by any registry): a walking route answer.
package com.amap.api.services.route;

import java.util.List;

/** 步行路线结果。 */
public class WalkRouteResult {
	private final List<WalkPath> paths;

	WalkRouteResult(List<WalkPath> paths) {
		this.paths = paths;
	}

	public List<WalkPath> getPaths() {
		return paths;
	}
}
