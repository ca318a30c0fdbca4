/*
 * Shows a list of Type records as rows, each with a logo image and an intro text. Images load
 * through a FinalBitmap instance obtained from AfinalFactory. getView reuses recycled rows, works
 * out each logo's URL from the stored path and fills in the text.
 */
package com.nortavo.WanLiXing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavo.WanLiXing.R;
import com.nortavo.WanLiXing.bean.AfinalFactory;
import com.nortavo.WanLiXing.bean.Type;
import com.nortavo.tools.LogUntil;
import com.nortavo.tools.TempData;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class TypeAdapter extends BaseAdapter {
	List<Type> list;
	Context context;
	FinalBitmap finalBitmap;

	public TypeAdapter(Context context, List<Type> typelist) {
		this.context = context;
		this.list = typelist;
		// AfinalFactory hands back the same static FinalBitmap to every caller, so all adapters
		// share its loading image configuration.
		finalBitmap = AfinalFactory.getFinalBitmap(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Type type = list.get(position);
		ImageView typeImageView = null;
		TextView typeIntroTextView = null;
		// Both child views are stored under their own id keys with setTag(int, Object), so
		// recycled rows give them back without findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_type, null);
			typeImageView = (ImageView) convertView.findViewById(R.id.imageView1);
			typeIntroTextView = (TextView) convertView.findViewById(R.id.textView2);
			convertView.setTag(R.id.imageView1, typeImageView);
			convertView.setTag(R.id.textView2, typeIntroTextView);
		} else {
			typeImageView = (ImageView) convertView.getTag(R.id.imageView1);
			typeIntroTextView = (TextView) convertView.getTag(R.id.textView2);
		}
		String logoPath = type.getTypeLogoPath();
		// With a null or empty path display is not called and the row's image is cleared, so a
		// recycled row shows no other item's logo.
		if (logoPath != null && logoPath.length()>0) {
			// Only the part before the first "|" is used, e.g. "a/logo1.png|a/logo2.png" becomes
			// "a/logo1.png".
			if (logoPath.contains("|")) {
				logoPath = logoPath.substring(0, logoPath.indexOf("|"));
			}
			// Relative paths get TempData.URL_IMAG in front. A path that starts with "http", which
			// also covers "https", is used as is.
			String imageUrl = TempData.URL_IMAG + logoPath;
			if (logoPath.startsWith("http")) {
				imageUrl = logoPath;
			}
			LogUntil.LogE(getClass().getName(), imageUrl);
			finalBitmap.display(typeImageView, imageUrl);
		} else {
			typeImageView.setImageDrawable(null);
		}
		String introString = type.getTypeIntro();
		// A null intro becomes "" so setText always overwrites the text left in a recycled row.
		if (introString == null || introString.equals("")) {
			introString = "";
		}
		typeIntroTextView.setText(introString);
		return convertView;
	}

}
