/*
 * Reads and writes the local SQLite tables Type, Info, Contact, TopBarImage and ConditionList
 * through the database handle inherited from ReadDB. Rows become Type, TypeInfo, Contact and
 * WatefallBean objects. Each public method calls openDB, runs its query or update, closes any
 * cursor and then calls closeDB, so no connection stays open between calls. Lookups that find
 * nothing return either an empty list (getTypes, getWatefallBeans) or null (getTypeInfo,
 * getContact, both contact list queries, getCondition), so callers must handle both forms.
 */
package com.nortavo.WanLiXing.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nortavo.WanLiXing.bean.Contact;
import com.nortavo.WanLiXing.bean.Type;
import com.nortavo.WanLiXing.bean.TypeInfo;
import com.nortavo.data.ReadDB;
import com.nortavo.tools.LogUntil;
import com.nortavo.tools.TempData;
import com.solraria.bean.WatefallBean;

import java.util.ArrayList;
import java.util.List;

public class WanLiXingDB extends ReadDB {

	/**
	 * Table and column name constants, used by the queries below to name tables and read columns.
	 */
	public static final String TabName_Type = "Type";
	public static final String ColName_Type_typeId = "typeId";
	public static final String ColName_Type_typeName = "typeName";
	public static final String ColName_Type_typeFatherId = "typeFatherId";
	public static final String ColName_Type_typeLogoPath = "typeLogoPath";
	public static final String ColName_Type_typeIntro = "typeIntro";
	public static final String ColName_Type_isInfo = "isInfo";
	/**
	 * updateCollect writes isCollect on Type, but getTypes does not read it.
	 */
	public static final String ColName_Type_isCollect = "isCollect";

	public static final String TabName_Info = "Info";
	public static final String ColName_Info_infoId = "infoId";
	public static final String ColName_Info_infoName = "infoName";
	public static final String ColName_Info_infoImagePath = "infoImagePath";
	public static final String ColName_Info_infoIntro = "infoIntro";
	public static final String ColName_Info_infoAudio = "infoAudio";
	public static final String ColName_Info_contactId = "contactId";
	public static final String ColName_Info_Score = "Score";
	public static final String ColName_Info_typeId = "typeId";
	public static final String ColName_Info_isCollect = "isCollect";
	public static final String ColName_Info_definedContent = "definedContent";

	public static final String TabName_Contact = "Contact";
	public static final String ColName_Contact_contactId = "contactId";
	public static final String ColName_Contact_contactName = "contactName";
	public static final String ColName_Contact_contactPhone = "contactPhone";
	public static final String ColName_Contact_contactAddress = "contactAddress";
	public static final String ColName_Contact_contactLat = "contactLat";
	/**
	 * The stored column name is spelled "conactLng". Every Contact read goes through this
	 * constant, so the table column must carry that exact name.
	 */
	public static final String ColName_Contact_contactLng = "conactLng";
	public static final String ColName_Contact_other = "other";
	public static final String ColName_Contact_TypeId = "typeId";

	public static final String TabName_TopBarImage = "TopBarImage";
	public static final String ColName_TopBarImage_imageId = "imageId";
	public static final String ColName_TopBarImage_imageUrl = "imageUrl";
	public static final String ColName_TopBarImage_imageHeight = "imageHeight";

	public static final String TabName_ConditionList = "ConditionList";
	public static final String ColName_ConditionList_conditionId = "conditionId";
	public static final String ColName_ConditionList_conditionNsort = "conditionNsort";
	public static final String ColName_ConditionList_conditionData = "conditionData";

	Context context;

	public WanLiXingDB(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * A null selection returns every Type row, and selectionArg fills the "?" marks in selection
	 * in order. When nothing matches, the result is an empty list, never null.
	 */
	public List<Type> getTypes(String selection, String[] selectionArg) {
		openDB();
		String[] cols = { ColName_Type_typeId, ColName_Type_typeName, ColName_Type_typeFatherId,
				ColName_Type_typeLogoPath, ColName_Type_typeIntro, ColName_Type_isInfo };
		Cursor cursor = sqLiteDatabase.query(TabName_Type, cols, selection, selectionArg, null, null, null);
		List<Type> typeList = new ArrayList<Type>();
		while (cursor.moveToNext()) {
			Type type = new Type();
			type.setTypeId(cursor.getInt(cursor.getColumnIndex(ColName_Type_typeId)));
			type.setTypeName(cursor.getString(cursor.getColumnIndex(ColName_Type_typeName)));
			type.setTypeFatherId(cursor.getInt(cursor.getColumnIndex(ColName_Type_typeFatherId)));
			type.setTypeLogoPath(cursor.getString(cursor.getColumnIndex(ColName_Type_typeLogoPath)));
			type.setTypeIntro(cursor.getString(cursor.getColumnIndex(ColName_Type_typeIntro)));
			type.setInfo(cursor.getInt(cursor.getColumnIndex(ColName_Type_isInfo)));
			typeList.add(type);
		}
		// The cursor is closed before closeDB, so no cursor is left on a closed database.
		if (!cursor.isClosed()) {
			cursor.close();
		}
		closeDB();
		return typeList;
	}

	/**
	 * Writes 1 for true and 0 for false to the Type row with this typeId and to every Info row
	 * with the same typeId, so a type and its info entries carry the same collect flag.
	 */
	public void updateCollect(int typeId, boolean isCollect) {
		openDB();
		int isC = 0;
		if (isCollect) {
			isC = 1;
		}
		ContentValues contentValues = new ContentValues();
		contentValues.put(ColName_Type_isCollect, isC);
		// typeId is passed as a bound string argument for the "=?" placeholder.
		sqLiteDatabase.update(TabName_Type, contentValues, ColName_Type_typeId + "=?", new String[] { String.valueOf(typeId) });
		contentValues = new ContentValues();
		contentValues.put(ColName_Info_isCollect, isC);
		sqLiteDatabase.update(TabName_Info, contentValues, ColName_Info_typeId + "=?", new String[] { String.valueOf(typeId) });
		closeDB();
	}

	/**
	 * Each row overwrites typeInfo, so when several Info rows share one typeId the last one read
	 * is returned. With no rows the result is null.
	 */
	public TypeInfo getTypeInfo(int typeId) {
		openDB();
		TypeInfo typeInfo = null;
		String[] cols = { ColName_Info_infoId, ColName_Info_infoName, ColName_Info_infoImagePath, ColName_Info_infoIntro,
				ColName_Info_infoAudio, ColName_Info_contactId, ColName_Info_typeId, ColName_Info_Score, ColName_Info_isCollect,
				ColName_Info_definedContent };
		String selection = ColName_Info_typeId + "=?";
		String[] selectionArg = { String.valueOf(typeId) };

		Cursor cursor = sqLiteDatabase.query(TabName_Info, cols, selection, selectionArg, null, null, null);
		while (cursor.moveToNext()) {
			typeInfo = new TypeInfo();
			typeInfo.setInfoId(cursor.getInt(cursor.getColumnIndex(ColName_Info_infoId)));
			typeInfo.setInfoName(cursor.getString(cursor.getColumnIndex(ColName_Info_infoName)));
			typeInfo.setInfoAudio(cursor.getString(cursor.getColumnIndex(ColName_Info_infoAudio)));
			typeInfo.setInfoImagePath(cursor.getString(cursor.getColumnIndex(ColName_Info_infoImagePath)));
			typeInfo.setInfoIntro(cursor.getString(cursor.getColumnIndex(ColName_Info_infoIntro)));
			typeInfo.setScore(cursor.getInt(cursor.getColumnIndex(ColName_Info_Score)));
			typeInfo.setTypeId(cursor.getInt(cursor.getColumnIndex(ColName_Info_typeId)));
			typeInfo.setContactId(cursor.getInt(cursor.getColumnIndex(ColName_Info_contactId)));
			typeInfo.setIsCollect(cursor.getInt(cursor.getColumnIndex(ColName_Info_isCollect)));
			typeInfo.setDefinedContent(cursor.getString(cursor.getColumnIndex(ColName_Info_definedContent)));
		}

		if (!cursor.isClosed()) {
			cursor.close();
		}
		closeDB();
		return typeInfo;
	}

	/**
	 * Returns null when no Contact row has this id; if several rows share it, the last row read
	 * wins.
	 */
	public Contact getContact(int contactId) {
		openDB();
		Contact contact = null;
		String[] cols = { ColName_Contact_contactId, ColName_Contact_contactName, ColName_Contact_contactPhone,
				ColName_Contact_contactAddress, ColName_Contact_contactLng, ColName_Contact_contactLat, ColName_Contact_other,
				ColName_Contact_TypeId, };
		String selection = ColName_Contact_contactId + "=?";
		String[] selectionArg = { String.valueOf(contactId) };

		Cursor cursor = sqLiteDatabase.query(TabName_Contact, cols, selection, selectionArg, null, null, null);
		while (cursor.moveToNext()) {
			contact = new Contact();
			contact.setContactId(cursor.getInt(cursor.getColumnIndex(ColName_Contact_contactId)));
			contact.setContactName(cursor.getString(cursor.getColumnIndex(ColName_Contact_contactName)));
			contact.setContactAddress(cursor.getString(cursor.getColumnIndex(ColName_Contact_contactAddress)));
			contact.setContactPhone(cursor.getString(cursor.getColumnIndex(ColName_Contact_contactPhone)));
			contact.setContactLng(cursor.getDouble(cursor.getColumnIndex(ColName_Contact_contactLng)));
			contact.setContactLat(cursor.getDouble(cursor.getColumnIndex(ColName_Contact_contactLat)));
			contact.setOther(cursor.getString(cursor.getColumnIndex(ColName_Contact_other)));
			contact.setTypeId(cursor.getInt(cursor.getColumnIndex(ColName_Contact_TypeId)));
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		closeDB();
		return contact;
	}

	/**
	 * Returns null rather than an empty list when the type has no contacts, because the list is
	 * only created when the cursor has rows.
	 */
	public List<Contact> getContactByTypeId(int typeId) {
		openDB();
		List<Contact> contactList = null;
		String[] cols = { ColName_Contact_contactId, ColName_Contact_contactName, ColName_Contact_contactPhone,
				ColName_Contact_contactAddress, ColName_Contact_contactLng, ColName_Contact_contactLat, ColName_Contact_other,
				ColName_Contact_TypeId };
		String selection = ColName_Contact_TypeId + "=?";
		String[] selectionArg = { String.valueOf(typeId) };

		Cursor cursor = sqLiteDatabase.query(TabName_Contact, cols, selection, selectionArg, null, null, null);
		if (cursor.getCount() > 0) {
			contactList = new ArrayList<Contact>();
		}
		while (cursor.moveToNext()) {
			Contact contact = new Contact();
			contact.setContactId(cursor.getInt(cursor.getColumnIndex(ColName_Contact_contactId)));
			contact.setContactName(cursor.getString(cursor.getColumnIndex(ColName_Contact_contactName)));
			contact.setContactAddress(cursor.getString(cursor.getColumnIndex(ColName_Contact_contactAddress)));
			contact.setContactPhone(cursor.getString(cursor.getColumnIndex(ColName_Contact_contactPhone)));
			contact.setContactLng(cursor.getDouble(cursor.getColumnIndex(ColName_Contact_contactLng)));
			contact.setContactLat(cursor.getDouble(cursor.getColumnIndex(ColName_Contact_contactLat)));
			contact.setOther(cursor.getString(cursor.getColumnIndex(ColName_Contact_other)));
			contact.setTypeId(cursor.getInt(cursor.getColumnIndex(ColName_Contact_TypeId)));
			contactList.add(contact);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		closeDB();
		return contactList;
	}

	/**
	 * Matches contacts whose name contains key anywhere, e.g. key "park" becomes the pattern
	 * "%park%". A "%" or "_" inside key acts as a LIKE wildcard, and String.valueOf turns a null
	 * key into the text "null". select * returns all columns, which are then read by name. Returns
	 * null when nothing matches.
	 */
	public List<Contact> getContactByTypeKey(String key) {
		openDB();
		List<Contact> contactList = null;
		String[] cols = { ColName_Contact_contactId, ColName_Contact_contactName, ColName_Contact_contactPhone,
				ColName_Contact_contactAddress, ColName_Contact_contactLng, ColName_Contact_contactLat, ColName_Contact_other,
				ColName_Contact_TypeId };
		String selection = ColName_Contact_contactName + " like ?";
		String[] selectionArg = { "%" + String.valueOf(key) + "%" };
		String sqlString = "select * from " + TabName_Contact + " where " + selection;
		Cursor cursor = sqLiteDatabase.rawQuery(sqlString, selectionArg);
		if (cursor.getCount() > 0) {
			contactList = new ArrayList<Contact>();
		}
		while (cursor.moveToNext()) {
			Contact contact = new Contact();
			contact.setContactId(cursor.getInt(cursor.getColumnIndex(ColName_Contact_contactId)));
			contact.setContactName(cursor.getString(cursor.getColumnIndex(ColName_Contact_contactName)));
			contact.setContactAddress(cursor.getString(cursor.getColumnIndex(ColName_Contact_contactAddress)));
			contact.setContactPhone(cursor.getString(cursor.getColumnIndex(ColName_Contact_contactPhone)));
			contact.setContactLng(cursor.getDouble(cursor.getColumnIndex(ColName_Contact_contactLng)));
			contact.setContactLat(cursor.getDouble(cursor.getColumnIndex(ColName_Contact_contactLat)));
			contact.setOther(cursor.getString(cursor.getColumnIndex(ColName_Contact_other)));
			contact.setTypeId(cursor.getInt(cursor.getColumnIndex(ColName_Contact_TypeId)));
			contactList.add(contact);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		closeDB();
		return contactList;
	}

	public List<WatefallBean> getWatefallBeans(int pageNum, int pageSize) {
		// The list is created before the query, so a page past the end returns an empty list, not
		// null.
		List<WatefallBean> beanlist = new ArrayList<WatefallBean>();
		openDB();
		// 得到开始点的Id
		int beginID = pageNum * pageSize;
		// Pages count from 1. pageNum 3 with pageSize 10 gives offset 20, so "limit 20,10" returns
		// rows 21 to 30. pageNum 0 keeps 0 * 10 = 0, the same offset as page 1.
		if (pageNum > 0) {
			beginID = (pageNum - 1) * pageSize;
		}
		// Rows come in imageId order, so the same page gives the same rows while the table is
		// unchanged. Both int values are written straight into the SQL text.
		String sqlString = "select " + ColName_TopBarImage_imageUrl + "," + ColName_TopBarImage_imageHeight + " from "
				+ TabName_TopBarImage + " order by " + ColName_TopBarImage_imageId + " limit " + beginID + "," + pageSize;
		LogUntil.LogE("得到瀑布流分页数据", sqlString);
		Cursor cursor = sqLiteDatabase.rawQuery(sqlString, null);
		while (cursor.moveToNext()) {
			WatefallBean bean = new WatefallBean();
			int h = cursor.getInt(cursor.getColumnIndex(ColName_TopBarImage_imageHeight));
			bean.setHeight(h);
			String url = cursor.getString(cursor.getColumnIndex(ColName_TopBarImage_imageUrl));
			// Stored values without "http:" or "https:" at the start are relative paths and get
			// TempData.URL_IMAG in front.
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				url = TempData.URL_IMAG + url;
			}
			bean.setUrlString(url);
			beanlist.add(bean);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		closeDB();
		return beanlist;
	}

	/**
	 * Returns conditionData from the first row whose conditionNsort equals the key, or null when
	 * no row has that key.
	 */
	public String getCondition(String conditionNsort) {
		openDB();
		String sqlString = "select * from " + TabName_ConditionList + " where " + ColName_ConditionList_conditionNsort + "=?";
		LogUntil.LogE("得到数据", sqlString);
		Cursor cursor = sqLiteDatabase.rawQuery(sqlString, new String[] { String.valueOf(conditionNsort) });
		String conditionData = null;
		if (cursor.moveToNext()) {
			// Columns are read by name through getColumnIndex, so the column order of select *
			// does not matter.
			conditionData = cursor.getString(cursor.getColumnIndex(ColName_ConditionList_conditionData));
		}

		if (!cursor.isClosed()) {
			cursor.close();
		}
		closeDB();
		return conditionData;
	}

	/**
	 * Stores conditionData under conditionNsort. It replaces the old value when the key exists and
	 * inserts a new row otherwise, so repeated calls with one key do not add rows. The lookup
	 * cursor is closed before the write, and the database stays open across both steps.
	 */
	public void InsertCondition(String conditionNsort, String conditionData) {
		openDB();
		String sqlString = "select * from " + TabName_ConditionList + " where " + ColName_ConditionList_conditionNsort + "=?";
		LogUntil.LogE("得到数据", sqlString);
		Cursor cursor = sqLiteDatabase.rawQuery(sqlString, new String[] { String.valueOf(conditionNsort) });
		boolean isExists = false;
		if (cursor.moveToNext()) {
			isExists = true;
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		ContentValues contentValues = new ContentValues();
		contentValues.put(ColName_ConditionList_conditionNsort, conditionNsort);
		contentValues.put(ColName_ConditionList_conditionData, conditionData);
		// update changes every row with this key, so any duplicate rows all end up with the same
		// data.
		if (isExists) {
			sqLiteDatabase.update(TabName_ConditionList, contentValues, ColName_ConditionList_conditionNsort + "=?",
					new String[] { conditionNsort });
		} else {
			// contentValues always holds both columns here, so insert never receives an empty row.
			sqLiteDatabase.insert(TabName_ConditionList, null, contentValues);
		}
		closeDB();
	}
}
