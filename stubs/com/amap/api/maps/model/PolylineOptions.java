// Stand-in for the map SDK (not served by any registry): the options of a new line.
package com.amap.api.maps.model;

/** 折线参数（点和颜色不保存）。 */
public class PolylineOptions {

	public PolylineOptions add(LatLng p) {
		return this;
	}

	public PolylineOptions color(int color) {
		return this;
	}
}
