/*
 * Wraps one SharedPreferences file at a time for string and boolean reads and writes. The shared
 * instance starts on file_default, and createFile switches the file used by every later call on
 * that instance, so callers sharing it see each other's switches. Writes use commit, which saves
 * synchronously.
 */
package com.pelratix.huanxian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratix.huanxian.ui.activity.ApplicationData;

/**
 * SharedPreferences 读写工具
 */
public class SharePreferenceManager {
	private static SharePreferenceManager mInstance;
	private SharedPreferences mShare;

	public SharePreferenceManager(Context context, String file) {
		createFile(context, file);
	}

	/**
	 * 共用实例，createFile 之前指向默认文件
	 */
	public static synchronized SharePreferenceManager getInstance() {
		if (mInstance == null) {
			mInstance = new SharePreferenceManager(ApplicationData.globalContext, "file_default");
		}
		return mInstance;
	}

	/**
	 * 切换到指定的文件
	 */
	public void createFile(Context context, String file) {
		mShare = context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public void setValue(String key, String value) {
		mShare.edit().putString(key, value).commit();
	}

	public String getValue(String key) {
		// A missing key reads as an empty string; the boolean getters default to false.
		return mShare.getString(key, "");
	}

	public boolean getLogin(String key) {
		return mShare.getBoolean(key, false);
	}

	public void setLogin(String key, boolean value) {
		mShare.edit().putBoolean(key, value).commit();
	}

	public boolean getReceiver(String key) {
		return mShare.getBoolean(key, false);
	}

	public void setReceiver(String key, boolean value) {
		mShare.edit().putBoolean(key, value).commit();
	}
}
