/*
 * One user entry in a login result, holding an id and an otim string.
 */
package com.nortavo.android.entity;

import com.common.library.android.basic.EntityObject;

public class UserMessageEntity extends EntityObject {

	public String id;
	/**
	 * 过期时间.
	 */
	public String otim;
}
