/*
 * Holds one app's catalogue record as a flat set of string fields, all starting as "", plus one
 * in-memory icon Bitmap. Almost every member is a plain getter/setter pair that stores and returns
 * the value unchanged. Only three methods derive anything: getProductRatingAverageToFloat parses
 * the rating string, getProductPriceSaleToFilter swaps a zero price for a fixed label, and
 * getProductNameCut truncates the name. The icon setter returns the object itself so it can be
 * chained, while the string setters return void. No method ties one field to another, so callers
 * must keep related fields consistent.
 */
package com.brametec.koappstore.tab.home.vo;

import android.graphics.Bitmap;

/**
 * @Class Name : AppInfo.java
 * @Description : 어플의 기본 정보를 가지고 있는 Model Class
 */
public class AppInfo {
	/**
	 * Every String field starts as "" rather than null, so a getter for a field that was never set
	 * returns an empty string. The setters accept null and store it, which replaces that default.
	 * Numeric-looking values such as counts, sizes, prices and the rating stay as strings, and
	 * only the few derived getters below convert or compare them.
	 */
	private String productApkFake					= "";
	private String productStateMessageId			= "";
	private String productApkOriginal				= "";
	private String productClass						= "";
	private String productMovie						= "";
	private String productClassId					= "";
	private String productType						= "";
	private String productTypeMessageId				= "";
	private String productNameLanguage				= "";
	/**
	 * Kept as raw text. Nothing here parses it or checks that it is a number, so any sorting or
	 * arithmetic on it has to convert it first.
	 */
	private String productDownloadCount				= "";
	private String productClassOrder				= "";
	private String productApkSize					= "";
	private String productAgeLimitMessageId			= "";
	private String ymdStart							= "";
	private String createId							= "";
	private String productClassMessageId			= "";
	private String ymdEnd							= "";
	/**
	 * The five per-level rating counts, 05 down to 01, are independent strings. Nothing in this
	 * class adds them up or checks them against productRatingCount or productRatingAverage.
	 */
	private String productRatingCount05				= "";
	private String productRatingCount04				= "";
	private String productRatingCount03				= "";
	private String productDetailNew					= "";
	private String productRatingCount02				= "";
	private String productRatingCount01				= "";
	/**
	 * The ten screenshot slots, 01 to 10, are declared out of numeric order but are separate
	 * fields with their own accessors. An unused slot stays "" unless it is set.
	 */
	private String productImageScreen08				= "";
	private String productImageScreen09				= "";
	/**
	 * Stored apart from productPriceSale. getProductPriceSaleToFilter does not read this unit, so
	 * the label it returns never carries a currency.
	 */
	private String productPriceUnit					= "";
	private String useYn							= "";
	private String productCategoryMessageId			= "";
	private String productReason					= "";
	private String productTag						= "";
	private String productDetail					= "";
	private String productLanguageDetail			= "";
	private String productImageScreen10				= "";
	private String memberId							= "";
	private String productSaleState					= "";
	private String language							= "";
	/**
	 * Raw rating text. getProductRatingAverageToFloat gives a numeric view of it that falls back
	 * to 0.
	 */
	private String productRatingAverage				= "";
	private String productContactEmail				= "";
	private String productLastUpdate				= "";
	/**
	 * Compared as exact text by getProductPriceSaleToFilter, so its string form matters, not its
	 * numeric value.
	 */
	private String productPriceSale					= "";
	private String productImageList					= "";
	private String productCategory					= "";
	private String productImageTypeMessageId		= "";
	private String version							= "";
	private String productImageScreen01				= "";
	private String productImageScreen03				= "";
	private String productImageScreen02				= "";
	private String productImageScreen05				= "";
	private String productImageScreen04				= "";
	private String productImageScreen07				= "";
	private String productImageScreen06				= "";
	private String createDate						= "";
	private String productRatingCount				= "";
	private String productContactPhoneNumber		= "";
	private String productImageType					= "";
	private String productSaleStateMessageId		= "";
	private String productApkVersion				= "";
	private String updateId							= "";
	private String productConditionUrl				= "";
	private String productApkMinimunSpec			= "";
	private String productLanguage					= "";
	private String productPriceDiscount				= "";
	private String updateDate						= "";
	private String productId						= "";
	private String productState						= "";
	private String productApkMinimunSpecMessageId	= "";
	private String productContactUrl				= "";
	private String productAgeLimit					= "";
	private String productUrl						= "";
	private String service							= "";
	private String productImageIcon					= "";
	/**
	 * Read directly by getProductNameCut. Because it starts as "", cutting a name that was never
	 * set returns "".
	 */
	private String productName						= "";
	
	/**
	 * The only non-String field, and the only one that starts as null. It stays null until
	 * setBitmapIcon is called. Nothing here links it to the productImageIcon string, so loading
	 * the image and storing it is left to callers.
	 */
	private Bitmap mBitmapIcon						= null;
	
	/**
	 * Unlike the void setters, this one returns the same instance. That lets a caller write
	 * info.setBitmapIcon(bmp) inside a larger expression or a chain.
	 */
	public AppInfo setBitmapIcon(Bitmap aBitmapIcon){
		mBitmapIcon = aBitmapIcon;
		return this;
	}
	
	/**
	 * Returns null whenever setBitmapIcon has not been called, or was called with null, so callers
	 * need a null check before drawing.
	 */
	public Bitmap getBitmapIcon(){
		return mBitmapIcon;
	}
	
	/**
	 * From here on, each field has a plain getter/setter pair that copies the reference in and out
	 * with no trimming, validation or null handling.
	 */
	public String getProductApkFake() {
		return productApkFake;
	}
	public void setProductApkFake(String productApkFake) {
		this.productApkFake = productApkFake;
	}
	public String getProductStateMessageId() {
		return productStateMessageId;
	}
	public void setProductStateMessageId(String productStateMessageId) {
		this.productStateMessageId = productStateMessageId;
	}
	public String getProductApkOriginal() {
		return productApkOriginal;
	}
	public void setProductApkOriginal(String productApkOriginal) {
		this.productApkOriginal = productApkOriginal;
	}
	public String getProductClass() {
		return productClass;
	}
	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}
	public String getProductMovie() {
		return productMovie;
	}
	public void setProductMovie(String productMovie) {
		this.productMovie = productMovie;
	}
	public String getProductClassId() {
		return productClassId;
	}
	public void setProductClassId(String productClassId) {
		this.productClassId = productClassId;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getProductTypeMessageId() {
		return productTypeMessageId;
	}
	public void setProductTypeMessageId(String productTypeMessageId) {
		this.productTypeMessageId = productTypeMessageId;
	}
	public String getProductNameLanguage() {
		return productNameLanguage;
	}
	public void setProductNameLanguage(String productNameLanguage) {
		this.productNameLanguage = productNameLanguage;
	}
	public String getProductDownloadCount() {
		return productDownloadCount;
	}
	public void setProductDownloadCount(String productDownloadCount) {
		this.productDownloadCount = productDownloadCount;
	}
	public String getProductClassOrder() {
		return productClassOrder;
	}
	public void setProductClassOrder(String productClassOrder) {
		this.productClassOrder = productClassOrder;
	}
	public String getProductApkSize() {
		return productApkSize;
	}
	public void setProductApkSize(String productApkSize) {
		this.productApkSize = productApkSize;
	}
	public String getProductAgeLimitMessageId() {
		return productAgeLimitMessageId;
	}
	public void setProductAgeLimitMessageId(String productAgeLimitMessageId) {
		this.productAgeLimitMessageId = productAgeLimitMessageId;
	}
	public String getYmdStart() {
		return ymdStart;
	}
	public void setYmdStart(String ymdStart) {
		this.ymdStart = ymdStart;
	}
	public String getCreateId() {
		return createId;
	}
	public void setCreateId(String createId) {
		this.createId = createId;
	}
	public String getProductClassMessageId() {
		return productClassMessageId;
	}
	public void setProductClassMessageId(String productClassMessageId) {
		this.productClassMessageId = productClassMessageId;
	}
	public String getYmdEnd() {
		return ymdEnd;
	}
	public void setYmdEnd(String ymdEnd) {
		this.ymdEnd = ymdEnd;
	}
	public String getProductRatingCount05() {
		return productRatingCount05;
	}
	public void setProductRatingCount05(String productRatingCount05) {
		this.productRatingCount05 = productRatingCount05;
	}
	public String getProductRatingCount04() {
		return productRatingCount04;
	}
	public void setProductRatingCount04(String productRatingCount04) {
		this.productRatingCount04 = productRatingCount04;
	}
	public String getProductRatingCount03() {
		return productRatingCount03;
	}
	public void setProductRatingCount03(String productRatingCount03) {
		this.productRatingCount03 = productRatingCount03;
	}
	public String getProductDetailNew() {
		return productDetailNew;
	}
	public void setProductDetailNew(String productDetailNew) {
		this.productDetailNew = productDetailNew;
	}
	public String getProductRatingCount02() {
		return productRatingCount02;
	}
	public void setProductRatingCount02(String productRatingCount02) {
		this.productRatingCount02 = productRatingCount02;
	}
	public String getProductRatingCount01() {
		return productRatingCount01;
	}
	public void setProductRatingCount01(String productRatingCount01) {
		this.productRatingCount01 = productRatingCount01;
	}
	public String getProductImageScreen08() {
		return productImageScreen08;
	}
	public void setProductImageScreen08(String productImageScreen08) {
		this.productImageScreen08 = productImageScreen08;
	}
	public String getProductImageScreen09() {
		return productImageScreen09;
	}
	public void setProductImageScreen09(String productImageScreen09) {
		this.productImageScreen09 = productImageScreen09;
	}
	public String getProductPriceUnit() {
		return productPriceUnit;
	}
	public void setProductPriceUnit(String productPriceUnit) {
		this.productPriceUnit = productPriceUnit;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public String getProductCategoryMessageId() {
		return productCategoryMessageId;
	}
	public void setProductCategoryMessageId(String productCategoryMessageId) {
		this.productCategoryMessageId = productCategoryMessageId;
	}
	public String getProductReason() {
		return productReason;
	}
	public void setProductReason(String productReason) {
		this.productReason = productReason;
	}
	public String getProductTag() {
		return productTag;
	}
	public void setProductTag(String productTag) {
		this.productTag = productTag;
	}
	public String getProductDetail() {
		return productDetail;
	}
	public void setProductDetail(String productDetail) {
		this.productDetail = productDetail;
	}
	public String getProductLanguageDetail() {
		return productLanguageDetail;
	}
	public void setProductLanguageDetail(String productLanguageDetail) {
		this.productLanguageDetail = productLanguageDetail;
	}
	public String getProductImageScreen10() {
		return productImageScreen10;
	}
	public void setProductImageScreen10(String productImageScreen10) {
		this.productImageScreen10 = productImageScreen10;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getProductSaleState() {
		return productSaleState;
	}
	public void setProductSaleState(String productSaleState) {
		this.productSaleState = productSaleState;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getProductRatingAverage() {
		return productRatingAverage;
	}
	/**
	 * Gives the rating as a float and falls back to 0 when the stored text cannot be parsed.
	 */
	public float getProductRatingAverageToFloat() {
		// Starts at 0 so that the value returned after a failed parse is 0.
		float lRating = 0;
		try{
		// Float.parseFloat trims surrounding whitespace, so "4.5" and " 4.5 " both give 4.5f. ""
		// throws NumberFormatException and null throws NullPointerException, and the catch below
		// swallows both, so the method returns 0. A text of "NaN" parses to NaN rather than
		// failing.
		lRating = Float.parseFloat(productRatingAverage);
		}catch(Exception e){
			
		}
		// Because of the fallback, 0 can mean either a real rating of zero or an unset or
		// unparsable string, and callers cannot tell which.
		return lRating;
	}
	public void setProductRatingAverage(String productRatingAverage) {
		this.productRatingAverage = productRatingAverage;
	}
	public String getProductContactEmail() {
		return productContactEmail;
	}
	public void setProductContactEmail(String productContactEmail) {
		this.productContactEmail = productContactEmail;
	}
	public String getProductLastUpdate() {
		return productLastUpdate;
	}
	public void setProductLastUpdate(String productLastUpdate) {
		this.productLastUpdate = productLastUpdate;
	}
	public String getProductPriceSale() {
		return productPriceSale;
	}
	/**
	 * Price text for display: an exact zero price is swapped for the fixed label "무료" and any
	 * other value is passed through unchanged.
	 */
	public String getProductPriceSaleToFilter() {
		// The match is on the exact text "0.00", so "0.00" returns "무료", while "0", "0.0" and ""
		// are returned as they are. Case-insensitivity has no effect on digits. The call is made
		// on the field itself, so the field must not be null here, or a NullPointerException is
		// thrown.
		return productPriceSale.equalsIgnoreCase("0.00") ? "무료" : productPriceSale;
	}
	/**
	 * Storing null here makes a later getProductPriceSaleToFilter call throw, because that method
	 * calls equalsIgnoreCase on this value.
	 */
	public void setProductPriceSale(String productPriceSale) {
		this.productPriceSale = productPriceSale;
	}
	public String getProductImageList() {
		return productImageList;
	}
	public void setProductImageList(String productImageList) {
		this.productImageList = productImageList;
	}
	public String getProductCategory() {
		return productCategory;
	}
	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}
	public String getProductImageTypeMessageId() {
		return productImageTypeMessageId;
	}
	public void setProductImageTypeMessageId(String productImageTypeMessageId) {
		this.productImageTypeMessageId = productImageTypeMessageId;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getProductImageScreen01() {
		return productImageScreen01;
	}
	public void setProductImageScreen01(String productImageScreen01) {
		this.productImageScreen01 = productImageScreen01;
	}
	public String getProductImageScreen03() {
		return productImageScreen03;
	}
	public void setProductImageScreen03(String productImageScreen03) {
		this.productImageScreen03 = productImageScreen03;
	}
	public String getProductImageScreen02() {
		return productImageScreen02;
	}
	public void setProductImageScreen02(String productImageScreen02) {
		this.productImageScreen02 = productImageScreen02;
	}
	public String getProductImageScreen05() {
		return productImageScreen05;
	}
	public void setProductImageScreen05(String productImageScreen05) {
		this.productImageScreen05 = productImageScreen05;
	}
	public String getProductImageScreen04() {
		return productImageScreen04;
	}
	public void setProductImageScreen04(String productImageScreen04) {
		this.productImageScreen04 = productImageScreen04;
	}
	public String getProductImageScreen07() {
		return productImageScreen07;
	}
	public void setProductImageScreen07(String productImageScreen07) {
		this.productImageScreen07 = productImageScreen07;
	}
	public String getProductImageScreen06() {
		return productImageScreen06;
	}
	public void setProductImageScreen06(String productImageScreen06) {
		this.productImageScreen06 = productImageScreen06;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getProductRatingCount() {
		return productRatingCount;
	}
	public void setProductRatingCount(String productRatingCount) {
		this.productRatingCount = productRatingCount;
	}
	public String getProductContactPhoneNumber() {
		return productContactPhoneNumber;
	}
	public void setProductContactPhoneNumber(String productContactPhoneNumber) {
		this.productContactPhoneNumber = productContactPhoneNumber;
	}
	public String getProductImageType() {
		return productImageType;
	}
	public void setProductImageType(String productImageType) {
		this.productImageType = productImageType;
	}
	public String getProductSaleStateMessageId() {
		// The *MessageId fields, like this one, are stored next to the values they accompany. No
		// method here resolves or checks them.
		return productSaleStateMessageId;
	}
	public void setProductSaleStateMessageId(String productSaleStateMessageId) {
		this.productSaleStateMessageId = productSaleStateMessageId;
	}
	public String getProductApkVersion() {
		return productApkVersion;
	}
	public void setProductApkVersion(String productApkVersion) {
		this.productApkVersion = productApkVersion;
	}
	public String getUpdateId() {
		return updateId;
	}
	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}
	public String getProductConditionUrl() {
		return productConditionUrl;
	}
	public void setProductConditionUrl(String productConditionUrl) {
		this.productConditionUrl = productConditionUrl;
	}
	public String getProductApkMinimunSpec() {
		return productApkMinimunSpec;
	}
	public void setProductApkMinimunSpec(String productApkMinimunSpec) {
		this.productApkMinimunSpec = productApkMinimunSpec;
	}
	public String getProductLanguage() {
		return productLanguage;
	}
	public void setProductLanguage(String productLanguage) {
		this.productLanguage = productLanguage;
	}
	public String getProductPriceDiscount() {
		return productPriceDiscount;
	}
	public void setProductPriceDiscount(String productPriceDiscount) {
		this.productPriceDiscount = productPriceDiscount;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	/**
	 * Plain identifier text. No equals or hashCode is defined on this class, so two AppInfo
	 * objects with the same productId are still different objects in collections.
	 */
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductState() {
		return productState;
	}
	public void setProductState(String productState) {
		this.productState = productState;
	}
	public String getProductApkMinimunSpecMessageId() {
		// Same plain pair as the others. The misspelling in the field and accessor names must be
		// kept, because callers refer to these exact names.
		return productApkMinimunSpecMessageId;
	}
	public void setProductApkMinimunSpecMessageId(
			String productApkMinimunSpecMessageId) {
		this.productApkMinimunSpecMessageId = productApkMinimunSpecMessageId;
	}
	public String getProductContactUrl() {
		return productContactUrl;
	}
	public void setProductContactUrl(String productContactUrl) {
		this.productContactUrl = productContactUrl;
	}
	public String getProductAgeLimit() {
		return productAgeLimit;
	}
	public void setProductAgeLimit(String productAgeLimit) {
		this.productAgeLimit = productAgeLimit;
	}
	public String getProductUrl() {
		return productUrl;
	}
	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	/**
	 * The icon is stored here only as text and is separate from the Bitmap held in mBitmapIcon.
	 */
	public String getProductImageIcon() {
		return productImageIcon;
	}
	public void setProductImageIcon(String productImageIcon) {
		this.productImageIcon = productImageIcon;
	}
	public String getProductName() {
		return productName;
	}
	/**
	 * Returns at most aSize leading characters of the name and never pads a shorter name.
	 */
	public String getProductNameCut(int aSize) {
		// Math.min caps the end index at the name length. With the name "Calculator", a size of 4
		// gives "Calc" and a size of 20 gives "Calculator". A size of 0 gives "". A negative size
		// makes substring throw StringIndexOutOfBoundsException, and a null name throws
		// NullPointerException. The cut counts UTF-16 chars, so it can split a surrogate pair.
		return productName.substring(0,Math.min(aSize, productName.length()));
	}
	/**
	 * Storing null here makes later calls to getProductNameCut throw, because that method reads
	 * the length of this value.
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	
}
