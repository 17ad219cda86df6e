/*
 * Tests the guide map, the route screen in walk, drive and bus modes, the navigation screen and
 * the bus detail screen. Expected marker names come straight from the stub backend's data file
 * through names(), so each tab's markers are compared in file order with the data the server
 * answers from. map() and lines() read the AMap of a MapView, and lines() takes the map's private
 * polylines field by reflection to check which route is visible. route() waits for LocationTools
 * to have a latitude before it opens the route screen, because the route is computed from the
 * device position.
 */
package com.pelratix.huanxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusWalkItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelratix.huanxian.ui.activity.ApplicationData;
import com.pelratix.huanxian.ui.activity.CateringDetailsAcitivity;
import com.pelratix.huanxian.ui.activity.HotelDetailsActivity;
import com.pelratix.huanxian.ui.activity.SceneSpotDetailsActivity;
import com.pelratix.huanxian.ui.map.BusRouteDetailActivity;
import com.pelratix.huanxian.ui.map.GuideVisitActivity;
import com.pelratix.huanxian.ui.map.GuideVisitRouteActivity;
import com.pelratix.huanxian.ui.map.NaviGpsActivity;
import com.pelratix.huanxian.utils.LocationTools;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class MapTest extends AppTest {
	private static AMap map(Activity a, int id) {
		return ((MapView) a.findViewById(id)).getMap();
	}

	private static List<String> titles(Activity a) {
		List<String> r = new ArrayList<>();
		// Titles come in the order getMapScreenMarkers returns, and tab() compares that order with
		// the data file's order.
		for (Marker m : map(a, R.id.guid_map).getMapScreenMarkers()) {
			r.add(m.getTitle());
		}
		return r;
	}

	/** Names in the backend's data list whose key has the value. */
	private static List<String> names(String list, String key, String val) throws Exception {
		List<String> r = new ArrayList<>();
		String json = Files.readString(Paths.get("stubs/backend/data.json"));
		for (JsonElement e : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray(list)) {
			JsonObject o = e.getAsJsonObject();
			if (o.get(key).getAsString().equals(val)) {
				r.add(o.get("name").getAsString());
			}
		}
		return r;
	}

	/**
	 * Clicks the view and asserts that the next started activity is of class c, then returns its
	 * intent so that extras can be checked.
	 */
	private static Intent opens(Activity a, int id, Class<?> c) {
		click(a, id);
		Intent i = started(a);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	private static void tab(GuideVisitActivity a, int id, List<String> names) {
		// id 0 means no click, which checks the markers that the screen loads on its own at start.
		if (id != 0) {
			click(a, id);
		}
		waitFor(() -> titles(a).equals(names));
		// Clicking the first marker fills the panel, whose name must be that marker's.
		a.onMarkerClick(map(a, R.id.guid_map).getMapScreenMarkers().get(0));
		assertEquals(names.get(0), text(a, R.id.guid_spot_name));
	}

	private static String row(ListView l, int i) {
		return ((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.item_name)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static List<Polyline> lines(Activity a) {
		return (List<Polyline>) ReflectionHelpers.getField(map(a, R.id.guid_route_map), "polylines");
	}

	/** The route screen, opened once the app's start has the device's position. */
	private static GuideVisitRouteActivity route() {
		waitFor(() -> !LocationTools.getInstance().getLatitude().isEmpty());
		Intent in = new Intent(ApplicationData.globalContext, GuideVisitRouteActivity.class)
				.putExtra("spot_bundle_lant", "35.5400").putExtra("spot_bundle_long", "106.6540");
		GuideVisitRouteActivity a = Robolectric.buildActivity(GuideVisitRouteActivity.class, in).setup().get();
		// The walk distance text is set only once the walk route has been worked out, so it marks
		// the screen as ready.
		waitFor(() -> !text(a, R.id.route_walk_km).isEmpty());
		return a;
	}

	@Test
	public void guideMapMarkersPanelAndScreens() throws Exception {
		backend();
		Intent in = new Intent(ApplicationData.globalContext, GuideVisitActivity.class)
				.putExtra("spot_bundle_id", "s1").putExtra("spot_bundle_lant", "35.5400")
				.putExtra("spot_bundle_long", "106.6500").putExtra("spot_bundle_name", "崆峒仙境")
				.putExtra("spot_bundle_img_url", "");
		GuideVisitActivity a = Robolectric.buildActivity(GuideVisitActivity.class, in).setup().get();
		// The first tab is loaded at start without a click; clicking it again must give the same
		// spots of scenic area s1.
		tab(a, 0, names("spots", "scenicId", "s1"));
		tab(a, R.id.guid_tv_one, names("spots", "scenicId", "s1"));
		assertEquals("距离:2.6km", text(a, R.id.guid_spot_km));
		Intent go = opens(a, R.id.guide_lin_go, GuideVisitRouteActivity.class);
		// The route screen gets the first spot's position, 106.6540, not the scenic area's
		// 106.6500 from the intent above.
		assertEquals("35.5400 106.6540", go.getStringExtra("spot_bundle_lant") + " " + go.getStringExtra("spot_bundle_long"));
		assertEquals("p101", opens(a, R.id.guide_lin_details, SceneSpotDetailsActivity.class).getStringExtra("spot_bundle_id"));

		tab(a, R.id.guid_tv_two, names("seller", "typeCode", "1801"));
		assertEquals("f1", opens(a, R.id.guide_lin_details, CateringDetailsAcitivity.class).getStringExtra("product_id"));
		// Only the first 10 hotels of the data file become markers.
		tab(a, R.id.guid_tv_three, names("seller", "typeCode", "1001").subList(0, 10));
		assertEquals("h1", opens(a, R.id.guide_lin_details, HotelDetailsActivity.class).getStringExtra("partyId"));

		// The more button opens a popup whose four items show poi types 2, 4, 1 and 3, and every
		// name of a type contains that type's word.
		click(a, R.id.guid_tv_more);
		int[] items = { R.id.pop_list_tv_item1, R.id.pop_list_tv_item2, R.id.pop_list_tv_item3, R.id.pop_list_tv_item4 };
		String[] types = { "2", "4", "1", "3" };
		String[] kinds = { "加油站", "药", "厕所", "停车场" };
		for (int i = 0; i < 4; i++) {
			List<String> kind = names("poi", "typeId", types[i]);
			String word = kinds[i];
			tab(a, items[i], kind);
			assertTrue(kind.stream().allMatch(n -> n.contains(word)));
		}
		// When the answers are empty, both a tab and a popup item leave the map with no markers,
		// so the earlier markers are removed rather than kept.
		withEmptyAnswers(() -> {
			for (int id : new int[] { R.id.guid_tv_one, R.id.pop_list_tv_item1 }) {
				click(a, id);
				settle();
				assertTrue(titles(a).isEmpty());
			}
		});
	}

	@Test
	public void routeWalkDriveNaviAndPanels() {
		GuideVisitRouteActivity a = route();
		assertEquals("2.57公里 35分钟", text(a, R.id.route_walk_km) + " " + text(a, R.id.route_walk_hour));
		List<Marker> ends = map(a, R.id.guid_route_map).getMapScreenMarkers();
		// The walk route draws a start marker, an end marker and a single polyline.
		assertEquals("起点 终点 1", ends.get(0).getSnippet() + " " + ends.get(1).getSnippet() + " " + lines(a).size());

		Intent navi = opens(a, R.id.route_walk_native, NaviGpsActivity.class);
		NaviGpsActivity n = Robolectric.buildActivity(NaviGpsActivity.class, navi).setup().get();
		assertEquals("步行导航", text(n, R.id.title_tv_name));
		// The start is the device position, and the end is the destination that route() put in the
		// intent.
		assertEquals("起点：35.5372, 106.6822", text(n, R.id.navi_tv_start));
		assertEquals("终点：35.5400, 106.6540", text(n, R.id.navi_tv_end));
		assertEquals("距离：2.57公里", text(n, R.id.navi_tv_distance));
		assertEquals("1", opens(a, R.id.route_tv_native, NaviGpsActivity.class).getStringExtra("native_spot_type"));

		// Drive mode works out a toll route and a free route; the free distance is the last text
		// to be filled, so the test waits for it.
		click(a, R.id.route_img_driver);
		waitFor(() -> !text(a, R.id.route_tv_free_km).isEmpty());
		assertEquals("2分钟 2.57公里 3分钟 2.57公里", text(a, R.id.route_tv_charge_hour) + " "
				+ text(a, R.id.route_tv_charge_km) + " " + text(a, R.id.route_tv_free_hour) + " " + text(a, R.id.route_tv_free_km));
		ListView steps = (ListView) a.findViewById(R.id.route_bellow_listview);
		assertEquals("沿高速公路行驶", row(steps, 0));
		assertEquals("途经:高速公路 高速公路 ", text(a, R.id.route_tv_charge_step));
		// Each route has its own polyline, and only the selected one is visible; the step list and
		// the via text follow the selection.
		assertTrue(lines(a).get(0).isVisible() && !lines(a).get(1).isVisible());
		click(a, R.id.route_free_ll);
		assertEquals("沿国道行驶", row(steps, 0));
		assertEquals("途经:国道 国道 ", text(a, R.id.route_tv_charge_step));
		assertTrue(!lines(a).get(0).isVisible() && lines(a).get(1).isVisible());
		click(a, R.id.route_charge_ll);
		assertEquals("沿高速公路行驶", row(steps, 0));

		// The details button toggles the step list, and its text flips between the two labels.
		click(a, R.id.route_tv_cacel);
		assertTrue(shown(a, R.id.route_bellow_listview));
		assertEquals("收起", text(a, R.id.route_tv_cacel));
		click(a, R.id.route_tv_cacel);
		assertFalse(shown(a, R.id.route_bellow_listview));
		assertEquals("详情", text(a, R.id.route_tv_cacel));
		assertTrue(shown(a, R.id.route_tv_ok));

		// Runs twice to check that the settings panel opens again after it has been closed.
		for (int i = 0; i < 2; i++) {
			click(a, R.id.route_tv_ok);
			assertTrue(shown(a, R.id.route_setting) && shown(a, R.id.route_liner_bellow_setting));
			assertEquals("偏好", text(a, R.id.title_tv_name));
			click(a, R.id.route_tv_setting_ok);
			assertFalse(shown(a, R.id.route_setting));
		}
	}

	@Test
	public void routeBusModesPathAndDetails() {
		GuideVisitRouteActivity a = route();
		click(a, R.id.route_img_bus);
		ListView bus = (ListView) a.findViewById(R.id.guid_bus_list);
		waitFor(() -> bus.getAdapter() != null);
		// The bus search gives three paths, which each mode sorts differently; sorting may finish
		// later, so each mode waits for its expected first line.
		assertEquals(3, bus.getAdapter().getCount());
		int[] modes = { R.id.route_bus_leasewalk, R.id.route_bus_recomm, R.id.route_bus_leasechange, R.id.route_bus_leasetime };
		String[] first = { "4路", "1路", "3路", "1路" };
		for (int i = 0; i < 4; i++) {
			click(a, modes[i]);
			String want = first[i];
			waitFor(() -> row(bus, 0).equals(want));
		}

		// Choosing a path hides the path list and shows that path's line, time and distance.
		bus.getAdapter().getView(1, null, bus).performClick();
		assertFalse(shown(a, R.id.guid_liner_bus));
		assertEquals("2路 9分钟 2.57公里", text(a, R.id.route_bus_name) + " " + text(a, R.id.route_bus_hour)
				+ " " + text(a, R.id.route_bus_km));
		Intent detail = opens(a, R.id.route_bus_detail, BusRouteDetailActivity.class);
		BusRouteDetailActivity d = Robolectric.buildActivity(BusRouteDetailActivity.class, detail).setup().get();
		ListView stepList = (ListView) d.findViewById(R.id.bus_detail_list);
		assertEquals(1, stepList.getAdapter().getCount());
		// The detail list has one entry that joins the walk before the bus with the line taken.
		assertEquals("步行257米，乘坐 2路", stepList.getAdapter().getItem(0));

		// Back first returns from the chosen path to the path list instead of finishing the
		// screen.
		a.onBackPressed();
		assertTrue(shown(a, R.id.guid_liner_bus));
		assertFalse(a.isFinishing());

		BusPath walkFirst = (BusPath) bus.getAdapter().getItem(2);
		// Puts a walk-only step with no bus lines in front of the third path; its name must still
		// be 3路, so the name comes from a step that has a bus line.
		walkFirst.getSteps().add(0, ReflectionHelpers.callConstructor(BusStep.class, ClassParameter.from(List.class,
				new ArrayList<>()), ClassParameter.from(RouteBusWalkItem.class, walkFirst.getSteps().get(0).getWalk())));
		bus.getAdapter().getView(2, null, bus).performClick();
		assertEquals("3路", text(a, R.id.route_bus_name));
	}
}
