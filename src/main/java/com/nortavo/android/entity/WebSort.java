/*
 * Id and name pair, held in WebClass.nsortArray lists. Both fields stay null with the empty
 * constructor.
 */
package com.nortavo.android.entity;

import com.common.library.android.basic.EntityObject;

public class WebSort extends EntityObject {

	public String s_id;

	public String s_name;

	public WebSort() {
		super();
	}

	public WebSort(String s_id, String s_name) {
		super();
		this.s_id = s_id;
		this.s_name = s_name;
	}
}
