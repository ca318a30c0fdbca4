/*
 * Flat record for one list item, with every value, coordinates included, held as a string.
 * ListCustomEntitiyHolder shows its topic, comto, subheading, intro, dis and insertTime, and loads
 * logo after the file server base URL.
 */
package com.nortavo.android.entity;

import com.common.library.android.basic.EntityObject;

public class DetailMessageEntitiy extends EntityObject {

	public String id;

	/**
	 * 主标题.
	 */
	public String topic;

	public String dis;
	/**
	 * 子标题.
	 */
	public String subheading;
	/**
	 * 主图.
	 */
	public String pic;

	/**
	 * 缩略图.
	 */
	public String smallpic;

	/**
	 * Logo图.
	 */
	public String logo;

	/**
	 * 图片1.
	 */
	public String pic2;

	/**
	 * 图片2.
	 */
	public String pic3;

	/**
	 * 图片3.
	 */
	public String pic4;
	/**
	 * 图片4.
	 */
	public String pic5;

	/**
	 * 经度.
	 */
	public String longitude;

	/**
	 * 纬度.
	 */
	public String latitude;

	/**
	 * 声音.
	 */
	public String audio;

	/**
	 * 内容.
	 */
	public String intro;

	/**
	 * 时间.
	 */
	public String insertTime;

	/**
	 * 内容.
	 */
	public String word;

	public String comto;

	public String linkurl;

}
