/*
 * Static helpers shared across screens: toasts and resource strings through the application
 * context, input checks, a 60-second countdown, duration and decimal formatting, activity
 * launching, URL encoding and a password show/hide toggle. None of them keeps state between calls.
 */
package com.pelratix.huanxian.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratix.huanxian.R;
import com.pelratix.huanxian.ui.activity.ApplicationData;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * 常用工具方法
 */
public class Tools {

	public static void showToast(String msg, boolean isLong) {
		Toast.makeText(ApplicationData.globalContext, msg,
				isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * 手机号：1 开头的 11 位数字
	 */
	public static boolean isMobileNO(String mobile) {
		// matches needs the whole string to fit: 1, then a digit from 3 to 9, then nine digits. So
		// 13702020001 passes, while 12702020005 and any 10-digit number fail.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * 60 秒倒计时，结束后显示 finishText 并恢复可点击
	 */
	public static CountDownTimer getDownTimer(final TextView v, final String finishText) {
		// The timer is returned unstarted, so the caller must call start. Each tick shows whole
		// seconds left, so 59999 ms shows 59秒, and onFinish makes the view enabled again.
		return new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				v.setText(millisUntilFinished / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				v.setText(finishText);
				v.setEnabled(true);
			}
		};
	}

	/**
	 * 截取第一个 sep 之前的部分，没有 sep 时原样返回
	 */
	public static String getSubString(String s, String sep) {
		if (s == null) {
			return null;
		}
		int index = s.indexOf(sep);
		// Example: 12:30 with separator : gives 12.
		return index < 0 ? s : s.substring(0, index);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getString(int resId) {
		return ApplicationData.globalContext.getString(resId);
	}

	/**
	 * 当前版本名，取不到时为空串
	 */
	public static String getVersionName() {
		try {
			String name = ApplicationData.globalContext.getPackageManager()
					.getPackageInfo(ApplicationData.globalContext.getPackageName(), 0).versionName;
			// versionName can be null, so it is turned into an empty string, the same as the
			// failure case.
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	public static void intentClass(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		// A null bundle starts the activity without extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	/**
	 * 秒转成 "1小时5分钟" 或 "12分钟"
	 */
	public static String secToHour(double seconds) {
		// Fractions of a second are dropped first. Example: 3900 gives hour 1 and minute 300 / 60
		// = 5, so 1小时5分钟; 720 gives 12分钟 with no hour part, and anything under 60 gives 0分钟.
		int sec = (int) seconds;
		int hour = sec / 3600;
		int minute = sec % 3600 / 60;
		return hour > 0 ? hour + "小时" + minute + "分钟" : minute + "分钟";
	}

	/** 保留两位小数 */
	public static String formatFloat(double d) {
		// Locale.US forces a dot as the decimal separator whatever the device locale.
		return String.format(Locale.US, "%.2f", d);
	}

	/** 保留一位小数 */
	public static String formatFloat1(double d) {
		return String.format(Locale.US, "%.1f", d);
	}

	public static void setTextViewComm(TextView v, String label, String value, String suffix) {
		// A null suffix is skipped, but a null label or value prints as the word null.
		v.setText(label + value + (suffix == null ? "" : suffix));
	}

	/**
	 * 以 UTF-8 做 URL 编码后发送
	 */
	public static String stringTypeTransformation(String text) {
		try {
			// Spaces become + and non-ASCII characters become percent-encoded UTF-8 bytes; on
			// failure the text is returned unencoded.
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	/**
	 * 显示或隐藏密码，光标保持在末尾，图标随之切换
	 */
	public static void upEditPassWord(boolean show, EditText edit, ImageView img) {
		edit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		// Putting the cursor after the last character keeps typing at the end after a toggle.
		edit.setSelection(edit.getText().length());
		img.setImageResource(show ? R.drawable.ic_open : R.drawable.ic_close);
	}
}
