package com.nortavo.WanLiXing.bean;

/**
 * One row of the local Info table.
 */
public class TypeInfo {
	private int infoId;
	private String infoName;
	private String infoAudio;
	private String infoImagePath;
	private String infoIntro;
	private int score;
	private int typeId;
	private int contactId;
	private int isCollect;
	private String definedContent;

	public void setInfoId(int infoId) {
		this.infoId = infoId;
	}

	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public void setInfoAudio(String infoAudio) {
		this.infoAudio = infoAudio;
	}

	public void setInfoImagePath(String infoImagePath) {
		this.infoImagePath = infoImagePath;
	}

	public void setInfoIntro(String infoIntro) {
		this.infoIntro = infoIntro;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public void setDefinedContent(String definedContent) {
		this.definedContent = definedContent;
	}
}
