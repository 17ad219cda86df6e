// Stand-in for the map SDK (not served by any registry): builds camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** 创建镜头变化。 */
public class CameraUpdateFactory {
	public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
		return new CameraUpdate(target, zoom, 0);
	}

	public static CameraUpdate newLatLng(LatLng target) {
		return new CameraUpdate(target, Float.NaN, 0);
	}

	public static CameraUpdate zoomIn() {
		return new CameraUpdate(null, Float.NaN, 1);
	}

	public static CameraUpdate zoomOut() {
		return new CameraUpdate(null, Float.NaN, -1);
	}

	/** Centres on the bounds; the padding is ignored. */
	public static CameraUpdate newLatLngBounds(LatLngBounds b, int padding) {
		return newLatLng(new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
				(b.southwest.longitude + b.northeast.longitude) / 2));
	}
}
