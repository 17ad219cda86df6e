// Stand-in for the push SDK (not served by any registry): only keeps whether push is stopped.
package cn.jpush.android.api;

import android.content.Context;

/** 推送服务开关：只记录是否已停止（开始时运行）。 */
public class JPushInterface {
	private static boolean stopped;

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}
}
