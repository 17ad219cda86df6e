/*
 * A horizontal strip of network images, each as wide as the view itself, with every URL handed to
 * the application's image-setting call.
 */
package com.pelratix.huanxian.ui.scroview.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.pelratix.huanxian.ui.activity.ApplicationData;
import com.pelratix.huanxian.utils.Tools;

import java.util.List;

/** 横向滑动的图片条，每张图与本控件同宽 */
public class GuoBannerScrollerView extends HorizontalScrollView {
	private LinearLayout mLayout;

	public GuoBannerScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayout = new LinearLayout(context);
		addView(mLayout);
	}

	/** 换成这些图片；null 时清空 */
	public void setDates(List<String> urls) {
		// Old images are removed first, so repeated calls replace the strip rather than append to
		// it.
		mLayout.removeAllViews();
		if (urls == null) {
			return;
		}
		// Before the first layout getWidth is 0, so the screen width is used instead.
		int width = getWidth() > 0 ? getWidth() : Tools.getScreenWidth(getContext());
		for (String url : urls) {
			NetworkImageView iv = new NetworkImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mLayout.addView(iv, width, LayoutParams.MATCH_PARENT);
			ApplicationData.globalContext.setImageView(iv, url);
		}
	}
}
