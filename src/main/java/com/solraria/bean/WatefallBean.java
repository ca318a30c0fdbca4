package com.solraria.bean;

/**
 * One row of the TopBarImage table: the image's url and its height.
 */
public class WatefallBean {
	private String urlString;
	private int height;

	public String getUrlString() {
		return urlString;
	}

	public void setUrlString(String urlString) {
		this.urlString = urlString;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
