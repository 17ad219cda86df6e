/*
 * Inflates one shared order layout and writes the subclass's tab label into its name field, so
 * subclasses differ only in that label. Clicks are ignored.
 */
package com.pelratix.huanxian.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratix.huanxian.R;

/** 订单各标签页：显示标签名，子类只给出名字 */
public abstract class OrdersBaseFragment extends TravelBaseFragment {

	/** 标签名，如“全部” */
	protected abstract String getTabName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.orders_fragment, container, false);
		((TextView) view.findViewById(R.id.orders_tv_name)).setText(getTabName());
		return view;
	}

	@Override
	public void onClick(View v) {
	}
}
