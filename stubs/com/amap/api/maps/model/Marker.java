// Stand-in for the map SDK (not served by any registry): a marker kept in memory by the map.
package com.amap.api.maps.model;

import java.util.List;

/** 地图标记：位置、标题和说明。 */
public class Marker {
	private final LatLng position;
	private final String title;
	private final String snippet;
	private final List<Marker> owner;

	/** A marker with the options' values, on the map whose marker list is owner. */
	public Marker(MarkerOptions o, List<Marker> owner) {
		position = o.position;
		title = o.title;
		snippet = o.snippet;
		this.owner = owner;
	}

	public String getTitle() {
		return title;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getSnippet() {
		return snippet;
	}

	/** Takes the marker off its map. */
	public void remove() {
		owner.remove(this);
	}
}
