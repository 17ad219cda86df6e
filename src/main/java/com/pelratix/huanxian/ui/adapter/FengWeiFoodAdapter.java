/*
 * Builds list rows for FoodBean items; a null image URL hides the picture, while price and score
 * always show because their text carries a prefix.
 */
package com.pelratix.huanxian.ui.adapter;

import android.content.Context;

import com.pelratix.huanxian.moden.FoodBean;

/** 风味美食列表：图片、名称、价格、评分 */
public class FengWeiFoodAdapter extends BaseListAdapter<FoodBean> {

	public FengWeiFoodAdapter(Context context) {
		super(context);
	}

	@Override
	protected String[] getRow(FoodBean item) {
		return new String[] { item.getImgUrl(), item.getName(), "¥" + item.getPrice(),
				"评分 " + item.getReviewScore() };
	}
}
