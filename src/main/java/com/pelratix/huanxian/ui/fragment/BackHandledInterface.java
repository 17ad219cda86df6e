/*
 * TravelBaseFragment calls this on start and on unhide, so the host can track the visible
 * fragment.
 */
package com.pelratix.huanxian.ui.fragment;

/** 由承载片段的页面实现：记下当前片段，返回键先交给它 */
public interface BackHandledInterface {
	void setSelectedFragment(TravelBaseFragment f);
}
