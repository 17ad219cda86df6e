/*
 * Shows each order awaiting review as image URL, name and price, with a yuan sign put before the
 * price, so 25 becomes ¥25; the fourth slot stays null.
 */
package com.pelratix.huanxian.ui.adapter;

import android.content.Context;

import com.pelratix.huanxian.moden.NoSayOrdersBean;

/** 待评价订单列表：图片、名称、价格 */
public class NoSayOrdersAdapter extends BaseListAdapter<NoSayOrdersBean> {

	public NoSayOrdersAdapter(Context context) {
		super(context);
	}

	@Override
	protected String[] getRow(NoSayOrdersBean item) {
		return new String[] { item.getImgUrl(), item.getName(), "¥" + item.getPrice(), null };
	}
}
