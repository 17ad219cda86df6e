/*
 * Shows the screen for orders that still await a review. It sets the title, binds a
 * NoSayOrdersAdapter to the XListView and registers this activity for both the list's refresh/load
 * callbacks and its row clicks. The back arrow finishes the screen.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.moden.NoSayOrdersBean;
import com.pelratix.huanxian.ui.adapter.NoSayOrdersAdapter;
import com.pelratix.huanxian.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待评价订单
 */
public class NoSayOrdersActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private TextView title_tv_name;
	private ImageView title_back_iv;

	private XListView lv_no_say_orders;// 待评价订单
	private List<NoSayOrdersBean> mDataScenic;
	private NoSayOrdersAdapter noSayOrdersAdapter;
	private Map<String, String> keyValues = new HashMap<>();
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_say_orders);
		token = Api.getToken();
		initView();
		initData();
		registerListener();
	}


	@Override
	protected void initView() {
		title_tv_name = (TextView) findViewById(R.id.title_tv_name);
		title_tv_name.setText("待评价订单");
		title_back_iv = (ImageView) findViewById(R.id.title_back_iv);
		lv_no_say_orders = (XListView) findViewById(R.id.lv_no_say_orders);
		noSayOrdersAdapter = new NoSayOrdersAdapter(this);
		// The same activity is passed twice: once as the refresh and load-more listener and once
		// as the item-click listener, matching the two interfaces it implements.
		lv_no_say_orders.init(noSayOrdersAdapter, this, this);
	}

	@Override
	protected void initData() {
		// onRefresh clears this list, so it has to exist first; onCreate calls initData before any
		// refresh can fire.
		mDataScenic = new ArrayList<>();

	}

	@Override
	protected void registerListener() {
		// Passing this compiles only because BaseActivity supplies View.OnClickListener, which
		// onClick below overrides.
		title_back_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.title_back_iv:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}


	/**
	 * xlist 刷新
	 */
	@Override
	public void onRefresh() {
		mDataScenic.clear();
	}

	/**
	 * xlist 加载
	 */
	@Override
	public void onLoadMore() {
	}


}
