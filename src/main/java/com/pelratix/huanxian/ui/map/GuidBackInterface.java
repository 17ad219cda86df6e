package com.pelratix.huanxian.ui.map;

import android.view.View;

/** 公交方案列表的点击回调：v 的 id 是所点方案的位置 */
public interface GuidBackInterface {
	void onBusItemBack(View v);
}
