/*
 * Asks the server for the latest version name and compares it, one dot-separated number at a time,
 * with the installed version name. A failed request, a null response or body, or a ret other than
 * 1 shows the no-network toast. A newer server version opens a dialog, while an equal or older one
 * shows a toast only when the caller asks for it.
 */
package com.pelratix.huanxian.ui.manager;

import android.app.AlertDialog;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查新版本
 */
public class UpdateManager {
	private Context mContext;

	public UpdateManager(Context context) {
		mContext = context;
	}

	/**
	 * 有新版本时弹框提示；showLatest 为 true 时已是最新版本也提示
	 */
	public void isUpdate(final boolean showLatest) {
		Api.getVersion(new HashMap<String, String>(), new Response.Listener<Result<String>>() {
			@Override
			public void onResponse(Result<String> response) {
				Map<String, String> data = response == null ? null : response.getData();
				if (data == null || response.getRet() != 1) {
					Tools.showToast(Tools.getString(R.string.noWifi), false);
					return;
				}
				String version = data.get("versionName");
				// A result above 0 means the server version is newer; an unknown local version
				// comes back as an empty string, whose single segment reads as 0.
				if (version != null && compare(version, Tools.getVersionName()) > 0) {
					new AlertDialog.Builder(mContext).setTitle("版本更新")
							.setMessage("发现新版本 " + version)
							.setPositiveButton("确定", null).show();
				} else if (showLatest) {
					Tools.showToast("当前已是最新版本", false);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Tools.showToast(Tools.getString(R.string.noWifi), false);
			}
		});
	}

	/**
	 * 按点分隔的数字逐段比较版本号
	 */
	private static int compare(String a, String b) {
		// split takes a regex, so the dot must be escaped.
		String[] x = a.split("\\."), y = b.split("\\.");
		// Missing segments read as 0, so 1.2 equals 1.2.0; 1.10 is newer than 1.9 because segments
		// compare as numbers, giving 10 − 9 = 1.
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = number(x, i) - number(y, i);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		try {
			// A non-numeric segment such as 2a and an index past the end both throw, and both read
			// as 0.
			return Integer.parseInt(parts[i].trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
