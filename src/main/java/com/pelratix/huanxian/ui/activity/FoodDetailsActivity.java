/*
 * Title-only screen built entirely by TitleActivity; this class supplies only the title text.
 */
package com.pelratix.huanxian.ui.activity;

/**
 * 美食详情（只有标题）
 */
public class FoodDetailsActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "美食详情";
	}
}
