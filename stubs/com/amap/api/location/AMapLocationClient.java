// Stand-in for the location SDK (not served by any registry): reports the position in system property amap.location.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** 定位客户端：位置取自系统属性 amap.location（"纬度,经度"），没有时不回调。 */
public class AMapLocationClient {
	private AMapLocationListener listener;

	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener l) {
		listener = l;
	}

	public void setLocationOption(AMapLocationClientOption option) {
	}

	/** Posts one fix on the main thread when amap.location holds "lat,lon". */
	public void startLocation() {
		String s = System.getProperty("amap.location");
		if (s == null) {
			return;
		}
		String[] p = s.split(",");
		final AMapLocation fix;
		try {
			fix = new AMapLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()));
		} catch (RuntimeException e) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onLocationChanged(fix);
			}
		});
	}

	public void onDestroy() {
	}
}
