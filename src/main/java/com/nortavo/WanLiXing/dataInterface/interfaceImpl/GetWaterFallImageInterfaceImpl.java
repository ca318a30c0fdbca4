/*
 * Loads one page of waterfall beans from WanLiXingDB, opening a new database helper on every call
 * with the context the caller passes in.
 */
package com.nortavo.WanLiXing.dataInterface.interfaceImpl;

import android.content.Context;

import com.nortavo.WanLiXing.data.WanLiXingDB;
import com.nortavo.WanLiXing.dataInterface.GetWaterFallImageInterface;
import com.solraria.bean.WatefallBean;

import java.util.List;

public class GetWaterFallImageInterfaceImpl  implements GetWaterFallImageInterface{

	@Override
	public List<WatefallBean> getWaterFallImageList(Context context, int pageSize,
			int pageCount) {
		WanLiXingDB  wanLiXingDB=new WanLiXingDB(context);
		// pageCount is passed before pageSize here, the reverse of this method's own parameter
		// order.
		return wanLiXingDB.getWatefallBeans(pageCount, pageSize);
	}

}
