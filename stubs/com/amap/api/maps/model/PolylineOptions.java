// Stand-in for the map SDK (not served by any registry): the points of a new line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** 折线参数：点；颜色不保存。 */
public class PolylineOptions {
	final List<LatLng> points = new ArrayList<LatLng>();

	public PolylineOptions add(LatLng p) {
		points.add(p);
		return this;
	}

	public PolylineOptions color(int color) {
		return this;
	}
}
