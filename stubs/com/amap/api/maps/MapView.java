// Stand-in for the map SDK (not served by any registry): a plain view holding an in-memory map.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** 地图视图：不绘制地图，只持有一个内存中的 AMap。 */
public class MapView extends View {
	private final AMap map = new AMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Reports the map as loaded on the main thread, to the listener set by then. */
	public void onCreate(Bundle state) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (map.loadedListener != null) {
				map.loadedListener.onMapLoaded();
			}
		});
	}

	public AMap getMap() {
		return map;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle out) {
	}

	public void onDestroy() {
	}
}
