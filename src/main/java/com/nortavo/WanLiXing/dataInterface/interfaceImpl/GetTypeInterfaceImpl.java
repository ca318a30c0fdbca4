package com.nortavo.WanLiXing.dataInterface.interfaceImpl;

import android.content.Context;

import com.nortavo.WanLiXing.bean.Type;
import com.nortavo.WanLiXing.data.WanLiXingDB;
import com.nortavo.WanLiXing.dataInterface.GetTypeInterface;

import java.util.List;

public class GetTypeInterfaceImpl  implements GetTypeInterface{
	
	Context  context;
	@Override
	public List<Type> getTypesById(int id,String key) {
		// Built from the context given to setContext, so that must be called first.
		WanLiXingDB  wanLiXingDB=new WanLiXingDB(context);
		String selection;
		String selecitionKeys[];
		// If id is above zero, rows are filtered by typeFatherId. A non-empty key adds a substring
		// match, so "山" becomes "%山%". If id is zero or less, the key is ignored and rows with
		// isCollect=1 are returned.
		if(id>0)
		{
			selection="typeFatherId=?";
			if(key!=null&&key.length()>0)
			{
				selection=selection+" and typeName like ?";
				selecitionKeys=new String[2];
				selecitionKeys[0]=String.valueOf(id);
				selecitionKeys[1]="%"+key+"%";
			}
			else
			{
				selecitionKeys=new String[1];
				selecitionKeys[0]=String.valueOf(id);
			}
		}
		else
		{
			selection="isCollect=?";
			selecitionKeys=new String[1];
			selecitionKeys[0]=String.valueOf(1);
		}
		
		return wanLiXingDB.getTypes(selection, selecitionKeys);
	}

	@Override
	public void setContext(Context context) {
		this.context=context;
	}

}
