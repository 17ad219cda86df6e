/*
 * Shows the steps of a drive route as rows of text plus whole metres, and uses the road name when
 * a step has no instruction.
 */
package com.pelratix.huanxian.ui.map;

import android.content.Context;

import com.amap.api.services.route.DriveStep;
import com.pelratix.huanxian.ui.adapter.BaseListAdapter;
import com.pelratix.huanxian.utils.Tools;

import java.util.List;

/** 驾车路段列表：每段一行，行驶指示（无则路名）和距离 */
public class DriveSegmentListAdapter extends BaseListAdapter<DriveStep> {

	public DriveSegmentListAdapter(Context context, List<DriveStep> steps) {
		super(context);
		setItemData(steps);
	}

	@Override
	protected String[] getRow(DriveStep step) {
		String text = Tools.isEmpty(step.getInstruction()) ? step.getRoad() : step.getInstruction();
		// The int cast truncates, so 123.9 metres shows as 123米; the image and last slots stay
		// null.
		return new String[] { null, text, (int) step.getDistance() + "米", null };
	}
}
