// Stand-in for the map SDK (not served by any registry): makes marker icons.
package com.amap.api.maps.model;

/** 创建标记图标。 */
public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor();
	}
}
