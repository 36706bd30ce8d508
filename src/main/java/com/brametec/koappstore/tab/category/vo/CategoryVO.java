/*
 * Carries one product row of the category and search lists as strings, plus the product image as a
 * Bitmap once it has been loaded. The object only stores what it is given and checks nothing.
 */
package com.brametec.koappstore.tab.category.vo;

import android.graphics.Bitmap;

/**
 * One product row of the category and search lists, or one category banner.
 */
public class CategoryVO {
	private String productId;
	private String title;
	private String detail_title;
	private String cost;
	private String size;
	/**
	 * A string form of the product's images, kept beside the decoded Bitmap in product_im. The two
	 * are set separately, so either can be null while the other is filled.
	 */
	private String productImageList;
	private Bitmap product_im;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail_title() {
		return detail_title;
	}

	public void setDetail_title(String detail_title) {
		this.detail_title = detail_title;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getProductImageList() {
		return productImageList;
	}

	public void setProductImageList(String productImageList) {
		this.productImageList = productImageList;
	}

	public Bitmap getProduct_im() {
		return product_im;
	}

	public void setProduct_im(Bitmap product_im) {
		this.product_im = product_im;
	}
}
