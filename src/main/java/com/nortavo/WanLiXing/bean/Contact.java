/*
 * Holds one contact point: name, phone, address, coordinates, a free-text field and the type it
 * belongs to. Objects come either from Contact table rows read by WanLiXingDB or from a
 * DetailMessageEntitiy through getContact. The class implements Serializable.
 */
package com.nortavo.WanLiXing.bean;

import com.common.library.android.core.util.Usual;
import com.nortavo.android.entity.DetailMessageEntitiy;

import java.io.Serializable;

public class Contact implements Serializable {
	private int contactId;
	private String contactName;
	private String contactPhone;
	private String contactAddress;
	private double contactLng;
	private double contactLat;
	private int typeId;
	/**
	 * Neither getContact nor the WanLiXingDB queries set this field; only setTypeInfoName fills
	 * it.
	 */
	private String typeInfoName;
	private String other;

	/**
	 * Maps entity fields across. latitude and longitude go through Usual.f_getDouble, topic
	 * becomes the name, comto the address, subheading the phone and intro the other text.
	 * contactId and typeId stay 0, and typeInfoName stays null.
	 */
	public static Contact getContact(DetailMessageEntitiy entitiy) {
		Contact contact = new Contact();
		contact.contactLat = Usual.f_getDouble(entitiy.latitude);
		contact.contactLng = Usual.f_getDouble(entitiy.longitude);
		contact.contactName = entitiy.topic;
		contact.contactAddress = entitiy.comto;
		contact.contactPhone = entitiy.subheading;
		contact.other = entitiy.intro;
		return contact;
	}

	public String getTypeInfoName() {
		return typeInfoName;
	}

	public void setTypeInfoName(String typeInfoName) {
		this.typeInfoName = typeInfoName;
	}

	public int getContactId() {
		return contactId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public double getContactLng() {
		return contactLng;
	}

	public void setContactLng(double contactLng) {
		this.contactLng = contactLng;
	}

	public double getContactLat() {
		return contactLat;
	}

	public void setContactLat(double contactLat) {
		this.contactLat = contactLat;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
