// Stand-in for the map SDK (not served by any registry): keeps markers, lines and camera in memory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** 地图：在内存中保存标记、折线和镜头（中心点、缩放级别）。 */
public class AMap {
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	private LatLng target;
	private float zoom = 10;
	OnMapLoadedListener loadedListener;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;

	AMap() {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener l) {
		loadedListener = l;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) {
		markerClickListener = l;
	}

	public void setOnMapClickListener(OnMapClickListener l) {
		mapClickListener = l;
	}

	/** Removes every marker and line. */
	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public void moveCamera(CameraUpdate u) {
		if (u.target != null) {
			target = u.target;
		}
		if (!Float.isNaN(u.zoom)) {
			zoom = u.zoom;
		}
		zoom += u.zoomBy;
	}

	public Marker addMarker(MarkerOptions o) {
		Marker m = new Marker(o, markers);
		markers.add(m);
		return m;
	}

	/** Adds the markers; when moveToBounds, centres the camera on them. */
	public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToBounds) {
		ArrayList<Marker> added = new ArrayList<Marker>();
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		for (MarkerOptions o : options) {
			Marker m = addMarker(o);
			added.add(m);
			b.include(m.getPosition());
		}
		if (moveToBounds && !added.isEmpty()) {
			// Only recentres on the markers' midpoint and keeps the zoom, whereas the AMap SDK
			// also zooms so every marker is in view.
			moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 0));
		}
		return added;
	}

	public Polyline addPolyline(PolylineOptions o) {
		Polyline p = new Polyline(o, polylines);
		polylines.add(p);
		return p;
	}

	/** The markers now on the map. */
	public List<Marker> getMapScreenMarkers() {
		// Gives all markers whatever the camera shows; the AMap SDK gives only those in view.
		return new ArrayList<Marker>(markers);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}
}
