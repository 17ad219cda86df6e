/*
 * Turns each news item into a row that holds only its photo URL and title; the last two text slots
 * stay null.
 */
package com.pelratix.huanxian.ui.adapter;

import android.content.Context;

import com.pelratix.huanxian.moden.PlayKongTongBean;

/** 今日资讯列表：图片、标题 */
public class HuoDongAdapter extends BaseListAdapter<PlayKongTongBean> {

	public HuoDongAdapter(Context context) {
		super(context);
	}

	@Override
	protected String[] getRow(PlayKongTongBean item) {
		return new String[] { item.getPhotoUrl(), item.getTitle(), null, null };
	}
}
