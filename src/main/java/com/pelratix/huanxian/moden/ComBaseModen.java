/*
 * Plain holder for the fields shared by scenic areas, spots and sellers. It is filled either by
 * Gson from matching JSON names or by the full constructor. ComAdapter reads its image list, name,
 * price and score to build one list row. Coordinates are kept as strings.
 */
package com.pelratix.huanxian.moden;

import java.util.List;

/**
 * 景区、景点、商家的通用信息
 */
public class ComBaseModen {
	private String id;
	private String name;
	private String price;
	private String priceDisc;
	/**
	 * ComAdapter uses only the first URL of this list for a row's picture.
	 */
	private List<String> imgUrl;
	private String scoreStar;
	private String commentNumber;
	private String longitude;
	private String latitude;

	public ComBaseModen() {
	}

	public ComBaseModen(String id, String name, String price, String priceDisc, List<String> imgUrl,
			String scoreStar, String commentNumber, String longitude, String latitude) {
		this.id = id;
		this.name = name;
		this.price = price;
		this.priceDisc = priceDisc;
		this.imgUrl = imgUrl;
		this.scoreStar = scoreStar;
		this.commentNumber = commentNumber;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public List<String> getImgUrl() {
		return imgUrl;
	}

	public String getScoreStar() {
		return scoreStar;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}
}
