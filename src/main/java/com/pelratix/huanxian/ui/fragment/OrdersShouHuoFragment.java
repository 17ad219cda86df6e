/*
 * Supplies only the label of the awaiting-delivery tab; the base class builds the view.
 */
package com.pelratix.huanxian.ui.fragment;

/** 我的订单-待收货 */
public class OrdersShouHuoFragment extends OrdersBaseFragment {

	@Override
	protected String getTabName() {
		return "待收货";
	}
}
