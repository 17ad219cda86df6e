/*
 * A lazily created singleton that owns at most one progress dialog: showing a new one first
 * dismisses the current one.
 */
package com.pelratix.huanxian.ui.manager;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载进度框，同一时间只显示一个
 */
public class MyDialogManager {
	private static MyDialogManager mInstance;
	private ProgressDialog mDialog;

	public static synchronized MyDialogManager getManagerInstance() {
		if (mInstance == null) {
			mInstance = new MyDialogManager();
		}
		return mInstance;
	}

	public void showDialog(Context context) {
		// Dismissing first keeps an earlier dialog from being left on screen when show is called
		// twice in a row.
		hideDialog();
		mDialog = new ProgressDialog(context);
		mDialog.setMessage("加载中...");
		mDialog.show();
	}

	public void hideDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		// Cleared even when the dialog is not showing, so a second hide does nothing.
		mDialog = null;
	}
}
