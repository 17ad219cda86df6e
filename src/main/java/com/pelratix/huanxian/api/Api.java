/*
 * Sends backend calls as form POSTs to the api_base_url string resource followed by the call name,
 * and turns each reply into a Result. Each call method forwards to post with its own name. post
 * copies the params, builds a Volley StringRequest and decodes the body as UTF-8. It then parses
 * the body with the shared Gson and passes the Result to the success listener, or a ParseError to
 * the error listener. Requests go on the queue owned by ApplicationData.globalContext, so that
 * application object must have run onCreate before any call.
 */
package com.pelratix.huanxian.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.network.ResponseListener;
import com.pelratix.huanxian.ui.activity.ApplicationData;
import com.pelratix.huanxian.utils.SharePreferenceManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台接口：每个接口把参数以表单 POST 到 api_base_url + 接口名
 */
public class Api {
	/**
	 * Shared by all requests; a Gson instance can be used from several threads at once.
	 */
	private static final Gson GSON = new Gson();

	/** 商家列表 */
	public static <T> void getSellerList(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("getSellerList", params, l, e);
	}

	/** 景区列表 */
	public static <T> void getScenicList(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("getScenicList", params, l, e);
	}

	/** 景点列表 */
	public static <T> void getSpotList(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("getSpotList", params, l, e);
	}

	/** 周边设施 */
	public static <T> void getPoiList(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("getPoiList", params, l, e);
	}

	/** 景区/景点详情 */
	public static <T> void getSpotDetails(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("getSpotDetails", params, l, e);
	}

	/** 消息列表 */
	public static <T> void getMessageList(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("getMessageList", params, l, e);
	}

	/** 玩转崆峒 */
	public static <T> void playKongTong(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("playKongTong", params, l, e);
	}

	/** 风味美食 */
	public static <T> void fengWeiFood(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("fengWeiFood", params, l, e);
	}

	/** 获取注册验证码 */
	public static <T> void getRegisterCaptcha(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("getRegisterCaptcha", params, l, e);
	}

	/** 注册 */
	public static <T> void register(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("register", params, l, e);
	}

	/** 意见反馈 */
	public static <T> void getSuggest(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("getSuggest", params, l, e);
	}

	/** 最新版本 */
	public static <T> void getVersion(Map<String, String> params, Response.Listener<Result<T>> l, Response.ErrorListener e) {
		post("getVersion", params, l, e);
	}

	/** 登录 */
	public static <J, T> void login(Map<String, String> params, ResponseListener<J, T> l) {
		// The same object receives both the Result and any VolleyError, since ResponseListener
		// extends both Volley listener types.
		post("login", params, l, l);
	}

	/** 重置密码 */
	public static <J, T> void postSavePassWord(Map<String, String> params, ResponseListener<J, T> l) {
		post("postSavePassWord", params, l, l);
	}

	/** 登录 token，未登录时为空 */
	public static String getToken() {
		// Reads the same file and key that ApplicationData.clearToken writes, so after logout this
		// returns the empty string that clearToken stored.
		return new SharePreferenceManager(ApplicationData.globalContext, "file_user_info").getValue("user_info_token");
	}

	/** 当前城市：名称、编码、省、国家、经度、纬度 */
	public static List<String> getCityMessage() {
		return Arrays.asList(ApplicationData.globalContext.getResources().getStringArray(R.array.city_message));
	}

	/**
	 * The raw Result.class parse below gives a Result with no type argument, which is assigned to
	 * Result<T> unchecked; T is never compared with the data.
	 */
	@SuppressWarnings("unchecked")
	private static <T> void post(String callName, Map<String, String> params,
			final Response.Listener<Result<T>> l, final Response.ErrorListener e) {
		// 参数在发送时复制一份，调用方可以继续复用它的 Map
		final Map<String, String> form = new HashMap<String, String>();
		// params must not be null. Null values are sent as empty strings, e.g. {partyId=null} goes
		// out as partyId with an empty value.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		// The URL is the base string with the call name appended directly, e.g. the base followed
		// by getSpotList.
		String url = ApplicationData.globalContext.getString(R.string.api_base_url) + callName;
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Result<T> result;
				try {
					// Any exception from Gson, such as malformed JSON, reaches the error listener
					// as a ParseError, and the success listener is skipped. Otherwise the success
					// listener gets whatever Gson returned, which callers guard with a null check.
					result = GSON.fromJson(response, Result.class);
				} catch (Exception ex) {
					e.onErrorResponse(new ParseError(ex));
					return;
				}
				l.onResponse(result);
			}
		}, e) {
			@Override
			protected Map<String, String> getParams() {
				return form;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				// Decodes the body as UTF-8 regardless of any charset named in the response
				// headers.
				return Response.success(new String(response.data, StandardCharsets.UTF_8),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		};
		// Turns off Volley's response cache, so every call goes to the server.
		request.setShouldCache(false);
		ApplicationData.globalContext.getRequestQueue().add(request);
	}
}
