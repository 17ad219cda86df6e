// Stand-in for the route search SDK (not served by any registry): a driving route answer.
package com.amap.api.services.route;

import java.util.List;

/** 驾车路线结果：查询、路线、打车费用（元）。 */
public class DriveRouteResult {
	private final RouteSearch.DriveRouteQuery query;
	private final List<DrivePath> paths;
	private final float taxiCost;

	DriveRouteResult(RouteSearch.DriveRouteQuery query, List<DrivePath> paths, float taxiCost) {
		this.query = query;
		this.paths = paths;
		this.taxiCost = taxiCost;
	}

	public List<DrivePath> getPaths() {
		return paths;
	}

	public RouteSearch.DriveRouteQuery getDriveQuery() {
		return query;
	}

	public float getTaxiCost() {
		return taxiCost;
	}
}
