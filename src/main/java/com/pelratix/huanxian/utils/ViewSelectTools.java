/*
 * A lazy singleton with one method that marks one child of a group selected and every other child
 * unselected.
 */
package com.pelratix.huanxian.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 一组按钮中只选中一个
 */
public class ViewSelectTools {
	private static ViewSelectTools mInstance;

	public static synchronized ViewSelectTools getInstance() {
		if (mInstance == null) {
			mInstance = new ViewSelectTools();
		}
		return mInstance;
	}

	/**
	 * 选中 v，parent 中的其他子 View 取消选中
	 */
	public void swithchSelectView(View parent, View v) {
		// parent must be a ViewGroup or the cast throws ClassCastException. v is compared by
		// identity, so a v outside the group leaves every child unselected.
		ViewGroup group = (ViewGroup) parent;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			child.setSelected(child == v);
		}
	}
}
