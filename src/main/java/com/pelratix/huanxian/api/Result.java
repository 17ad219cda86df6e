/*
 * Holds one decoded backend reply: a numeric ret, which the shown callers treat as success when it
 * is 1, a message, and a raw data element. The getData overloads read data in three ways: as a
 * flat string map, as one field parsed to a given type, or as the whole element parsed to a given
 * type.
 */
package com.pelratix.huanxian.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口返回结果：{"ret":int,"msg":String,"data":{…}}
 */
public class Result<T> {
	private static final Gson GSON = new Gson();

	private int ret;
	private String msg;
	private JsonElement data;

	public int getRet() {
		return ret;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * data 对象转成键值对，data 不是对象时返回 null
	 */
	public Map<String, String> getData() {
		if (data == null || !data.isJsonObject()) {
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
			JsonElement value = entry.getValue();
			// Primitives become their string form and nested values their JSON text, e.g.
			// {"n":3,"a":[1]} gives n="3" and a="[1]"; a JSON null stays null.
			map.put(entry.getKey(), value.isJsonNull() ? null
					: value.isJsonPrimitive() ? value.getAsString() : value.toString());
		}
		return map;
	}

	/**
	 * 解析 data 中的某个字段
	 */
	public <X> X getData(String key, TypeToken<X> type) {
		if (data == null || !data.isJsonObject()) {
			return null;
		}
		return GSON.fromJson(data.getAsJsonObject().get(key), type.getType());
	}

	/**
	 * 解析整个 data
	 */
	public <X> X getData(TypeToken<X> type) {
		return GSON.fromJson(data, type.getType());
	}
}
