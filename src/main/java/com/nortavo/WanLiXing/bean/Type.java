package com.nortavo.WanLiXing.bean;

public class Type {
	private int typeId;
	private String typeName;
	private int typeFatherId;
	/**
	 * Accessors keep the typeLogoPaht spelling; the database column is typeLogoPath.
	 */
	private String typeLogoPaht;
	private String typeIntro;
	private int isInfo;

	/**
	 * Returns the raw int stored in the isInfo column, not a boolean.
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

	public String getTypeLogoPaht() {
		return typeLogoPaht;
	}

	public void setTypeLogoPaht(String typeLogoPaht) {
		this.typeLogoPaht = typeLogoPaht;
	}

	public String getTypeIntro() {
		return typeIntro;
	}

	public void setTypeIntro(String typeIntro) {
		this.typeIntro = typeIntro;
	}

}
