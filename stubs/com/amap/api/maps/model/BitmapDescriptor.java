// Stand-in for the map SDK (not served by any registry): a marker icon (nothing is drawn).
package com.amap.api.maps.model;

/** 标记图标（替身不绘制）。 */
public class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
