/*
 * Home screen with three tab fragments and a grid of entries that lead to other screens. Each
 * entry TextView is built in code and tagged with the Activity class it opens, so onClick tells
 * entries from tabs by whether the tag is a Class. switchTab adds each fragment the first time it
 * is used and afterwards only hides and shows it, so fragments keep their state. It also records
 * the shown fragment so the back key can be offered to it first.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.pelratix.huanxian.R;
import com.pelratix.huanxian.ui.fragment.BackHandledInterface;
import com.pelratix.huanxian.ui.fragment.OnLineFoodFragment;
import com.pelratix.huanxian.ui.fragment.OnLineHetolFragment;
import com.pelratix.huanxian.ui.fragment.OnLineLocalFragment;
import com.pelratix.huanxian.ui.fragment.TravelBaseFragment;
import com.pelratix.huanxian.utils.Tools;

/**
 * 首页（启动页）：酒店、美食、特产三个标签页（各加入一次，之后只显示、隐藏），下面是其余页面的入口。
 */
public class MainFrameActivity extends BaseActivity implements BackHandledInterface {
	/** 入口名称和它打开的页面，一一对应 */
	private static final String[] ENTRY_NAMES = { "风景名胜", "酒店住宿", "今日资讯", "我的消息", "我的订单",
			"待评价订单", "待评价", "订单详情", "搜索", "登录", "商户登录", "反馈", "设置", "商户设置" };
	/**
	 * Must keep the same length and order as ENTRY_NAMES. initView indexes this array with
	 * positions taken from ENTRY_NAMES, so a shorter array throws and a mismatch opens the wrong
	 * screen.
	 */
	private static final Class<?>[] ENTRY_CLASSES = { HomeSceneAreaListActivity.class,
			HomeHotelListyActivity.class, OldHistoryActivity.class, HistoryInfoActivity.class,
			OwnerOrderActivity.class, NoSayOrdersActivity.class, OwnerOrderNoassessActivity.class,
			OwnerOrderDetailsActivity.class, SearchActivity.class, NoLoginActivity.class,
			OwnerLoginActivity.class, OwnerSubmitActivity.class, SettingActivity.class,
			OwnerSettingActivity.class };

	private TextView mTv_Title;
	private TextView[] mTv_Tabs;
	private GridLayout mGrid_Entry;
	/**
	 * Index order matches mTv_Tabs (hotel, food, local); switchTab indexes both arrays with the
	 * same i, so both need three entries.
	 */
	private final TravelBaseFragment[] mFragments = { new OnLineHetolFragment(),
			new OnLineFoodFragment(), new OnLineLocalFragment() };
	private TravelBaseFragment travelBaseFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_frame);
		initView();
		initData();
		// Runs after initView because it walks the grid children that initView added; switchTab(0)
		// then shows the hotel tab.
		registerListener();
		switchTab(0);
	}

	@Override
	protected void initView() {
		mTv_Title = (TextView) findViewById(R.id.title_tv_name);
		findViewById(R.id.title_back_iv).setVisibility(View.GONE);
		mTv_Tabs = new TextView[] { (TextView) findViewById(R.id.main_tab_hotel),
				(TextView) findViewById(R.id.main_tab_food), (TextView) findViewById(R.id.main_tab_local) };
		mGrid_Entry = (GridLayout) findViewById(R.id.main_entry_root);
		for (int i = 0; i < ENTRY_NAMES.length; i++) {
			TextView entry = new TextView(this);
			entry.setText(ENTRY_NAMES[i]);
			entry.setPadding(16, 16, 16, 16);
			entry.setTag(ENTRY_CLASSES[i]);
			mGrid_Entry.addView(entry);
		}
	}

	@Override
	protected void registerListener() {
		for (TextView tab : mTv_Tabs) {
			tab.setOnClickListener(this);
		}
		for (int i = 0; i < mGrid_Entry.getChildCount(); i++) {
			mGrid_Entry.getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		mTv_Title.setText("首页");
	}

	@Override
	public void onClick(View v) {
		// Tabs carry no tag, so only grid entries take this branch.
		if (v.getTag() instanceof Class) {
			Tools.intentClass(this, (Class<?>) v.getTag(), null);
			return;
		}
		for (int i = 0; i < mTv_Tabs.length; i++) {
			if (v == mTv_Tabs[i]) {
				switchTab(i);
			}
		}
	}

	/** 显示第 index 个标签页：第一次加入 main_frame_body，之后只显示，其余隐藏 */
	private void switchTab(int index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < mFragments.length; i++) {
			if (i != index && mFragments[i].isAdded()) {
				ft.hide(mFragments[i]);
			}
			mTv_Tabs[i].setSelected(i == index);
			mTv_Tabs[i].setTextColor(getResources().getColor(i == index ? R.color.title_bar_back : R.color.gray));
		}
		TravelBaseFragment fragment = mFragments[index];
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(R.id.main_frame_body, fragment);
		}
		ft.commit();
		// Runs the commit at once, so isAdded already reflects this add before any later switchTab
		// call checks it.
		getSupportFragmentManager().executePendingTransactions();
		setSelectedFragment(fragment);
	}

	@Override
	public void setSelectedFragment(TravelBaseFragment travelBaseFragment) {
		this.travelBaseFragment = travelBaseFragment;
	}

	@Override
	public void onBackPressed() {
		// 返回键先交给当前标签页，它不处理时才退出
		if (travelBaseFragment == null || !travelBaseFragment.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
