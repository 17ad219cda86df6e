/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. Both helpers treat a null directory or a null listing as empty, so a missing
 * external cache adds zero bytes and deletes nothing.
 */
package com.pelratix.huanxian.ui.manager;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清除
 */
public class DataCleanManager {

	/**
	 * 缓存大小：小于 1MB 时如 "12.5KB"，否则如 "1.25MB"
	 */
	public static String getTotalCacheSize(Context context) throws Exception {
		// getExternalCacheDir can return null when external storage is unavailable; getFolderSize
		// then counts it as 0.
		long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
		// Example: 12,800 bytes is under 1,048,576 and prints 12.5KB; 1,572,864 bytes is not, and
		// prints 1.50MB. Locale.US keeps a dot as the decimal separator.
		if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.1fKB", size / 1024.0);
		}
		return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
	}

	/**
	 * 清空缓存目录
	 */
	public static void clearAllCache(Context context) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	private static long getFolderSize(File dir) {
		long size = 0;
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Directories add their recursive total, because File.length does not give the
				// size of a directory's contents.
				size += f.isDirectory() ? getFolderSize(f) : f.length();
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteContents(f);
				// Children are emptied first because File.delete fails on a non-empty directory;
				// the top cache directories themselves are kept.
				f.delete();
			}
		}
	}
}
