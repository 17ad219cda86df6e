// Stand-in for the map SDK (not served by any registry): the map draws no controls, so nothing to set.
package com.amap.api.maps;

/** 地图控件设置（替身不绘制控件）。 */
public class UiSettings {
	UiSettings() {
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setScaleControlsEnabled(boolean enabled) {
	}
}
