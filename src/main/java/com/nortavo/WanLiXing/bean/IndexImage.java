package com.nortavo.WanLiXing.bean;

/**
 * 首页轮播的一张图片；accessors keep the Iamge spelling.
 */
public class IndexImage {
	private String imageUrl;
	private int infoId;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setInfoId(int infoId) {
		this.infoId = infoId;
	}
}
