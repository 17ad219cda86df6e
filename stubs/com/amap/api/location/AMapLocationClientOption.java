// Stand-in for the location SDK (not served by any registry): options the stand-in client ignores.
package com.amap.api.location;

/** 定位参数（替身客户端不使用）。 */
public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Hight_Accuracy
	}

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean need) {
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean once) {
		return this;
	}

	public AMapLocationClientOption setWifiActiveScan(boolean scan) {
		return this;
	}

	public AMapLocationClientOption setMockEnable(boolean mock) {
		return this;
	}
}
