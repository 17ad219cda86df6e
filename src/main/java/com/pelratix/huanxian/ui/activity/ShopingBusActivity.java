/*
 * Title-only screen built entirely by TitleActivity; this class supplies only the title text.
 */
package com.pelratix.huanxian.ui.activity;

/**
 * 特产详情（只有标题）
 */
public class ShopingBusActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "特产详情";
	}
}
