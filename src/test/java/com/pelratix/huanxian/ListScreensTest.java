/*
 * Drives the hotel, scenic-area, news and message list screens and two detail screens through
 * Robolectric against the backend that AppTest provides, checking page sizes, footer states,
 * sorting and the intents that rows and buttons send. The private helpers read the list through
 * its adapter, where position 0 is the XListView header and the footer sits after the last data
 * row, so data rows are positions 1 to rows(list). start calls backend() before building an
 * activity, and then waits until the first page has loaded.
 */
package com.pelratix.huanxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.android.volley.RequestQueue;
import com.pelratix.huanxian.moden.ComBaseModen;
import com.pelratix.huanxian.ui.activity.*;
import com.pelratix.huanxian.ui.map.GuideVisitActivity;
import com.pelratix.huanxian.utils.AMapUtil;
import com.pelratix.huanxian.widget.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.ToDoubleFunction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Hotel, scenic-area, news and message lists, spot details; the paging rules. */
public class ListScreensTest extends AppTest {
	/**
	 * The footer's two texts. Because footer() returns "" while the footer is collapsed, comparing
	 * against either one also checks that the footer is shown.
	 */
	private static final String MORE = "点击加载更多", END = "没有更多了";

	@Test
	public void hotelsPageRefreshSortByPriceAndDistanceAndOpen() {
		ListView list = start(HomeHotelListyActivity.class, null, R.id.home_cate_xlist, 10);
		Activity a = (Activity) list.getContext();
		assertEquals(MORE, footer(list));
		// The load-more is still in flight when the pull comes, so the pull must not start a
		// refresh; the load then brings the list from 10 to 13 rows, and h11 (index 10) is the
		// first row of the second page.
		tapFooterOnly(list);
		pull(list);
		assertFalse(((XListView) list).ismPullRefreshing());
		waitFor(() -> rows(list) == 13);
		assertEquals(END, footer(list));
		assertEquals(13, new HashSet<>(ids(list)).size());
		assertEquals("h11", ids(list).get(10));
		// While this refresh runs, a row click starts nothing; once it ends, the list is back to
		// the first 10 rows.
		pull(list);
		list.performItemClick(null, 1, 1);
		assertNull(started(a));
		waitFor(() -> rows(list) == 10);
		assertEquals("h1", ids(list).get(0));
		assertEquals(MORE, footer(list));
		// A footer tap during a refresh is ignored, so the footer keeps MORE and the refresh
		// leaves 10 rows.
		pull(list);
		tapFooterOnly(list);
		assertEquals(MORE, footer(list));
		waitFor(() -> !((XListView) list).ismPullRefreshing());
		assertEquals(10, rows(list));

		// Each sort button reloads from page one behind a dialog, so the test waits for the dialog
		// to close. The price order must hold across both pages: 13 distinct rows, each no dearer
		// than the next.
		click(a, R.id.home_category_all);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("h9", ids(list).get(0));
		tapFooter(list, 13);
		assertEquals(13, new HashSet<>(ids(list)).size());
		assertAscending(list, m -> Double.parseDouble(m.getPrice()));
		click(a, R.id.home_category_neary);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The device position these tests get; the distance order is checked against it with the
		// app's own AMapUtil.getDistance.
		LatLng device = new LatLng(35.5372, 106.6822);
		assertEquals(10, rows(list));
		assertAscending(list, m -> AMapUtil.getDistance(device,
				new LatLng(Double.parseDouble(m.getLatitude()), Double.parseDouble(m.getLongitude()))));
		// Click position 3 is the third data row, which is ids index 2, because position 0 is the
		// header.
		list.performItemClick(null, 3, 3);
		Intent next = started(a);
		assertEquals(HotelDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(ids(list).get(2), next.getStringExtra("partyId"));
	}

	@Test
	public void scenicAreasByMonthThenDetailsThenGuide() {
		// With 0 rows expected, start returns at once, so the toast is what actually shows that
		// the empty month has been answered.
		start(HomeSceneAreaListActivity.class, "1月", R.id.home_cate_xlist, 0);
		waitFor(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
		// Three rows, fewer than the 10 seen on a full page, so the footer already reads END.
		ListView list = start(HomeSceneAreaListActivity.class, "5月", R.id.home_cate_xlist, 3);
		assertEquals(Arrays.asList("s1", "s7", "s13"), ids(list));
		assertEquals(END, footer(list));
		list.performItemClick(null, 2, 2);
		Intent next = started((Activity) list.getContext());
		assertEquals("s7", next.getStringExtra("product_id"));
		Activity d = Robolectric.buildActivity(SceneAreaDetailsActivity.class, next).setup().get();
		waitFor(() -> text(d, R.id.scene_area_name).equals("龙泉古寺"));
		assertTrue(text(d, R.id.scene_area_content).startsWith("龙泉古寺，平凉近郊的一处景区"));
		click(d, R.id.scene_area_guide);
		Intent guide = started(d);
		assertEquals(GuideVisitActivity.class.getName(), guide.getComponent().getClassName());
		// The five guide extras are joined with spaces so that a single assertion checks id,
		// latitude, longitude, name and image URL together.
		assertEquals("s7 35.4700 106.5800 龙泉古寺 http://127.0.0.1:18765/img/s7.png",
				String.join(" ", guide.getStringExtra("spot_bundle_id"), guide.getStringExtra("spot_bundle_lant"),
						guide.getStringExtra("spot_bundle_long"), guide.getStringExtra("spot_bundle_name"),
						guide.getStringExtra("spot_bundle_img_url")));
	}

	@Test
	public void newsOfTheCityPagedAndOpenedInWebView() {
		ListView list = start(OldHistoryActivity.class, null, R.id.old_hisory_xlist, 10);
		Activity a = (Activity) list.getContext();
		assertEquals("今日平凉", text(a, R.id.title_tv_name));
		tapFooter(list, 13);
		// Adapter position 11 is the first row of the second page.
		assertEquals("华亭关山", rowName(list, 11));
		// A click during the refresh starts nothing; after it ends, the same position does open
		// the web screen.
		pull(list);
		list.performItemClick(null, 2, 2);
		assertNull(started(a));
		waitFor(() -> rows(list) == 10);
		list.performItemClick(null, 2, 2);
		Intent next = started(a);
		assertEquals("http://127.0.0.1:18765/news/2.html", next.getStringExtra("htmlUrl"));
		Activity web = Robolectric.buildActivity(HuoDongCatagaryActivity.class, next).setup().get();
		assertEquals("http://127.0.0.1:18765/news/2.html",
				shadowOf((WebView) web.findViewById(R.id.huodong_web)).getLastLoadedUrl());
	}

	@Test
	public void messagesPagedAndBackOpensHomeOnlyFromPush() {
		ListView list = start(HistoryInfoActivity.class, null, R.id.hisory_xlist, 10);
		tapFooter(list, 13);
		assertEquals("秋季登山", rowName(list, 13));
		Activity plain = (Activity) list.getContext();
		click(plain, R.id.title_back_iv);
		assertTrue(plain.isFinishing());
		assertNull(started(plain));
		Activity push = Robolectric.buildActivity(HistoryInfoActivity.class,
				new Intent("com.pelratix.huanxian.push.CLEAR_NOTI_ACTION")).setup().get();
		click(push, R.id.title_back_iv);
		assertTrue(push.isFinishing());
		assertEquals(MainFrameActivity.class.getName(), started(push).getComponent().getClassName());
	}

	@Test
	public void spotDetailsShowNameIntroductionAndPictures() {
		// Called here because this test builds its activity directly rather than through start.
		backend();
		Intent in = new Intent().putExtra("spot_bundle_id", "p101").putExtra("spot_bundle_name", "问道宫");
		Activity a = Robolectric.buildActivity(SceneSpotDetailsActivity.class, in).setup().get();
		waitFor(() -> text(a, R.id.act_scene_spot_content).equals("问道宫，崆峒仙境里的一处景点。"));
		assertEquals("问道宫", text(a, R.id.title_tv_name));
		assertEquals("问道宫", text(a, R.id.act_scene_spot_name));
		ViewGroup banner = a.findViewById(R.id.act_scene_spot_banner);
		// The banner's first child holds exactly one view for this spot.
		assertEquals(1, ((ViewGroup) banner.getChildAt(0)).getChildCount());
	}

	/**
	 * updateXlistUI as the list screens call it: an empty answer and a failed one keep the rows; a
	 * success answer without its list ends the list.
	 */
	@Test
	public void pageEndsEmptyAnswersAndErrorsKeepTheRows() throws Exception {
		// The test stops this backend, so it has to be the one running in this JVM and not one
		// listening from outside.
		BackendServer own = backend();
		assertNotNull("needs the backend of this JVM", own);
		ListView list = start(HistoryInfoActivity.class, null, R.id.hisory_xlist, 10);
		HistoryInfoActivity a = (HistoryInfoActivity) list.getContext();
		// With the backend down, the load-more fails; the footer then shows END and the 10 rows
		// stay.
		own.stop();
		try {
			tapFooterOnly(list);
			waitFor(() -> END.equals(footer(list)));
		} finally {
			// Restarted in finally so that later tests still find a backend even when the wait
			// times out.
			backend = BackendServer.start(port());
		}
		assertEquals(10, rows(list));
		tapFooterOnly(list);
		assertEquals(END, footer(list));
		// A refresh resets the end state, so the footer returns to MORE and paging works again.
		pull(list);
		waitFor(() -> MORE.equals(footer(list)));
		tapFooter(list, 13);
		tapFooterOnly(list);
		assertEquals(END, footer(list));
		// Calling onLoadMore directly skips the footer; counting finished requests lets the test
		// wait for that request's answer, after which the 13 rows and the END footer are
		// unchanged.
		int[] answered = { 0 };
		RequestQueue.RequestFinishedListener<Object> l = r -> answered[0]++;
		ApplicationData.globalContext.getRequestQueue().addRequestFinishedListener(l);
		a.onLoadMore();
		waitFor(() -> answered[0] > 0);
		assertEquals(13, rows(list));
		assertEquals("秋季登山", rowName(list, 13));
		assertEquals(END, footer(list));

		// Every call now answers success with an empty data object. The message list and the lists
		// at home body children 1 and 2 must each show no rows and END, and settle waits until no
		// request is pending.
		withEmptyAnswers(() -> {
			ListView messages = Robolectric.setupActivity(HistoryInfoActivity.class).findViewById(R.id.hisory_xlist);
			MainFrameActivity home = Robolectric.setupActivity(MainFrameActivity.class);
			click(home, R.id.main_tab_food);
			click(home, R.id.main_tab_local);
			settle();
			ViewGroup body = home.findViewById(R.id.main_frame_body);
			for (ListView shown : new ListView[] { messages, body.getChildAt(1).findViewById(R.id.home_cate_xlist),
					body.getChildAt(2).findViewById(R.id.home_cate_xlist) }) {
				assertEquals(0, rows(shown));
				assertEquals(END, footer(shown));
			}
		});
	}

	private static ListView start(Class<? extends Activity> c, String month, int listId, int rows) {
		backend();
		Intent in = new Intent();
		if (month != null) {
			// The scenic list reads its month from this extra.
			in.putExtra("spot_bundle_name", month);
		}
		ListView list = Robolectric.buildActivity(c, in).setup().get().findViewById(listId);
		waitFor(() -> rows(list) == rows);
		return list;
	}

	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<>();
		for (int i = 1; i <= rows(list); i++) {
			ids.add(((ComBaseModen) list.getAdapter().getItem(i)).getId());
		}
		return ids;
	}

	private static void assertAscending(ListView list, ToDoubleFunction<ComBaseModen> key) {
		for (int i = 2; i <= rows(list); i++) {
			// The comparison is non-strict, so equal keys on neighbouring rows pass.
			assertTrue(key.applyAsDouble((ComBaseModen) list.getAdapter().getItem(i - 1))
					<= key.applyAsDouble((ComBaseModen) list.getAdapter().getItem(i)));
		}
	}

	private static String rowName(ListView list, int i) {
		return text(list.getAdapter().getView(i, null, list), R.id.item_name);
	}

	/** The footer's text while it shows (a collapsed footer shows nothing). */
	private static String footer(ListView list) {
		TextView v = footerView(list);
		// A collapsed footer has height 0, and then "" is returned.
		return v.getLayoutParams().height > 0 ? v.getText().toString() : "";
	}

	private static void tapFooterOnly(ListView list) {
		footerView(list).performClick();
	}

	private static void tapFooter(ListView list, int rows) {
		tapFooterOnly(list);
		waitFor(() -> rows(list) == rows);
	}
}
