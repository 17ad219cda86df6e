/*
 * One Robolectric test walks the main screen. The hotel list has to fill its first page, the entry
 * grid has to show its labels, and the footer has to load more. Each other tab has to load its own
 * list while the rest are hidden. Going back to hotels has to keep its rows, and a row tap and an
 * entry tap each have to start the expected screen. tapWhileRefreshing checks after each list that
 * a tap during a pull refresh starts nothing.
 */
package com.pelratix.huanxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratix.huanxian.ui.activity.HotelDetailsActivity;
import com.pelratix.huanxian.ui.activity.MainFrameActivity;
import com.pelratix.huanxian.ui.activity.OwnerOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start (README: mvn -q test -Dtest=StartTest): prints and checks the first screen. */
public class StartTest extends AppTest {
	@Test
	public void firstScreenShowsTabsRowsAndEntries() {
		backend();
		MainFrameActivity a = Robolectric.setupActivity(MainFrameActivity.class);
		ViewGroup body = a.findViewById(R.id.main_frame_body);
		ListView hotels = a.findViewById(R.id.home_cate_xlist);
		// 10 matches the page size the backend answers with; the footer tap below brings the
		// remaining 3 hotels, making 13.
		waitFor(() -> rows(hotels) == 10);
		List<String> shown = new ArrayList<>(), entries = new ArrayList<>();
		for (int i = 1; i <= rows(hotels); i++) {
			shown.add(row(hotels, i));
		}
		ViewGroup grid = a.findViewById(R.id.main_entry_root);
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Every grid child must be a TextView, or the cast fails.
			entries.add(((TextView) grid.getChildAt(i)).getText().toString());
		}
		String head = text(a, R.id.title_tv_name) + " [" + text(a, R.id.main_tab_hotel) + " | "
				+ text(a, R.id.main_tab_food) + " | " + text(a, R.id.main_tab_local) + "]";
		System.out.println(head);
		System.out.println("酒店: " + shown.size() + " rows — " + String.join(", ", shown));
		System.out.println("entries: " + String.join(" ", entries));
		assertEquals("首页 [酒店 | 美食 | 特产]", head);
		assertEquals("崆峒山庄酒店 ¥268", shown.get(0));
		assertEquals(14, entries.size());

		footerView(hotels).performClick();
		waitFor(() -> rows(hotels) == 13);
		assertEquals("南苑宾馆 ¥358", row(hotels, 13));

		// Index 0 is the hotel list; the other two are looked up only after their tab has been
		// clicked.
		ListView[] tabs = { hotels, null, null };
		String[] first = { null, "平凉锅盔 ¥8", "静宁苹果 ¥20" };
		for (int t = 1; t < 3; t++) {
			click(a, t == 1 ? R.id.main_tab_food : R.id.main_tab_local);
			// Each tab page has its own view with this id, so the lookup is inside body child t;
			// a.findViewById would return the hotel list.
			ListView list = tabs[t] = body.getChildAt(t).findViewById(R.id.home_cate_xlist);
			waitFor(() -> rows(list) == 10);
			assertEquals(first[t], row(list, 1));
			for (int i = 0; i < body.getChildCount(); i++) {
				// Only the selected tab's page may be visible.
				assertEquals(i == t, body.getChildAt(i).getVisibility() == View.VISIBLE);
			}
			tapWhileRefreshing(a, list);
		}
		click(a, R.id.main_tab_hotel);
		assertEquals(View.VISIBLE, body.getChildAt(0).getVisibility());
		// Going back to hotels must keep the 13 loaded rows, not reload the first page.
		assertEquals(13, rows(hotels));
		// Position 1 is the first hotel, because position 0 is the pull header.
		hotels.performItemClick(null, 1, 1);
		Intent details = started(a);
		assertEquals(HotelDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("h1", details.getStringExtra("partyId"));
		tapWhileRefreshing(a, hotels);

		// The entry is found by its label, so a change in the grid's order does not break this
		// step.
		grid.getChildAt(entries.indexOf("我的订单")).performClick();
		assertEquals(OwnerOrderActivity.class.getName(), started(a).getComponent().getClassName());
	}

	/** A row tapped while a pull refresh has cleared the tab's list opens nothing. */
	private static void tapWhileRefreshing(MainFrameActivity a, ListView list) {
		pull(list);
		list.performItemClick(null, 1, 1);
		assertNull(started(a));
		// A refresh reloads the first page only, so hotels drops from 13 rows back to 10 here.
		waitFor(() -> rows(list) == 10);
	}

	/** Name and price as row i (1-based: row 0 is the pull header) shows them. */
	private static String row(ListView list, int i) {
		// The adapter builds a fresh row view, so rows not laid out on screen can still be read.
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(R.id.item_name)).getText() + " "
				+ ((TextView) v.findViewById(R.id.item_info)).getText();
	}
}
