/*
 * Adapter for the full order list that uses BaseListAdapter's default rows. setSuc stores a single
 * static callback, so the last screen to register replaces any earlier one.
 */
package com.pelratix.huanxian.ui.adapter;

import android.content.Context;

/** 全部订单适配器；取消订单的结果经 CancleSuccess 告知订单页 */
public class AllProductAdpter extends BaseListAdapter<Object> {
	private static CancleSuccess mSuc;

	public AllProductAdpter(Context context) {
		super(context);
	}

	public static void setSuc(CancleSuccess suc) {
		mSuc = suc;
	}

	/** 取消订单的结果，ret 1 为成功 */
	public interface CancleSuccess {
		void success(int ret);
	}
}
