/*
 * Category with an id, a name, nsort text and WebSort children. Only the two-argument constructor
 * creates nsortArray; the empty one leaves it null.
 */
package com.nortavo.android.entity;

import com.common.library.android.basic.EntityObject;

import java.util.ArrayList;

public class WebClass extends EntityObject {

	public String c_id;

	public String c_name;

	public String nsort;

	public ArrayList<WebSort> nsortArray;

	public WebClass() {
		super();
	}

	public WebClass(String c_id, String c_name) {
		super();
		this.c_id = c_id;
		this.c_name = c_name;
		nsortArray = new ArrayList<WebSort>();
	}
}
