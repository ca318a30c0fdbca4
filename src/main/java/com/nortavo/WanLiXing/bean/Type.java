/*
 * Holds one row of the Type table as read by WanLiXingDB.getTypes: id, name, parent id, logo path,
 * intro and an info flag, all exposed through getters and setters.
 */
package com.nortavo.WanLiXing.bean;

public class Type {
	private int typeId;
	private String typeName;
	private int typeFatherId;
	/**
	 * May hold several paths joined by "|". TypeAdapter shows only the first one and takes a path
	 * starting with "http" as a full URL.
	 */
	private String typeLogoPath;
	private String typeIntro;
	private int isInfo;

	/**
	 * Returns the int stored in the isInfo column, not a boolean.
	 */
	public int isInfo() {
		return isInfo;
	}

	public void setInfo(int isInfo) {
		this.isInfo = isInfo;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getTypeFatherId() {
		return typeFatherId;
	}

	public void setTypeFatherId(int typeFatherId) {
		this.typeFatherId = typeFatherId;
	}

	public String getTypeLogoPath() {
		return typeLogoPath;
	}

	public void setTypeLogoPath(String typeLogoPath) {
		this.typeLogoPath = typeLogoPath;
	}

	public String getTypeIntro() {
		return typeIntro;
	}

	public void setTypeIntro(String typeIntro) {
		this.typeIntro = typeIntro;
	}

}
