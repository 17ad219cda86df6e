/*
 * Supplies only the label of the awaiting-payment tab; the base class builds the view.
 */
package com.pelratix.huanxian.ui.fragment;

/** 我的订单-待付款 */
public class OrdersNoPayFragment extends OrdersBaseFragment {

	@Override
	protected String getTabName() {
		return "待付款";
	}
}
