/*
 * A ListView with a pull-down refresh header and a load-more footer, each a TextView shown or
 * hidden by changing its height. init must be called first: it adds both rows and sets the adapter
 * and listeners, and until then touches fall back to plain ListView handling. Pulling resizes the
 * header and releasing past the threshold calls onRefresh; reaching the last row while idle, or
 * tapping the footer, calls onLoadMore. The caller ends these with stopRefresh or stopLoadMore.
 * Pulling only resizes the header while neither is running, and load more waits for any refresh to
 * end.
 */
package com.pelratix.huanxian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、加载更多的列表。position 0 是刷新头（数据行从 1 开始），末尾是加载更多的脚。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	/** 下拉超过此距离（px）松开即刷新；也是刷新中的头和脚的高度 */
	private static final int ROW_HEIGHT = 60;
	private TextView mTv_Header, mTv_Footer;
	private IXListViewListener mListener;
	/**
	 * -1 means no gesture start is recorded; the next event of any kind sets it.
	 */
	private float mDownY = -1;
	private boolean mPullRefreshing, mPullLoading, mEnableLoad, mNoMore;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 加上刷新头和加载脚，设置适配器和行点击 */
	public void init(ListAdapter adapter, IXListViewListener listener, OnItemClickListener itemListener) {
		mListener = listener;
		// Header and footer are added before setAdapter, because older ListView versions reject
		// addHeaderView after an adapter is set.
		mTv_Header = addRow(true);
		mTv_Footer = addRow(false);
		mTv_Footer.setOnClickListener(this);
		// Sets the starting state: header collapsed, and footer at height 0, because loading is
		// off and noMore is false by default.
		stopRefresh();
		updateFooter();
		setOnScrollListener(this);
		setAdapter(adapter);
		setOnItemClickListener(itemListener);
	}

	/** 行外包一层 LinearLayout：行高为 0 时整行收起 */
	private TextView addRow(boolean header) {
		LinearLayout box = new LinearLayout(getContext());
		TextView row = new TextView(getContext());
		row.setGravity(Gravity.CENTER);
		// A starting height of 0 keeps each row invisible until setRow gives it a height.
		box.addView(row, LayoutParams.MATCH_PARENT, 0);
		if (header) {
			// false makes the row unselectable, so item clicks fire only for data rows.
			addHeaderView(box, null, false);
		} else {
			addFooterView(box, null, false);
		}
		return row;
	}

	private static void setRow(TextView row, int height, String text) {
		// Changes the height in the row's existing layout params, which addRow set when it added
		// the row to its box.
		row.getLayoutParams().height = height;
		row.requestLayout();
		row.setText(text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Before init there is no header, so the list behaves as a plain ListView.
		if (mTv_Header == null) {
			return super.onTouchEvent(ev);
		}
		// mDownY < 0 also covers a gesture whose DOWN this view never saw, so drag is measured
		// from the first event that arrives.
		if (action == MotionEvent.ACTION_DOWN || mDownY < 0) {
			mDownY = ev.getRawY();
		}
		float drag = ev.getRawY() - mDownY;
		int headerHeight = mTv_Header.getLayoutParams().height;
		// Once pulled, the header keeps tracking the finger; moving back above the start sets it
		// to 0, and later moves then pass to the list.
		if (action == MotionEvent.ACTION_MOVE && !mPullRefreshing && !mPullLoading
				&& getFirstVisiblePosition() == 0 && (drag > 0 || headerHeight > 0)) {
			// The header grows at half the finger distance: a 150 px drag shows a 75 px header and
			// reads 松开刷新 because the raw drag, 150, is over 60. Returning true consumes the move
			// so the list does not scroll.
			setRow(mTv_Header, (int) Math.max(drag, 0) / 2, drag > ROW_HEIGHT ? "松开刷新" : "下拉刷新");
			return true;
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mDownY = -1;
			// Only a pull that made the header visible counts; a tap or a plain scroll leaves the
			// header alone.
			if (!mPullRefreshing && headerHeight > 0) {
				// A cancel never refreshes, even past the threshold.
				if (action == MotionEvent.ACTION_UP && drag > ROW_HEIGHT) {
					mPullRefreshing = true;
					setRow(mTv_Header, ROW_HEIGHT, "正在刷新...");
					// mListener comes from init and is called within the touch event.
					mListener.onRefresh();
				} else {
					stopRefresh();
				}
				// 下拉后的松手不算点击
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The last position is the footer, so reaching it while idle starts loading; with loading
		// disabled, loadMore does nothing.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void loadMore() {
		// These checks allow one load at a time and no load during a refresh.
		if (mEnableLoad && !mPullLoading && !mPullRefreshing) {
			mPullLoading = true;
			updateFooter();
			mListener.onLoadMore();
		}
	}

	private void updateFooter() {
		mTv_Footer.setClickable(mEnableLoad);
		// Loading shows 正在加载..., enabled shows the tap prompt, disabled with noMore shows 没有更多了,
		// and disabled without noMore sets the footer to height 0.
		setRow(mTv_Footer, mEnableLoad || mNoMore ? ROW_HEIGHT : 0,
				mPullLoading ? "正在加载..." : mEnableLoad ? "点击加载更多" : "没有更多了");
	}

	public boolean ismPullRefreshing() {
		return mPullRefreshing;
	}

	/** 结束刷新，收起刷新头 */
	public void stopRefresh() {
		// Must follow each onRefresh, since loads and new pulls stay blocked while this flag is
		// true.
		mPullRefreshing = false;
		setRow(mTv_Header, 0, "下拉刷新");
	}

	public void stopLoadMore() {
		// Must follow each onLoadMore, or every later load stays blocked.
		mPullLoading = false;
		updateFooter();
	}

	/** 能否加载更多：不能时脚不显示、不可点 */
	public void setPullLoadEnable(boolean enable) {
		mEnableLoad = enable;
		updateFooter();
	}

	/** 不能加载更多时，脚显示“没有更多了” */
	public void showNoMore(boolean noMore) {
		mNoMore = noMore;
		updateFooter();
	}

	/** 刷新与加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
