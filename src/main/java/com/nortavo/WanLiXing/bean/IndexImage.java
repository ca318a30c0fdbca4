package com.nortavo.WanLiXing.bean;

/**
 * 首页轮播的一张图片；accessors keep the Iamge spelling.
 */
public class IndexImage {
	private String iamgeUrl;
	private int infoId;

	public String getIamgeUrl() {
		return iamgeUrl;
	}

	public void setIamgeUrl(String iamgeUrl) {
		this.iamgeUrl = iamgeUrl;
	}

	public void setInfoId(int infoId) {
		this.infoId = infoId;
	}
}
