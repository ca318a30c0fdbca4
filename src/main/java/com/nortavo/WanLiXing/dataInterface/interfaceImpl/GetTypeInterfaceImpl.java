/*
 * Turns an id and optional search key into an SQL selection with arguments and passes them to
 * WanLiXingDB.getTypes. setContext must be called first, because each query builds a new
 * WanLiXingDB from the stored context.
 */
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
		WanLiXingDB  wanLiXingDB=new WanLiXingDB(context);
		String selection;
		String selectionKeys[];
		// A positive id filters by parent id; zero or negative ignores the key and selects rows
		// with isCollect equal to 1.
		if(id>0)
		{
			selection="typeFatherId=?";
			if(key!=null&&key.length()>0)
			{
				selection=selection+" and typeName like ?";
				selectionKeys=new String[2];
				selectionKeys[0]=String.valueOf(id);
				// Example: id 3 and key "山" give "typeFatherId=? and typeName like ?" with
				// arguments "3" and "%山%", a substring match; the key stays a bound argument, not
				// SQL text.
				selectionKeys[1]="%"+key+"%";
			}
			else
			{
				selectionKeys=new String[1];
				selectionKeys[0]=String.valueOf(id);
			}
		}
		else
		{
			selection="isCollect=?";
			selectionKeys=new String[1];
			selectionKeys[0]=String.valueOf(1);
		}
		
		return wanLiXingDB.getTypes(selection, selectionKeys);
	}

	@Override
	public void setContext(Context context) {
		this.context=context;
	}

}
