/*
 * Opens, closes and probes a SQLite file in the "dictionary" folder on external storage. openDB
 * runs AppStaticMetaid.IFDatabase, then opens the file and keeps the handle for closeDB.
 * getVersion opens, reads the version, then closes that shared handle.
 */
package com.nortavo.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.nortavo.tools.AppStaticMetaid;
import com.nortavo.tools.LogUntil;

/**
 * 数据库类
 */
public class ReadDB {
	
	//数据库存储路径
	public static String  DATABASE_PATH = (Environment.getExternalStorageDirectory().getAbsolutePath())
			+ "/dictionary" ;//sdcard/dictionary
	//数据库文件名字
	public static String DATABASE_FILENAME = "wanlixing_v1.db";
	//数据库版本
	public static int VERSION=101;
	public SQLiteDatabase sqLiteDatabase ;
	Context context;


	public ReadDB(Context context) {
		this.context=context;
	}

	
	
	/**
	 * 打开数据库
	 */
	public boolean openDB() {
		//1.检测数据库存在
		AppStaticMetaid.IFDatabase(context, false);
		// CREATE_IF_NECESSARY makes a missing file empty instead of failing, so openDB returns
		// true or throws, never false.
		sqLiteDatabase = SQLiteDatabase.openDatabase(DATABASE_PATH + "/"
				+ DATABASE_FILENAME, null,
						SQLiteDatabase.CREATE_IF_NECESSARY);
		return true;
	}


	/**
	 * 
	 *得到当前数据库版本
	 */
	public int getVersion(){
		int version=0;
		openDB();
		version=sqLiteDatabase.getVersion();
		LogUntil.LogE("得到数据库版本", "当前数据库版本:"+version);
		closeDB();
		return version;
	}
	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		if (sqLiteDatabase != null) {
			if (sqLiteDatabase.isOpen()) {
				sqLiteDatabase.close();
			}
		}
	}
	/**
	 * 查看数据库是否为空
	 * @return
	 */
	public boolean checkDatabase() {  
		SQLiteDatabase checkDB = null;  
		try {  
			// Without a create flag a missing file throws; the catch leaves checkDB null, so the
			// method returns false.
			checkDB = SQLiteDatabase.openDatabase(DATABASE_PATH + "/"
					+ DATABASE_FILENAME, null,
					SQLiteDatabase.OPEN_READWRITE);  
		} catch (Exception e) {  
			 e.printStackTrace();
		}  

		if (checkDB != null) {  
			checkDB.close();  
		}else{
			LogUntil.LogE("检查数据库", "数据库为空");
		}
		return checkDB != null;  
	}  

}
