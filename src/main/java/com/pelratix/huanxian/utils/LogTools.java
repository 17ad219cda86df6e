/*
 * Writes debug-level logs only while MyDebugManager's flag is on, and drops the message otherwise.
 */
package com.pelratix.huanxian.utils;

import android.util.Log;

import com.pelratix.huanxian.ui.manager.MyDebugManager;

/**
 * 日志工具：只在调试时输出
 */
public class LogTools {

	public static void showLog(String tag, String msg) {
		if (MyDebugManager.IS_DEBUG_TEST) {
			Log.d(tag, msg);
		}
	}
}
