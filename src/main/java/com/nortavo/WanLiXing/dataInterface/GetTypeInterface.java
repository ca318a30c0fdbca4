/*
 * Contract for loading Type lists by id and search key, after a context is supplied.
 */
package com.nortavo.WanLiXing.dataInterface;

import android.content.Context;

import com.nortavo.WanLiXing.bean.Type;

import java.util.List;

public interface GetTypeInterface {
	public void  setContext(Context  context);
	public List<Type> getTypesById(int id,String key);
}
