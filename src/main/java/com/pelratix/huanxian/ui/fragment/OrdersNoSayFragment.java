/*
 * Supplies only the label of the awaiting-review tab; the base class builds the view.
 */
package com.pelratix.huanxian.ui.fragment;

/** 我的订单-待评价 */
public class OrdersNoSayFragment extends OrdersBaseFragment {

	@Override
	protected String getTabName() {
		return "待评价";
	}
}
