/*
 * Maps each message bean to a four-slot row for the shared list adapter: no image, then title,
 * content and time.
 */
package com.pelratix.huanxian.ui.adapter;

import android.content.Context;

import com.pelratix.huanxian.moden.MessageListBean;

/** 我的消息列表：标题、内容、时间 */
public class HistoryInfoAdapter extends BaseListAdapter<MessageListBean> {

	public HistoryInfoAdapter(Context context) {
		super(context);
	}

	@Override
	protected String[] getRow(MessageListBean item) {
		return new String[] { null, item.getTitle(), item.getContent(), item.getTime() };
	}
}
