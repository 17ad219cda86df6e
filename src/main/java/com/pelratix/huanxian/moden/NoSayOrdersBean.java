/*
 * Holds one order awaiting review, filled by Gson: a name, a price and a single image URL, as
 * strings.
 */
package com.pelratix.huanxian.moden;

/**
 * 待评价订单
 */
public class NoSayOrdersBean {
	private String name;
	private String price;
	private String imgUrl;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
