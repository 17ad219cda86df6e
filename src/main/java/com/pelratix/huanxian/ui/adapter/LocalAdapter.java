/*
 * Reuses the food-list adapter unchanged, so specialty items show exactly like food items.
 */
package com.pelratix.huanxian.ui.adapter;

import android.content.Context;

/** 特产列表：与美食列表同样显示 FoodBean */
public class LocalAdapter extends FengWeiFoodAdapter {

	public LocalAdapter(Context context) {
		super(context);
	}
}
