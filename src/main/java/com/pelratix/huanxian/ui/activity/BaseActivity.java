/*
 * Base for the app's screens. It fetches the shared preferences helper in onCreate and declares
 * three setup hooks, which each subclass calls from its own onCreate in its own order.
 * updateXlistUI is a static helper that finishes a pull-to-refresh round on a list.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelratix.huanxian.ui.adapter.BaseListAdapter;
import com.pelratix.huanxian.utils.SharePreferenceManager;
import com.pelratix.huanxian.widget.XListView;

import java.util.List;

/**
 * 所有页面的基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	protected SharePreferenceManager mShareInstacen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mShareInstacen = SharePreferenceManager.getInstance();
	}

	protected abstract void initView();

	protected abstract void registerListener();

	protected abstract void initData();

	/**
	 * 刷新列表：更新数据，结束刷新和加载，设置能否加载更多、是否显示没有更多
	 */
	@SuppressWarnings("unchecked")
	public static void updateXlistUI(XListView list, List<?> data, BaseListAdapter adapter,
			boolean canLoadMore, boolean noMore) {
		// setItemData copies the list, so later changes to data don't show until the next call;
		// null gives an empty list.
		adapter.setItemData(data);
		list.stopRefresh();
		list.stopLoadMore();
		list.setPullLoadEnable(canLoadMore);
		list.showNoMore(noMore);
	}
}
