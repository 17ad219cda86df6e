/*
 * A mutable global flag that LogTools checks before it writes debug logs.
 */
package com.pelratix.huanxian.ui.manager;

/**
 * 调试开关
 */
public class MyDebugManager {
	public static boolean IS_DEBUG_TEST = true;
}
