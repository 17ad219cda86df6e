/*
 * Builds list rows for ComBaseModen items from the first image URL, the name, the price and the
 * score.
 */
package com.pelratix.huanxian.ui.adapter;

import android.content.Context;

import com.pelratix.huanxian.moden.ComBaseModen;

import java.util.List;

/** 商家列表（酒店等）：首图、名称、价格、评分 */
public class ComAdapter extends BaseListAdapter<ComBaseModen> {

	public ComAdapter(Context context) {
		super(context);
	}

	@Override
	protected String[] getRow(ComBaseModen item) {
		List<String> img = item.getImgUrl();
		// An empty or null image list gives "" rather than null, so the image view stays visible.
		// The prefixed price and score cells are never null, so they always show.
		return new String[] { img == null || img.isEmpty() ? "" : img.get(0), item.getName(),
				"¥" + item.getPrice(), "评分 " + item.getScoreStar() };
	}
}
