/*
 * Wraps a single Bitmap, product_im, which Detail_GroupAdapter shows as one row's image.
 */
package com.brametec.koappstore.product.vo;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ProductGroupVO implements Serializable{
	private Bitmap product_im;
	
	public Bitmap getProduct_im() {
		return product_im;
	}
	public void setProduct_im(Bitmap product_im) {
		this.product_im = product_im;
	}
}
