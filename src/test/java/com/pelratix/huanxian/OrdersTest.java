/*
 * Checks order and search screens with only local UI actions and no backend calls: the six tabs of
 * my orders, the titles and back buttons of three other order screens, and the search key and
 * cancel button.
 */
package com.pelratix.huanxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratix.huanxian.ui.activity.NoSayOrdersActivity;
import com.pelratix.huanxian.ui.activity.OwnerOrderActivity;
import com.pelratix.huanxian.ui.activity.OwnerOrderDetailsActivity;
import com.pelratix.huanxian.ui.activity.OwnerOrderNoassessActivity;
import com.pelratix.huanxian.ui.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** My orders, the other order screens, search. */
public class OrdersTest extends AppTest {
	@Test
	public void myOrdersTabsShowOneFragmentEachMoveTheLineAndBackCloses() {
		OwnerOrderActivity a = Robolectric.setupActivity(OwnerOrderActivity.class);
		ViewGroup tabs = a.findViewById(R.id.ll_title_root), body = a.findViewById(R.id.my_orders_body);
		View line = a.findViewById(R.id.selectTipLine);
		assertEquals("我的订单", text(a, R.id.title_tv_name));
		assertTrue(line.getLayoutParams().width > 0);
		for (int round = 0; round < 2; round++) {
			// Fragments are made on demand and then kept: in the first round the body has i + 1
			// children after tab i, and in the second it stays at 6. Exactly one child is visible,
			// and it is the one for the clicked tab.
			for (int i = 0; i < 6; i++) {
				TextView tab = (TextView) tabs.getChildAt(i);
				click(a, tab.getId());
				assertEquals(round == 0 ? i + 1 : 6, body.getChildCount());
				String shown = null;
				for (int f = 0; f < body.getChildCount(); f++) {
					if (body.getChildAt(f).getVisibility() == View.VISIBLE) {
						assertEquals(null, shown);
						shown = text(body.getChildAt(f), R.id.orders_tv_name);
					}
				}
				assertEquals(tab.getText().toString(), shown);
				// The marker line moves by whole tab widths, for example 3 × width for the fourth
				// tab; the chosen tab is disabled and the other five are enabled.
				assertEquals(i * line.getLayoutParams().width, line.getTranslationX(), 0);
				for (int t = 0; t < 6; t++) {
					assertEquals(t != i, tabs.getChildAt(t).isEnabled());
				}
			}
		}
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void orderScreensShowTheirTitleAndBackCloses() {
		Class<?>[] screens = { NoSayOrdersActivity.class, OwnerOrderNoassessActivity.class,
				OwnerOrderDetailsActivity.class };
		String[] titles = { "待评价订单", "待评价", "订单详情" };
		for (int i = 0; i < 3; i++) {
			Activity s = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
			assertEquals(titles[i], text(s, R.id.title_tv_name));
			click(s, R.id.title_back_iv);
			assertTrue(s.isFinishing());
		}
	}

	@Test
	public void searchKeyClosesKeyboardAndLogsCancelCloses() {
		SearchActivity a = Robolectric.setupActivity(SearchActivity.class);
		EditText input = a.findViewById(R.id.search_input);
		InputMethodManager imm = a.getSystemService(InputMethodManager.class);
		// The keyboard is shown first so that hiding it on the search key can be observed.
		imm.showSoftInput(input, 0);
		type(a, R.id.search_input, "崆峒山");
		assertTrue(a.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, null));
		assertFalse(shadowOf(imm).isSoftInputVisible());
		// The log tag is the class's toString, which includes the "class " prefix, not the simple
		// name.
		assertEquals("serarch", ShadowLog.getLogsForTag(SearchActivity.class.toString()).get(0).msg);
		assertFalse(a.isFinishing());
		click(a, R.id.search_cancel);
		assertTrue(a.isFinishing());
	}
}
