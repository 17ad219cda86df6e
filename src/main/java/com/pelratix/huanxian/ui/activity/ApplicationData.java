/*
 * Sets up process-wide services when the application starts. These are a Volley request queue, an
 * image loader with a small in-memory bitmap cache, and a location client whose fixes are copied
 * into LocationTools. onCreate stores this object in the static globalContext, which Api and
 * BaseListAdapter use to reach the queue, resources and image loader. Those services are therefore
 * usable only after onCreate has run.
 */
package com.pelratix.huanxian.ui.activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.pelratix.huanxian.utils.LocationTools;
import com.pelratix.huanxian.utils.SharePreferenceManager;

/**
 * 全局 Application：请求队列、图片加载、定位
 */
public class ApplicationData extends Application {
	public static ApplicationData globalContext;

	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;
	private AMapLocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		globalContext = this;
		mRequestQueue = Volley.newRequestQueue(this);
		mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
			// LruCache counts entries here because sizeOf is not overridden, so at most 20 bitmaps
			// are kept whatever their size, and the least recently used is dropped first.
			private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(20);

			@Override
			public Bitmap getBitmap(String url) {
				return mCache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				mCache.put(url, bitmap);
			}
		});
		initLocation();
	}

	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}

	public void setImageView(NetworkImageView v, String url) {
		v.setImageUrl(url, mImageLoader);
	}

	/**
	 * 退出登录：清空 token
	 */
	public void clearToken() {
		// Writes an empty token to the same file and key that Api.getToken reads.
		new SharePreferenceManager(this, "file_user_info").setValue("user_info_token", "");
	}

	/**
	 * 启动定位，每次定位成功都存入 LocationTools
	 */
	private void initLocation() {
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation location) {
				// Only fixes with error code 0 are stored; a failed fix leaves the previous
				// coordinates in LocationTools.
				if (location != null && location.getErrorCode() == 0) {
					LocationTools.getInstance().setLatitude(String.valueOf(location.getLatitude()));
					LocationTools.getInstance().setLongitude(String.valueOf(location.getLongitude()));
				}
			}
		});
		mLocationClient.startLocation();
	}
}
