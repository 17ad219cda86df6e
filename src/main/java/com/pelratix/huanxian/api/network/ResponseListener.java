package com.pelratix.huanxian.api.network;

import com.android.volley.Response;
import com.pelratix.huanxian.api.Result;

/**
 * 请求回调：成功时收到 Result，失败时收到 VolleyError
 */
public interface ResponseListener<J, T> extends Response.Listener<Result<T>>, Response.ErrorListener {
}
