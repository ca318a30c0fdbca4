/*
 * Holds shared static settings; the image prefix is built from URL once at class load, so later
 * changes to URL leave it unchanged.
 */
package com.nortavo.tools;

public class TempData {
	public static boolean isDebug = true;// 判断是否为debug的模式
	public static String URL = "http://203.0.113.10:81/";// 请求网络的URL
	// 图片地址的前缀
	public static String URL_IMAG = TempData.URL + "image/";
}
