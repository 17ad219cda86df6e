// Stand-in for the route search SDK (not served by any registry): answers with a straight route between the two points.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 路线搜索：不联网，按两点间的直线计算路线（大圆距离，按出行方式的速度估算时间），
 * 在主线程回调，结果码 1000。
 */
public class RouteSearch {
	private static final int OK = 1000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnRouteSearchListener listener;

	/**
	 * The context is ignored; the SDK sends each query to its online route service, while this
	 * stub works each answer out locally from the two points.
	 */
	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener l) {
		listener = l;
	}

	public void calculateWalkRouteAsyn(WalkRouteQuery q) {
		float d = distance(q.fromAndTo);
		WalkPath path = new WalkPath(Arrays.asList(new WalkStep(line(q.fromAndTo))), d, Math.round(d / 1.2));
		WalkRouteResult r = new WalkRouteResult(Arrays.asList(path));
		handler.post(() -> listener.onWalkRouteSearched(r, OK));
	}

	/** Mode 0 takes the toll road (faster), other modes the free one. */
	public void calculateDriveRouteAsyn(DriveRouteQuery q) {
		float d = distance(q.fromAndTo);
		String road = q.mode == 0 ? "高速公路" : "国道";
		List<LatLonPoint> pts = line(q.fromAndTo);
		List<DriveStep> steps = Arrays.asList(
				new DriveStep("沿" + road + "行驶", road, d / 2, pts.subList(0, 2)),
				new DriveStep("沿" + road + "到达终点", road, d / 2, pts.subList(1, 3)));
		DrivePath path = new DrivePath(steps, d, Math.round(d / (q.mode == 0 ? 16 : 11)), (int) (d / 1000));
		DriveRouteResult r = new DriveRouteResult(q, Arrays.asList(path), 10 + 2 * Math.max(0, d / 1000 - 3));
		handler.post(() -> listener.onDriveRouteSearched(r, OK));
	}

	/** Three paths, each one bus line named from the mode plus a short walk; mode 3 walks least. */
	public void calculateBusRouteAsyn(BusRouteQuery q) {
		float d = distance(q.fromAndTo);
		ArrayList<BusPath> paths = new ArrayList<BusPath>();
		for (int k = 0; k < 3; k++) {
			float walk = d * (k + 1) / (q.mode == 3 ? 40 : 20);
			RouteBusLineItem bus = new RouteBusLineItem((q.mode + k + 1) + "路", line(q.fromAndTo));
			BusStep step = new BusStep(new ArrayList<RouteBusLineItem>(Arrays.asList(bus)), new RouteBusWalkItem(walk));
			paths.add(new BusPath(new ArrayList<BusStep>(Arrays.asList(step)), d,
					Math.round((d - walk) / 7 + walk / 1.2), walk));
		}
		BusRouteResult r = new BusRouteResult(q.fromAndTo.from, q.fromAndTo.to, paths);
		handler.post(() -> listener.onBusRouteSearched(r, OK));
	}

	/** Great-circle metres between the two points (haversine). */
	private static float distance(FromAndTo ft) {
		double la1 = Math.toRadians(ft.from.getLatitude()), la2 = Math.toRadians(ft.to.getLatitude());
		double dLon = Math.toRadians(ft.to.getLongitude() - ft.from.getLongitude());
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
		return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	/** The straight line: start, midpoint, end. */
	private static ArrayList<LatLonPoint> line(FromAndTo ft) {
		LatLonPoint mid = new LatLonPoint((ft.from.getLatitude() + ft.to.getLatitude()) / 2,
				(ft.from.getLongitude() + ft.to.getLongitude()) / 2);
		return new ArrayList<LatLonPoint>(Arrays.asList(ft.from, mid, ft.to));
	}

	public static class FromAndTo {
		private final LatLonPoint from;
		private final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	public static class BusRouteQuery {
		private final FromAndTo fromAndTo;
		private final int mode;

		/**
		 * City and night flag are dropped, so the answer never depends on them, unlike the SDK's
		 * bus search, which uses the city.
		 */
		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
		}
	}

	public static class DriveRouteQuery {
		private final FromAndTo fromAndTo;
		private final int mode;

		/**
		 * Via points, avoid areas and the avoid road are ignored, so every drive runs straight
		 * between the two points.
		 */
		public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
				List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
		}

		public int getMode() {
			return mode;
		}
	}

	public static class WalkRouteQuery {
		private final FromAndTo fromAndTo;

		public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
			this.fromAndTo = fromAndTo;
		}
	}

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}
}
