/*
 * Contract for loading one page of waterfall image beans using a given context.
 */
package com.nortavo.WanLiXing.dataInterface;

import android.content.Context;

import com.solraria.bean.WatefallBean;

import java.util.List;

public interface GetWaterFallImageInterface {
	public List<WatefallBean> getWaterFallImageList(Context context,int pageSize,int pageCount);
}
