/*
 * Order list screen with six tabs, each showing its own fragment inside my_orders_body. A tab tap
 * in onClick moves the indicator line under the tab, calls switchFrame to hide every tracked
 * fragment and add or show the chosen one in one transaction, then marks the tapped tab through
 * switchSelector. Fragments are created on first visit; isAdd records which tab indices have one
 * added, and hashFragments holds soft references to them by class name so hideFrames can reach
 * them all. A cancel-success callback from AllProductAdpter drops every fragment and rebuilds the
 * all-orders tab, and back presses go first to the fragment registered through
 * setSelectedFragment.
 */
package com.pelratix.huanxian.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.ui.adapter.AllProductAdpter;
import com.pelratix.huanxian.ui.adapter.OrderAdapter;
import com.pelratix.huanxian.ui.fragment.BackHandledInterface;
import com.pelratix.huanxian.ui.fragment.OrdersAllFragment;
import com.pelratix.huanxian.ui.fragment.OrdersNoConsumeFragment;
import com.pelratix.huanxian.ui.fragment.OrdersNoPayFragment;
import com.pelratix.huanxian.ui.fragment.OrdersNoSayFragment;
import com.pelratix.huanxian.ui.fragment.OrdersRefulseFragment;
import com.pelratix.huanxian.ui.fragment.OrdersShouHuoFragment;
import com.pelratix.huanxian.ui.fragment.TravelBaseFragment;
import com.pelratix.huanxian.widget.XListView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressLint("NewApi")
public class OwnerOrderActivity extends BaseActivity implements
		XListView.IXListViewListener, View.OnClickListener,
		AdapterView.OnItemClickListener, BackHandledInterface {
	/**
	 * Called by a fragment through BackHandledInterface to register itself as the one that gets
	 * back presses first.
	 */
	@Override
	public void setSelectedFragment(TravelBaseFragment travelBaseFragment) {
		this.travelBaseFragment = travelBaseFragment;
	}

	@Override
	public void onBackPressed() {
		// The activity's own back handling runs only when no fragment is registered or the
		// registered one returns false, meaning it did not consume the press.
		if (travelBaseFragment == null || !travelBaseFragment.onBackPressed()) {
			super.onBackPressed();
		}
	}

	private LinearLayout fr_Content;
	private ImageView mImg_Back;

	/********* Title *********/
	private TextView tv_Title;
	// 底部滑动块
	private View selectTipLine;
	/********* Fragment相关 **********/
	// 片段管理器
	private FragmentManager fragmentManager;
	// 片段事务
	private FragmentTransaction fragTransaction;
	// 片段对应的按钮
	private TextView my_orders_all, my_orders_nopay, my_orders_noconsume,
			my_orders_nosay, my_orders_refulse, my_orders_noshouhuo;
	/**
	 * Stays -1 here, so the default case in onClick passes an index no case matches and
	 * switchFrame falls back to the all-orders tab.
	 */
	private int curIndex = -1;

	/**
	 * Tab indices; they double as indexes into isAdd and as multipliers for the indicator offset
	 * in scrollIndicator, so they must stay within 0 to 5.
	 */
	public final static int ORDERS_ALL = 0;
	public final static int ORDERS_NOPAY = 1;
	public final static int ORDERS_NOSHOUHUO = 2;
	public final static int ORDERS_NOCONSUME = 3;
	public final static int ORDERS_NOSAY = 4;
	public final static int ORDERS_REFULSE = 5;
	// 片段的软引用
	private HashMap<String, SoftReference<Fragment>> hashFragments = new HashMap<String, SoftReference<Fragment>>();
	/**
	 * One flag per tab index 0 to 5; true means that tab's fragment has been added to the manager
	 * and only needs show from then on.
	 */
	private boolean[] isAdd = new boolean[6];

	private Map<String, String> keyValues = new HashMap<String, String>();
	private OrdersAllFragment allFragment;
	private OrdersNoPayFragment ordersNoPayFragment;
	private OrdersNoConsumeFragment ordersNoConsumeFragment;
	private OrdersNoSayFragment ordersNoSayFragment;
	private OrdersRefulseFragment ordersRefulseFragment;
	private OrdersShouHuoFragment ordersShouHuoFragment;
	private TravelBaseFragment travelBaseFragment;
	private LinearLayout ll_title_root;

	/****** 适配器和数据 **********/
	private XListView xListView;
	private OrderAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.owner_order);
		initView();
		initData();
		registerListener();
		new AllProductAdpter(this);
		// On ret == 1 every fragment is removed and forgotten, and the all-orders tab (where an
		// order is cancelled) is added again.
		AllProductAdpter
				.setSuc(new com.pelratix.huanxian.ui.adapter.AllProductAdpter.CancleSuccess() {

					@Override
					public void success(int ret) {
						if (ret == 1) {
							FragmentTransaction removal = fragmentManager.beginTransaction();
							for (SoftReference<Fragment> fragment : hashFragments.values()) {
								removal.remove(fragment.get());
							}
							removal.commit();
							hashFragments.clear();
							// Replacing the flag array is what makes the next switchFrame build
							// new fragments rather than show the removed ones.
							isAdd = new boolean[6];
							// performClick runs onClick, so the indicator, the fragment and the
							// tab selection all reset to the all-orders tab together.
							my_orders_all.performClick();
							System.out.println("清空成功");
						}
						System.out.println("刷新成功");
					}
				});

		initLine();
		// The manager must be set before the first performClick, because that click reaches
		// switchFrame, which begins a transaction on it.
		fragmentManager = getSupportFragmentManager();
		my_orders_all.performClick();
	}

	/**
	 * Sizes the indicator to one sixth of the screen width, one slot per tab; on a 1080 px wide
	 * display each slot and the line are 180 px.
	 */
	private void initLine() {
        int widthPx = this.getWindowManager().getDefaultDisplay().getWidth();
        int w = widthPx / 6;
        selectTipLine.getLayoutParams().width = w;
        selectTipLine.requestLayout();
	}

	protected void scrollIndicator(int position) {
        // Offset is the tab index times the slot width set in initLine; for index 3 at 180 px the
        // line moves 540 px to the right.
        int pos =  position*selectTipLine.getLayoutParams().width;
        ViewHelper.setTranslationX(selectTipLine, pos);
	}

	@Override
	protected void initView() {
		ll_title_root = (LinearLayout) findViewById(R.id.ll_title_root);
		selectTipLine = findViewById(R.id.selectTipLine);
		fr_Content = (LinearLayout) findViewById(R.id.my_orders_body);
		tv_Title = (TextView) findViewById(R.id.title_tv_name);
		tv_Title.setText("订单");
		tv_Title.setVisibility(View.VISIBLE);
		mImg_Back = (ImageView) findViewById(R.id.title_back_iv);

		// 片段对应的按钮
		my_orders_all = (TextView) findViewById(R.id.my_orders_all);
		my_orders_nopay = (TextView) findViewById(R.id.my_orders_nopay);
		my_orders_noconsume = (TextView) findViewById(R.id.my_orders_noconsume);
		my_orders_nosay = (TextView) findViewById(R.id.my_orders_nosay);
		my_orders_refulse = (TextView) findViewById(R.id.my_orders_refulse);
		my_orders_noshouhuo = (TextView) findViewById(R.id.my_orders_noshouhuo);
	}

	@Override
	protected void registerListener() {
		mImg_Back.setOnClickListener(this);

		my_orders_all.setOnClickListener(this);
		my_orders_nopay.setOnClickListener(this);
		my_orders_noconsume.setOnClickListener(this);
		my_orders_nosay.setOnClickListener(this);
		my_orders_refulse.setOnClickListener(this);
		my_orders_noshouhuo.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		tv_Title.setText("我的订单");
	}

	/**
	 * 切换片段
	 */
	private void switchFrame(int index) {
		// A fresh transaction each time: hideFrames and showFrame both queue onto it and showFrame
		// commits it, so only the chosen fragment ends up visible.
		fragTransaction = fragmentManager.beginTransaction();
		hideFrames(fragTransaction);
		switch (index) {
		case ORDERS_ALL:
			// First visit creates the fragment, adds it, stores a soft reference keyed by its
			// class name for hideFrames and sets the flag; later visits only show the stored
			// instance.
			if (!isAdd[index]) {
				allFragment = new OrdersAllFragment();
				showFrame(fragTransaction, allFragment, false);
				hashFragments.put(allFragment.getClass().toString(),
						new SoftReference<Fragment>(allFragment));

				isAdd[index] = true;
			} else {
				showFrame(fragTransaction, allFragment, true);
			}

			break;
		case ORDERS_NOPAY:
			if (!isAdd[index]) {
				ordersNoPayFragment = new OrdersNoPayFragment();
				showFrame(fragTransaction, ordersNoPayFragment, false);
				hashFragments.put(ordersNoPayFragment.getClass().toString(),
						new SoftReference<Fragment>(ordersNoPayFragment));
				isAdd[index] = true;
			} else {
				showFrame(fragTransaction, ordersNoPayFragment, true);
			}
			break;
		case ORDERS_NOSHOUHUO:
			if (!isAdd[index]) {
				ordersShouHuoFragment = new OrdersShouHuoFragment();
				showFrame(fragTransaction, ordersShouHuoFragment, false);
				hashFragments.put(ordersShouHuoFragment.getClass().toString(),
						new SoftReference<Fragment>(ordersShouHuoFragment));
				isAdd[index] = true;
			} else {
				showFrame(fragTransaction, ordersShouHuoFragment, true);
			}
			break;
		case ORDERS_NOCONSUME:

			if (!isAdd[index]) {
				ordersNoConsumeFragment = new OrdersNoConsumeFragment();
				showFrame(fragTransaction, ordersNoConsumeFragment, false);
				hashFragments.put(ordersNoConsumeFragment.getClass().toString(),
						new SoftReference<Fragment>(ordersNoConsumeFragment));
				isAdd[index] = true;
			} else {
				showFrame(fragTransaction, ordersNoConsumeFragment, true);
			}
			break;
		case ORDERS_NOSAY:

			if (!isAdd[index]) {
				ordersNoSayFragment = new OrdersNoSayFragment();
				showFrame(fragTransaction, ordersNoSayFragment, false);
				hashFragments.put(ordersNoSayFragment.getClass().toString(),
						new SoftReference<Fragment>(ordersNoSayFragment));
				isAdd[index] = true;
			} else {
				showFrame(fragTransaction, ordersNoSayFragment, true);
			}

			break;
		case ORDERS_REFULSE:

			if (!isAdd[index]) {
				ordersRefulseFragment = new OrdersRefulseFragment();
				showFrame(fragTransaction, ordersRefulseFragment, false);
				hashFragments.put(ordersRefulseFragment.getClass().toString(),
						new SoftReference<Fragment>(ordersRefulseFragment));
				isAdd[index] = true;
			}

			else {

				showFrame(fragTransaction, ordersRefulseFragment, true);
			}
			break;

		// Any index outside 0 to 5, such as curIndex at -1, is handled exactly like the all-orders
		// tab.
		default:
			if (!isAdd[ORDERS_ALL]) {
				allFragment = new OrdersAllFragment();
				showFrame(fragTransaction, allFragment, false);
				hashFragments.put(allFragment.getClass().toString(),
						new SoftReference<Fragment>(allFragment));

				isAdd[ORDERS_ALL] = true;
			} else {
				showFrame(fragTransaction, allFragment, true);
			}
			break;

		}
	}

	/**
	 * 显示片段
	 *
	 * @param fragTrans
	 *            事务
	 * @param fragment
	 * @param isAdd
	 *            是否添加过
	 */
	private void showFrame(FragmentTransaction fragTrans, Fragment fragment,
			boolean isAdd) {
		// add attaches the fragment to my_orders_body the first time; show only unhides one added
		// before. The commit here closes the transaction begun in switchFrame, so that transaction
		// can't be reused after this call.
		if (!isAdd) {
			fragTrans.add(R.id.my_orders_body, fragment);
		} else {
			fragTrans.show(fragment);
		}
		fragTrans.commit();
	}

	private void hideFrames(FragmentTransaction transaction) {
		// Queues a hide for every stored fragment, including the one about to be shown;
		// showFrame's show in the same transaction then makes it visible again.
		Iterator<Map.Entry<String, SoftReference<Fragment>>> iterator = hashFragments
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, SoftReference<Fragment>> entry = iterator.next();
			SoftReference<Fragment> fragment = entry.getValue();
			if (fragment != null) {
				transaction.hide(fragment.get());
			}
		}
	}

	@Override
	public void onClick(View v) {

		android.app.FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		int id = v.getId();
		// Every tab case moves the indicator first and then switches the fragment; the back arrow
		// only closes the screen.
		switch (id) {
		case R.id.title_back_iv:
			this.finish();
			break;
		case R.id.my_orders_all:
            scrollIndicator(ORDERS_ALL);
			switchFrame(ORDERS_ALL);
			break;
		case R.id.my_orders_nopay:
            scrollIndicator(ORDERS_NOPAY);
			switchFrame(ORDERS_NOPAY);
			break;
		case R.id.my_orders_noshouhuo:
            scrollIndicator(ORDERS_NOSHOUHUO);
			switchFrame(ORDERS_NOSHOUHUO);
			break;
		case R.id.my_orders_noconsume:
            scrollIndicator(ORDERS_NOCONSUME);
			switchFrame(ORDERS_NOCONSUME);
			break;
		case R.id.my_orders_nosay:
            scrollIndicator(ORDERS_NOSAY);
			switchFrame(ORDERS_NOSAY);
			break;
		case R.id.my_orders_refulse:
            scrollIndicator(ORDERS_REFULSE);
			switchFrame(ORDERS_REFULSE);
			break;

		default:
            scrollIndicator(ORDERS_ALL);
			switchFrame(curIndex);
			break;
		}
		// Runs after the switch for every id, the back arrow included.
		switchSelector(id);
		transaction.commit();
	}

	private void switchSelector(int id) {
		// Walks the direct children of the tab row: the tapped tab is disabled so it shows as the
		// current one, and every other child is enabled again.
		for (int i = 0; i < ll_title_root.getChildCount(); i++) {
			View child = ll_title_root.getChildAt(i);
				if (child.getId() == id) {
					child.setEnabled(false);
				} else {
					child.setEnabled(true);
				}
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onLoadMore() {

	}

}
