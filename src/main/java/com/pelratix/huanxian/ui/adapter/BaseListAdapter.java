/*
 * Base list adapter that keeps its own copy of the data and builds every row from the item_common
 * layout. getView inflates a row once and reuses it through a ViewHolder. It asks getRow for the
 * item's four cells and shows or hides each view by whether its value is null. Images load through
 * ApplicationData's shared ImageLoader.
 */
package com.pelratix.huanxian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.ui.activity.ApplicationData;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类。默认每行用 item_common（图片、名称、信息、附加），子类在 getRow 里给出这四项。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected List<T> mData = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/** 换成这份数据（复制一份）并刷新列表 */
	public void setItemData(List<T> data) {
		// Because the list is copied, later changes to the caller's list don't show until
		// setItemData is called again; null gives an empty list.
		mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 一行的 {图片地址, 名称, 信息, 附加}；图片地址为 null 时不显示图片，文字为 null 时不显示该行 */
	protected String[] getRow(T item) {
		// The default row shows only the item's toString as the name, e.g. an Integer 5 shows "5".
		return new String[] { null, String.valueOf(item), null, null };
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_common, parent, false);
			holder = new ViewHolder();
			holder.img = (NetworkImageView) convertView.findViewById(R.id.item_img);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.info = (TextView) convertView.findViewById(R.id.item_info);
			holder.extra = (TextView) convertView.findViewById(R.id.item_extra);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String[] row = getRow(getItem(position));
		// Visibility is reset on every call because a recycled row may have been hidden for
		// another item.
		holder.img.setVisibility(row[0] == null ? View.GONE : View.VISIBLE);
		if (row[0] != null) {
			ApplicationData.globalContext.setImageView(holder.img, row[0]);
		}
		show(holder.name, row[1]);
		show(holder.info, row[2]);
		show(holder.extra, row[3]);
		return convertView;
	}

	private static void show(TextView v, String text) {
		v.setText(text);
		// A null value clears the text and hides the view.
		v.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}

	static class ViewHolder {
		NetworkImageView img;
		TextView name, info, extra;
	}
}
