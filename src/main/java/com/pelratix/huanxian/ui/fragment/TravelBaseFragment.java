/*
 * Base for the app's fragments: empty data hooks that subclasses override, a list-update helper
 * that forwards to BaseActivity, and back-key routing. Each time the fragment starts while
 * visible, or goes from hidden to shown, it registers itself with a host activity that implements
 * BackHandledInterface, so the host can offer back presses to the fragment registered last.
 */
package com.pelratix.huanxian.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.pelratix.huanxian.ui.activity.BaseActivity;
import com.pelratix.huanxian.ui.adapter.BaseListAdapter;
import com.pelratix.huanxian.widget.XListView;

import java.util.List;

/**
 * 片段基类：子类覆盖的数据钩子，列表刷新，显示时向实现 BackHandledInterface 的页面登记自己以先处理返回键。
 */
public abstract class TravelBaseFragment extends Fragment implements View.OnClickListener {

	protected boolean hasCache() {
		return false;
	}

	protected void initDate() {
	}

	protected void refrshDate() {
	}

	protected void loadMoreDate() {
	}

	protected void initDebugDate() {
	}

	/** 返回键：处理了返回 true，否则交给页面 */
	public boolean onBackPressed() {
		return false;
	}

	protected void updateXlistUI(XListView list, List<?> data, BaseListAdapter adapter,
			boolean canLoadMore, boolean noMore) {
		BaseActivity.updateXlistUI(list, data, adapter, canLoadMore, noMore);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Fragments added in a hidden state also start; this check keeps a hidden fragment from
		// taking over the back key.
		if (!isHidden()) {
			register();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the change to visible registers; hiding leaves the host's record as it is until
		// another fragment registers.
		if (!hidden) {
			register();
		}
	}

	private void register() {
		// A host without the interface is skipped, and so is a detached fragment, because
		// instanceof is false when getActivity returns null.
		if (getActivity() instanceof BackHandledInterface) {
			((BackHandledInterface) getActivity()).setSelectedFragment(this);
		}
	}
}
