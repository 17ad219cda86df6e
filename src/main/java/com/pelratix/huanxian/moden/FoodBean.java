/*
 * Holds one food item filled by Gson; FengWeiFoodAdapter shows its single image URL, name, price
 * and review score as one list row.
 */
package com.pelratix.huanxian.moden;

/**
 * 风味美食
 */
public class FoodBean {
	private String id;
	private String name;
	private String price;
	private String reviewScore;
	private String imgUrl;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getReviewScore() {
		return reviewScore;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
