// Stand-in for the location SDK (not served by any registry): receives position fixes.
package com.amap.api.location;

/** 定位回调。 */
public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
