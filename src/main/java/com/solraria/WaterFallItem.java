/*
 * Holds one waterfall image's URL and its display width and height.
 */
package com.solraria;

public class WaterFallItem {
	public int imgwidth;
	public int imgheight;
	public String img;
}
