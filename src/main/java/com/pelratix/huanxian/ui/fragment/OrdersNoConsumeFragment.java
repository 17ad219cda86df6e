/*
 * Supplies only the label of the awaiting-consumption tab; the base class builds the view.
 */
package com.pelratix.huanxian.ui.fragment;

/** 我的订单-待消费 */
public class OrdersNoConsumeFragment extends OrdersBaseFragment {

	@Override
	protected String getTabName() {
		return "待消费";
	}
}
