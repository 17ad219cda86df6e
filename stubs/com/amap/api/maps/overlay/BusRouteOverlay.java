// Stand-in for the map SDK (not served by any registry): draws a bus path as one line and two markers.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

import java.util.ArrayList;
import java.util.List;

/** 公交路线图层：起点、各段公交线路的点、终点连成一条线，另加起终点标记。 */
public class BusRouteOverlay {
	private final AMap map;
	private final List<LatLng> points = new ArrayList<LatLng>();
	private Polyline line;
	private Marker start, end;

	/**
	 * Walks are not drawn in this stub: one line joins the start, every bus-line point and the
	 * target, while the SDK's overlay also draws walk parts and station markers.
	 */
	public BusRouteOverlay(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint target) {
		this.map = map;
		points.add(toLatLng(start));
		for (BusStep step : path.getSteps()) {
			for (RouteBusLineItem item : step.getBusLines()) {
				for (LatLonPoint p : item.getPolyline()) {
					points.add(toLatLng(p));
				}
			}
		}
		points.add(toLatLng(target));
	}

	private static LatLng toLatLng(LatLonPoint p) {
		return new LatLng(p.getLatitude(), p.getLongitude());
	}

	public void addToMap() {
		PolylineOptions o = new PolylineOptions();
		for (LatLng p : points) {
			o.add(p);
		}
		line = map.addPolyline(o);
		start = map.addMarker(new MarkerOptions().position(points.get(0)).title("起点"));
		end = map.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("终点"));
	}

	public void removeFromMap() {
		if (line != null) {
			line.remove();
			start.remove();
			end.remove();
		}
	}

	/** Centres the camera on the path. */
	public void zoomToSpan() {
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		for (LatLng p : points) {
			b.include(p);
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 0));
	}

	/** No station icons are drawn, so there is nothing to show or hide. */
	public void setNodeIconVisibility(boolean visible) {
	}
}
