/*
 * Holds one banner. Gson fills bannerImage and bannerUrl, and the Bitmap is set afterwards with
 * setBitmapIcon.
 */
package com.brametec.koappstore.tab.home.vo;

import android.graphics.Bitmap;

/**
 * One banner of the banner answer, filled by Gson; bannerUrl holds the product the banner opens
 * and the bitmap is the downloaded bannerImage.
 */
public class BannerInfo {
	private String bannerImage;
	private String bannerUrl;
	/**
	 * transient keeps Gson from reading or writing the Bitmap.
	 */
	private transient Bitmap bitmapImage;

	public String getBannerImage() {
		return bannerImage;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public Bitmap getBitmapImage() {
		return bitmapImage;
	}

	public void setBitmapIcon(Bitmap bitmapImage) {
		this.bitmapImage = bitmapImage;
	}
}
