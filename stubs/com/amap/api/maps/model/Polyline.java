// Stand-in for the map SDK (not served by any registry): a line kept in memory by the map.
package com.amap.api.maps.model;

import java.util.List;

/** 地图折线：是否可见。 */
public class Polyline {
	private final List<Polyline> owner;
	private boolean visible = true;

	/** A line on the map whose line list is owner. */
	public Polyline(PolylineOptions o, List<Polyline> owner) {
		this.owner = owner;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Takes the line off its map. */
	public void remove() {
		owner.remove(this);
	}
}
