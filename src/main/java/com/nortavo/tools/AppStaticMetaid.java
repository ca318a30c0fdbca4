package com.nortavo.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nortavo.WanLiXing.R;
import com.nortavo.data.ReadDB;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppStaticMetaid {

	/**
	 * Opens the dialer with the number filled in.
	 */
	public static void callPhone(Activity activity, String number) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	/**
	 * Makes sure the database file exists at ReadDB's path by copying the bundled raw database
	 * there when it is missing, or always when cover is true.
	 */
	public static void IFDatabase(Context context, boolean cover) {
		File dir = new File(ReadDB.DATABASE_PATH);
		File file = new File(dir, ReadDB.DATABASE_FILENAME);
		if (file.exists() && !cover) {
			return;
		}
		dir.mkdirs();
		try {
			InputStream in = context.getResources().openRawResource(R.raw.wanlixing_v1);
			OutputStream out = new FileOutputStream(file);
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			// A half-written copy would pass as present next time.
			file.delete();
			LogUntil.LogE("IFDatabase", "复制数据库失败:" + e);
		}
	}
}
