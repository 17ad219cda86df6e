/*
 * Holds plain Object items and defines no row mapping of its own.
 */
package com.pelratix.huanxian.ui.adapter;

import android.content.Context;

/** 订单列表适配器（订单接口尚无，暂无数据） */
public class OrderAdapter extends BaseListAdapter<Object> {

	public OrderAdapter(Context context) {
		super(context);
	}
}
