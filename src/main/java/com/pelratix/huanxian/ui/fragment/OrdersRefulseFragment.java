/*
 * Supplies only the label of the refund tab; the base class builds the view.
 */
package com.pelratix.huanxian.ui.fragment;

/** 我的订单-退款 */
public class OrdersRefulseFragment extends OrdersBaseFragment {

	@Override
	protected String getTabName() {
		return "退款";
	}
}
