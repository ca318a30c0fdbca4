/*
 * Caches the views of one list row and fills them from a DetailMessageEntitiy. The constructor
 * looks up each child view once by id. setSource then writes the entity's topic, comto,
 * subheading, intro, dis and insertTime into the text views and loads the logo image from the file
 * server. The setters let a caller swap in other views before setSource runs.
 */
package com.nortavo.android.entity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavo.WanLiXing.bean.AfinalFactory;
import com.nortavo.WanLiXing.MainActivity;
import com.nortavo.WanLiXing.R;
import com.nortavo.android.until.AppConfig;

public class ListCustomEntitiyHolder {

	View view;
	ImageView logoImageView;
	TextView nameTextView;
	TextView addressTextView;
	TextView priceTextView;
	TextView introTextView;
	TextView distanceTextView;
	TextView timeTextView;

	public ListCustomEntitiyHolder(View view) {

		this.view = view;
		init();
	}

	/**
	 * findViewById returns null for an id the row layout lacks, which is why setSource checks each
	 * view before using it.
	 */
	private void init() {
		logoImageView = (ImageView) view
				.findViewById(R.id.imageview_baseListItem);
		nameTextView = (TextView) view
				.findViewById(R.id.textView_baseListItem_name);
		addressTextView = (TextView) view
				.findViewById(R.id.textView_baseListItem_address);
		priceTextView = (TextView) view
				.findViewById(R.id.textView_baseListItem_pirce);
		introTextView = (TextView) view
				.findViewById(R.id.textView_baseListItem_intro);
		distanceTextView = (TextView) view
				.findViewById(R.id.textView_baseListItem_distance);

		timeTextView = (TextView) view
				.findViewById(R.id.textView_baseListItem_time);
	}

	public void setSource(DetailMessageEntitiy detailMessageEntitiy, Context context) {
		if (logoImageView != null) {
			logoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The image is a quarter of MainActivity.width by a seventh of MainActivity.height,
			// using integer division: a 1080 by 1920 screen gives 270 by 274.
			logoImageView.setLayoutParams(new LinearLayout.LayoutParams(MainActivity.width/4, MainActivity.height/7));
			// The full URL is the server file base followed by the entity's logo path; a null logo
			// becomes the text null in the concatenation.
			AfinalFactory.getFinalBitmap(context).display(logoImageView,
					AppConfig.SERVERFILE_URL_STRING + detailMessageEntitiy.logo);
		}
		if (nameTextView != null)
			nameTextView.setText(detailMessageEntitiy.topic);
		if (addressTextView != null)
			addressTextView.setText(detailMessageEntitiy.comto);
		if (priceTextView != null)
			priceTextView.setText(detailMessageEntitiy.subheading);
		if (introTextView != null)
			introTextView.setText(detailMessageEntitiy.intro);
		if (distanceTextView != null)
			distanceTextView.setText(detailMessageEntitiy.dis);
		if (timeTextView != null)
			timeTextView.setText(detailMessageEntitiy.insertTime);
	}

	public ImageView getLogoImageView() {
		return logoImageView;
	}

	public void setLogoImageView(ImageView logoImageView) {
		this.logoImageView = logoImageView;
	}

	public TextView getNameTextView() {
		return nameTextView;
	}

	public void setNameTextView(TextView nameTextView) {
		this.nameTextView = nameTextView;
	}

	public TextView getAddressTextView() {
		return addressTextView;
	}

	public void setAddressTextView(TextView addressTextView) {
		this.addressTextView = addressTextView;
	}

	public TextView getPriceTextView() {
		return priceTextView;
	}

	public void setPriceTextView(TextView priceTextView) {
		this.priceTextView = priceTextView;
	}

	public TextView getIntroTextView() {
		return introTextView;
	}

	public void setIntroTextView(TextView introTextView) {
		this.introTextView = introTextView;
	}

	public TextView getDistanceTextView() {
		return distanceTextView;
	}

	public void setDistanceTextView(TextView distanceTextView) {
		this.distanceTextView = distanceTextView;
	}

}
