/*
 * Gson target for a reply that carries two lists: spots under the JSON name sopts and nearby
 * facilities under poi.
 */
package com.pelratix.huanxian.moden;

import java.util.List;

/**
 * 景点列表与周边设施列表
 */
public class ComParentModen {
	private List<ComBaseModen> sopts;
	private List<ComPoiModen> poi;

	public List<ComBaseModen> getSopts() {
		return sopts;
	}

	public List<ComPoiModen> getPoi() {
		return poi;
	}
}
