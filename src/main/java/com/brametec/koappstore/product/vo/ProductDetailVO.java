/*
 * Holds the values of one product detail view as private fields with plain getters and setters:
 * text values kept as Strings, plus one list image and five screenshot Bitmaps. Setters store what
 * they are given without checks, so null passes through, and each getter returns null until its
 * setter has run. Values that look numeric stay Strings, so any arithmetic or formatting must
 * parse them first and decide what to do when parsing fails.
 */
package com.brametec.koappstore.product.vo;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ProductDetailVO implements Serializable{
	private String product_title;
	/**
	 * rating1 through rating5 and ratingAvg are independent Strings; nothing here ties the average
	 * to the five values, so whoever fills the object must keep them consistent.
	 */
	private String rating1;
	private String rating2;
	private String rating3;
	private String rating4;
	private String rating5;
	private String ratingAvg;
	private String productPriceUnit;
	private String cost;
	private String explan;
	private String saller_inquiry;
	private String productApkSize;
	private String productAgeLimit;
	private String version;
	private String tag;
	
	/**
	 * Bitmaps are held by reference, so one of these objects keeps up to six decoded images in
	 * memory for as long as it is reachable.
	 */
	private Bitmap productImageList;
	/**
	 * Screenshots sit in five numbered fields rather than a collection, so code that shows them in
	 * order must call the 01 to 05 getters one by one and handle any that are null.
	 */
	private Bitmap productImageScreen01;
	private Bitmap productImageScreen02;
	private Bitmap productImageScreen03;
	private Bitmap productImageScreen04;
	private Bitmap productImageScreen05;
	
	/**
	 * Getters return the stored reference itself, with no default value and no copy.
	 */
	public String getProductApkSize() {
		return productApkSize;
	}
	public void setProductApkSize(String productApkSize) {
		this.productApkSize = productApkSize;
	}
	public String getProductAgeLimit() {
		return productAgeLimit;
	}
	public void setProductAgeLimit(String productAgeLimit) {
		this.productAgeLimit = productAgeLimit;
	}
	public String getProductPriceUnit() {
		return productPriceUnit;
	}
	public void setProductPriceUnit(String productPriceUnit) {
		this.productPriceUnit = productPriceUnit;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public Bitmap getProductImageList() {
		return productImageList;
	}
	public void setProductImageList(Bitmap productImageList) {
		this.productImageList = productImageList;
	}
	public Bitmap getProductImageScreen01() {
		return productImageScreen01;
	}
	public void setProductImageScreen01(Bitmap productImageScreen01) {
		this.productImageScreen01 = productImageScreen01;
	}
	public Bitmap getProductImageScreen02() {
		return productImageScreen02;
	}
	public void setProductImageScreen02(Bitmap productImageScreen02) {
		this.productImageScreen02 = productImageScreen02;
	}
	public Bitmap getProductImageScreen03() {
		return productImageScreen03;
	}
	public void setProductImageScreen03(Bitmap productImageScreen03) {
		this.productImageScreen03 = productImageScreen03;
	}
	public Bitmap getProductImageScreen04() {
		return productImageScreen04;
	}
	public void setProductImageScreen04(Bitmap productImageScreen04) {
		this.productImageScreen04 = productImageScreen04;
	}
	public Bitmap getProductImageScreen05() {
		return productImageScreen05;
	}
	public void setProductImageScreen05(Bitmap productImageScreen05) {
		this.productImageScreen05 = productImageScreen05;
	}
	public String getTag() {
		return tag;
	}
	public String getRatingAvg() {
		return ratingAvg;
	}
	public void setRatingAvg(String ratingAvg) {
		this.ratingAvg = ratingAvg;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getSaller_inquiry() {
		return saller_inquiry;
	}
	public void setSaller_inquiry(String saller_inquiry) {
		this.saller_inquiry = saller_inquiry;
	}
	public String getRating1() {
		return rating1;
	}
	public void setRating1(String rating1) {
		this.rating1 = rating1;
	}
	public String getRating2() {
		return rating2;
	}
	public void setRating2(String rating2) {
		this.rating2 = rating2;
	}
	public String getRating3() {
		return rating3;
	}
	public void setRating3(String rating3) {
		this.rating3 = rating3;
	}
	public String getRating4() {
		return rating4;
	}
	public void setRating4(String rating4) {
		this.rating4 = rating4;
	}
	public String getRating5() {
		return rating5;
	}
	public void setRating5(String rating5) {
		this.rating5 = rating5;
	}
	public String getExplan() {
		return explan;
	}
	public void setExplan(String explan) {
		this.explan = explan;
	}
	public String getProduct_title() {
		return product_title;
	}
	public void setProduct_title(String product_title) {
		this.product_title = product_title;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
}
