/*
 * Supplies only the label of the all-orders tab; the base class builds the view.
 */
package com.pelratix.huanxian.ui.fragment;

/** 我的订单-全部 */
public class OrdersAllFragment extends OrdersBaseFragment {

	@Override
	protected String getTabName() {
		return "全部";
	}
}
