/*
 * Lists the bus plans of one route search, one row per plan, showing the joined bus line names,
 * the duration and the distance in kilometres. Each row's view id is set to its position and
 * clicks go to the GuidBackInterface, which reads that id to know which plan was tapped.
 */
package com.pelratix.huanxian.ui.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.pelratix.huanxian.ui.adapter.BaseListAdapter;
import com.pelratix.huanxian.utils.Tools;

/** 公交方案列表：每个方案一行，线路、用时、距离；行的 id 即其位置，点击交给 GuidBackInterface */
public class BusResultListAdapter extends BaseListAdapter<BusPath> implements View.OnClickListener {
	private GuidBackInterface mBack;

	public BusResultListAdapter(Context context, BusRouteResult result, GuidBackInterface back) {
		super(context);
		mBack = back;
		setItemData(result.getPaths());
	}

	@Override
	protected String[] getRow(BusPath path) {
		StringBuilder lines = new StringBuilder();
		for (BusStep step : path.getSteps()) {
			for (RouteBusLineItem line : step.getBusLines()) {
				// The separator goes only between names, so lines A and B give A > B, and a plan
				// with no bus lines gives empty line text.
				if (lines.length() > 0) {
					lines.append(" > ");
				}
				lines.append(line.getBusLineName());
			}
		}
		// Distance is divided by 1000 and printed with two decimals, so 2500 shows as 2.50公里.
		return new String[] { null, lines.toString(), Tools.secToHour(path.getDuration()),
				Tools.formatFloat(path.getDistance() / 1000) + "公里" };
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// Recycled rows get their id rewritten on every call, so the id always matches the
		// position currently shown.
		row.setId(position);
		row.setOnClickListener(this);
		return row;
	}

	@Override
	public void onClick(View v) {
		mBack.onBusItemBack(v);
	}
}
