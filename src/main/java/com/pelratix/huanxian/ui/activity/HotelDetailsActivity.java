/*
 * Title-only screen built entirely by TitleActivity; this class supplies only the title text.
 */
package com.pelratix.huanxian.ui.activity;

/**
 * 酒店详情（只有标题）
 */
public class HotelDetailsActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "酒店详情";
	}
}
