// Stand-in for the map SDK (not served by any registry): what a new marker holds.
package com.amap.api.maps.model;

/** 标记参数：位置、标题、说明；图标、锚点、拖动和刷新周期不保存。 */
public class MarkerOptions {
	LatLng position;
	String title;
	String snippet;

	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	public MarkerOptions position(LatLng p) {
		position = p;
		return this;
	}

	public MarkerOptions title(String t) {
		title = t;
		return this;
	}

	public MarkerOptions snippet(String s) {
		snippet = s;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	public MarkerOptions period(int period) {
		return this;
	}
}
