// Stand-in for the map SDK (not served by any registry): a camera change applied by AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** 镜头变化：新的中心点（null 不变）、缩放级别（NaN 不变）和缩放增量。 */
public class CameraUpdate {
	final LatLng target;
	final float zoom;
	final float zoomBy;

	CameraUpdate(LatLng target, float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}
}
