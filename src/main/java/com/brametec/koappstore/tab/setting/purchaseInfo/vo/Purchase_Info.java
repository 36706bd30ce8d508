/*
 * Holds one purchased product: a decoded icon bitmap plus a long set of text fields, each with a
 * plain getter and setter. Every text field starts as an empty string, and values that are numeric
 * in meaning are kept as text, so any conversion happens at read time in a few derived getters.
 * getProductRatingAverageToFloat parses the rating and falls back to 0.
 * getProductPriceSaleToFilter swaps a zero price for a free label, and getProductNameCut trims the
 * name to a given length. The list adapter reads the icon, category, size, filtered sale price and
 * cut name when it binds a row.
 */
package com.brametec.koappstore.tab.setting.purchaseInfo.vo;

import android.graphics.Bitmap;

public class Purchase_Info 
{
    /**
     * The icon image is kept apart from the text fields and stays null until setBitmapIcon is
     * called; the adapter passes it as is to setImageBitmap, so a row may be bound with a null
     * bitmap.
     */
    private Bitmap mBitmapIcon = null;
    
    
	/**
	 * Returns this so the bitmap can be set inside a chained expression; the text setters return
	 * void and cannot be chained.
	 */
	public Purchase_Info setBitmapIcon(Bitmap aBitmapIcon) 
	{
		mBitmapIcon = aBitmapIcon;
		return this;
	}
	
	/**
	 * Returns the stored reference itself, not a copy.
	 */
	public Bitmap getBitmapIcon() 
	{
		return mBitmapIcon;
	}
	
	
	
	/**
	 * Every text field defaults to an empty string rather than null, so getters return non-null
	 * values unless a setter was given null. Counts, sizes and prices are stored as text exactly
	 * as received and are never validated here.
	 */
	private String productApkFake = "";
	private String productStateMessageId = "";
	private String productApkOriginal = "";
	private String productClass = "";
	private String productMovie = "";
	private String productClassId = "";
	private String productType = "";
	private String productTypeMessageId = "";
	private String productNameLanguage = "";
	private String productDownloadCount = "";
	private String productClassOrder = "";
	/**
	 * APK size as text; the adapter hands it to Util.getMega and shows the result inside
	 * parentheses followed by MB.
	 */
	private String productApkSize = "";
	private String productAgeLimitMessageId = "";
	/**
	 * ymdStart and ymdEnd are plain strings; nothing in this class parses or compares them.
	 */
	private String ymdStart = "";
	private String createId = "";
	private String productClassMessageId = "";
	private String ymdEnd = "";
	/**
	 * The five per-score rating counts are separate string fields rather than an array; their
	 * declaration order has no effect, and nothing here checks that they sum to
	 * productRatingCount.
	 */
	private String productRatingCount05 = "";
	private String productRatingCount04 = "";
	private String productRatingCount03 = "";
	private String productDetailNew = "";
	private String productRatingCount02 = "";
	private String productRatingCount01 = "";
	/**
	 * The ten productImageScreen fields, 01 to 10, are independent and spread through the list;
	 * adding another means a new field, getter and setter, since nothing indexes them.
	 */
	private String productImageScreen08 = "";
	private String productImageScreen09 = "";
	private String productPriceUnit = "";
	private String useYn = "";
	private String productCategoryMessageId = "";
	private String productReason = "";
	private String productTag = "";
	private String productDetail = "";
	private String productLanguageDetail = "";
	private String productImageScreen10 = "";
	private String memberId = "";
	private String productSaleState = "";
	private String language = "";
	/**
	 * Rating average as text; read it through getProductRatingAverageToFloat when a number is
	 * needed.
	 */
	private String productRatingAverage = "";
	private String productContactEmail = "";
	private String productLastUpdate = "";
	/**
	 * Sale price as text; getProductPriceSaleToFilter gives the value the list row displays.
	 */
	private String productPriceSale = "";
	private String productImageList = "";
	/**
	 * Category code; the adapter looks it up in its code-to-name map, so it must match that map's
	 * keys exactly, including case.
	 */
	private String productCategory = "";
	private String productImageTypeMessageId = "";
	private String version = "";
	private String productImageScreen01 = "";
	private String productImageScreen03 = "";
	private String productImageScreen02 = "";
	private String productImageScreen05 = "";
	private String productImageScreen04 = "";
	private String productImageScreen07 = "";
	private String productImageScreen06 = "";
	private String createDate = "";
	private String productRatingCount = "";
	private String productContactPhoneNumber = "";
	private String productImageType = "";
	private String productSaleStateMessageId = "";
	private String productApkVersion = "";
	private String updateId = "";
	private String productConditionUrl = "";
	private String productApkMinimunSpec = "";
	private String productLanguage = "";
	private String productPriceDiscount = "";
	/**
	 * createDate, updateDate and productLastUpdate are all plain strings; no date parsing happens
	 * in this class.
	 */
	private String updateDate = "";
	private String productId = "";
	private String productState = "";
	private String productApkMinimunSpecMessageId = "";
	private String productContactUrl = "";
	private String productAgeLimit = "";
	private String productUrl = "";
	private String service = "";
	private String productImageIcon = "";
	/**
	 * Product name; getProductNameCut depends on it being non-null.
	 */
	private String productName = "";
	
	
	
	/**
	 * These accessors store and return the given reference unchanged, with no trimming, validation
	 * or null check; a null passed to a setter comes back as null from its getter.
	 */
	public String getProductApkFake() { return productApkFake;}
	public void setProductApkFake(String productApkFake) { this.productApkFake = productApkFake;}
	
	public String getProductStateMessageId() { return productStateMessageId;}
	public void setProductStateMessageId(String productStateMessageId) { this.productStateMessageId = productStateMessageId;}
	
	public String getProductApkOriginal() { return productApkOriginal;}
	public void setProductApkOriginal(String productApkOriginal) { this.productApkOriginal = productApkOriginal;}
	
	public String getProductClass() { return productClass;}
	public void setProductClass(String productClass) { this.productClass = productClass;}
	
	public String getProductMovie() { return productMovie;}
	public void setProductMovie(String productMovie) { this.productMovie = productMovie;}
	
	public String getProductClassId() { return productClassId;}
	public void setProductClassId(String productClassId) { this.productClassId = productClassId;}
	
	public String getProductType() { return productType;}
	public void setProductType(String productType) { this.productType = productType;}
	
	public String getProductTypeMessageId() { return productTypeMessageId;}
	public void setProductTypeMessageId(String productTypeMessageId) { this.productTypeMessageId = productTypeMessageId;}
	
	public String getProductNameLanguage() { return productNameLanguage;}
	public void setProductNameLanguage(String productNameLanguage) { this.productNameLanguage = productNameLanguage;}
	
	/**
	 * Download count stays text; callers must parse it themselves if they need a number.
	 */
	public String getProductDownloadCount() { return productDownloadCount;}
	public void setProductDownloadCount(String productDownloadCount) { this.productDownloadCount = productDownloadCount;}
	
	public String getProductClassOrder() { return productClassOrder;}
	public void setProductClassOrder(String productClassOrder) { this.productClassOrder = productClassOrder;}
	
	/**
	 * Returned as stored; an empty value here reaches Util.getMega unchanged when a row is bound.
	 */
	public String getProductApkSize() { return productApkSize;}
	public void setProductApkSize(String productApkSize) { this.productApkSize = productApkSize;}
	
	public String getProductAgeLimitMessageId() { return productAgeLimitMessageId;}
	public void setProductAgeLimitMessageId(String productAgeLimitMessageId) { this.productAgeLimitMessageId = productAgeLimitMessageId;}
	
	public String getYmdStart() { return ymdStart;}
	public void setYmdStart(String ymdStart) { this.ymdStart = ymdStart;}
	
	public String getCreateId() { return createId;}
	public void setCreateId(String createId) { this.createId = createId;}
	
	public String getProductClassMessageId() { return productClassMessageId;}
	public void setProductClassMessageId(String productClassMessageId) { this.productClassMessageId = productClassMessageId;}
	
	public String getYmdEnd() { return ymdEnd;}
	public void setYmdEnd(String ymdEnd) { this.ymdEnd = ymdEnd;}
	
	public String getProductRatingCount05() { return productRatingCount05;}
	public void setProductRatingCount05(String productRatingCount05) { this.productRatingCount05 = productRatingCount05;}
	
	public String getProductRatingCount04() { return productRatingCount04;}
	public void setProductRatingCount04(String productRatingCount04) { this.productRatingCount04 = productRatingCount04;}
	
	public String getProductRatingCount03() { return productRatingCount03;}
	public void setProductRatingCount03(String productRatingCount03) { this.productRatingCount03 = productRatingCount03;}
	
	public String getProductDetailNew() { return productDetailNew;}
	public void setProductDetailNew(String productDetailNew) { this.productDetailNew = productDetailNew;}
	
	public String getProductRatingCount02() { return productRatingCount02;}
	public void setProductRatingCount02(String productRatingCount02) { this.productRatingCount02 = productRatingCount02;}
	
	public String getProductRatingCount01() { return productRatingCount01;}
	public void setProductRatingCount01(String productRatingCount01) { this.productRatingCount01 = productRatingCount01;}
	
	public String getProductImageScreen08() { return productImageScreen08;}
	public void setProductImageScreen08(String productImageScreen08) { this.productImageScreen08 = productImageScreen08;}
	
	public String getProductImageScreen09() { return productImageScreen09;}
	public void setProductImageScreen09(String productImageScreen09) { this.productImageScreen09 = productImageScreen09;}
	
	/**
	 * The price unit is not appended by getProductPriceSaleToFilter, so the displayed price
	 * carries no unit from this record.
	 */
	public String getProductPriceUnit() { return productPriceUnit;}
	public void setProductPriceUnit(String productPriceUnit) { this.productPriceUnit = productPriceUnit;}
	
	/**
	 * Returned as raw text; no boolean conversion is done here.
	 */
	public String getUseYn() { return useYn;}
	public void setUseYn(String useYn) { this.useYn = useYn;}
	
	public String getProductCategoryMessageId() { return productCategoryMessageId;}
	public void setProductCategoryMessageId(String productCategoryMessageId) { this.productCategoryMessageId = productCategoryMessageId;}
	
	public String getProductReason() { return productReason;}
	public void setProductReason(String productReason) { this.productReason = productReason;}
	
	public String getProductTag() { return productTag;}
	public void setProductTag(String productTag) { this.productTag = productTag;}
	
	public String getProductDetail() { return productDetail;}
	public void setProductDetail(String productDetail) { this.productDetail = productDetail;}
	
	public String getProductLanguageDetail() { return productLanguageDetail;}
	public void setProductLanguageDetail(String productLanguageDetail) { this.productLanguageDetail = productLanguageDetail;}
	
	public String getProductImageScreen10() { return productImageScreen10;}
	public void setProductImageScreen10(String productImageScreen10) { this.productImageScreen10 = productImageScreen10;}
	
	public String getMemberId() { return memberId;}
	public void setMemberId(String memberId) { this.memberId = memberId;}
	
	public String getProductSaleState() { return productSaleState;}
	public void setProductSaleState(String productSaleState) { this.productSaleState = productSaleState;}
	
	public String getLanguage() { return language;}
	public void setLanguage(String language) { this.language = language;}
	
	/**
	 * Raw rating text; it may be empty or non-numeric.
	 */
	public String getProductRatingAverage() { return productRatingAverage;}
	
	/**
	 * Converts the stored rating text to a float for display or comparison.
	 */
	public float  getProductRatingAverageToFloat()
	{ 
	
	    // Stays 0 when parsing fails, so 0 also stands for empty or malformed input.
	    float lRating = 0f;
	    
	    try
	    {
	        // Float.parseFloat ignores surrounding whitespace and turns "4.5" into 4.5f; an empty
	        // string throws NumberFormatException and null throws NullPointerException.
	        lRating = Float.parseFloat(productRatingAverage);
	    } 
	    catch(Exception ex)
	    {        
	    }
	    
	    
	    // Every failure is swallowed by the catch, so this method never throws: "4.5" gives 4.5
	    // and "N/A" gives 0.
	    return lRating;
	}
	
	
	
	
	/**
	 * Any text is accepted; an unparsable value reads back as 0 from the float getter, while
	 * getProductRatingAverage still returns the raw text.
	 */
	public void setProductRatingAverage(String productRatingAverage) { this.productRatingAverage = productRatingAverage;}
	
	public String getProductContactEmail() { return productContactEmail;}
	public void setProductContactEmail(String productContactEmail) { this.productContactEmail = productContactEmail;}
	
	public String getProductLastUpdate() { return productLastUpdate;}
	public void setProductLastUpdate(String productLastUpdate) { this.productLastUpdate = productLastUpdate;}
	
	public String getProductPriceSale() { return productPriceSale;}
	/**
	 * Price text for display: only the exact string "0.00" is replaced by the Korean word for
	 * free, since equalsIgnoreCase changes nothing for digits. "0", "0.0" or an empty string come
	 * back unchanged, and any other value, e.g. "1.99", is returned as stored.
	 */
	public String getProductPriceSaleToFilter()
	{ 
		return productPriceSale.equalsIgnoreCase("0.00") ? "무료" : productPriceSale;
	}
	/**
	 * Keep the price non-null: getProductPriceSaleToFilter calls equalsIgnoreCase on it directly.
	 */
	public void setProductPriceSale(String productPriceSale) { this.productPriceSale = productPriceSale;}
	
	public String getProductImageList() { return productImageList;}
	public void setProductImageList(String productImageList) { this.productImageList = productImageList;}
	
	/**
	 * Used as a map key by the adapter; a code the map lacks yields a blank category line.
	 */
	public String getProductCategory() { return productCategory;}
	public void setProductCategory(String productCategory) { this.productCategory = productCategory;}
	
	public String getProductImageTypeMessageId() { return productImageTypeMessageId;}
	public void setProductImageTypeMessageId(String productImageTypeMessageId) { this.productImageTypeMessageId = productImageTypeMessageId;}
	
	public String getVersion() { return version;}
	public void setVersion(String version) { this.version = version;}
	
	public String getProductImageScreen01() { return productImageScreen01;}
	public void setProductImageScreen01(String productImageScreen01) { this.productImageScreen01 = productImageScreen01;}
	
	public String getProductImageScreen03() { return productImageScreen03;}
	public void setProductImageScreen03(String productImageScreen03) { this.productImageScreen03 = productImageScreen03;}
	
	public String getProductImageScreen02() { return productImageScreen02;}
	public void setProductImageScreen02(String productImageScreen02) { this.productImageScreen02 = productImageScreen02;}
	
	public String getProductImageScreen05() { return productImageScreen05;}
	public void setProductImageScreen05(String productImageScreen05) { this.productImageScreen05 = productImageScreen05;}
	
	public String getProductImageScreen04() { return productImageScreen04;}
	public void setProductImageScreen04(String productImageScreen04) { this.productImageScreen04 = productImageScreen04;}
	
	public String getProductImageScreen07() { return productImageScreen07;}
	public void setProductImageScreen07(String productImageScreen07) { this.productImageScreen07 = productImageScreen07;}
	
	public String getProductImageScreen06() { return productImageScreen06;}
	public void setProductImageScreen06(String productImageScreen06) { this.productImageScreen06 = productImageScreen06;}
	
	public String getCreateDate() { return createDate;}
	public void setCreateDate(String createDate) { this.createDate = createDate;}
	
	/**
	 * Total rating count as text, kept separate from the five per-score counts.
	 */
	public String getProductRatingCount() { return productRatingCount;}
	public void setProductRatingCount(String productRatingCount) { this.productRatingCount = productRatingCount;}
	
	public String getProductContactPhoneNumber() { return productContactPhoneNumber;}
	public void setProductContactPhoneNumber(String productContactPhoneNumber) { this.productContactPhoneNumber = productContactPhoneNumber;}
	
	public String getProductImageType() { return productImageType;}
	public void setProductImageType(String productImageType) { this.productImageType = productImageType;}
	
	public String getProductSaleStateMessageId() { return productSaleStateMessageId;}
	public void setProductSaleStateMessageId(String productSaleStateMessageId) { this.productSaleStateMessageId = productSaleStateMessageId;}
	
	public String getProductApkVersion() { return productApkVersion;}
	public void setProductApkVersion(String productApkVersion) { this.productApkVersion = productApkVersion;}
	
	public String getUpdateId() { return updateId;}
	public void setUpdateId(String updateId) { this.updateId = updateId;}
	
	public String getProductConditionUrl() { return productConditionUrl;}
	public void setProductConditionUrl(String productConditionUrl) { this.productConditionUrl = productConditionUrl;}
	
	public String getProductApkMinimunSpec() { return productApkMinimunSpec;}
	public void setProductApkMinimunSpec(String productApkMinimunSpec) { this.productApkMinimunSpec = productApkMinimunSpec;}
	
	public String getProductLanguage() { return productLanguage;}
	public void setProductLanguage(String productLanguage) { this.productLanguage = productLanguage;}
	
	/**
	 * Discount text is stored only; neither price getter applies it to the sale price.
	 */
	public String getProductPriceDiscount() { return productPriceDiscount;}
	public void setProductPriceDiscount(String productPriceDiscount) { this.productPriceDiscount = productPriceDiscount;}
	
	public String getUpdateDate() { return updateDate;}
	public void setUpdateDate(String updateDate) { this.updateDate = updateDate;}
	
	public String getProductId() { return productId;}
	public void setProductId(String productId) { this.productId = productId;}
	
	public String getProductState() { return productState;}
	public void setProductState(String productState) { this.productState = productState;}
	
	public String getProductApkMinimunSpecMessageId() { return productApkMinimunSpecMessageId;}
	public void setProductApkMinimunSpecMessageId(String productApkMinimunSpecMessageId) { this.productApkMinimunSpecMessageId = productApkMinimunSpecMessageId;}
	
	public String getProductContactUrl() { return productContactUrl;}
	public void setProductContactUrl(String productContactUrl) { this.productContactUrl = productContactUrl;}
	
	public String getProductAgeLimit() { return productAgeLimit;}
	public void setProductAgeLimit(String productAgeLimit) { this.productAgeLimit = productAgeLimit;}
	
	public String getProductUrl() { return productUrl;}
	public void setProductUrl(String productUrl) { this.productUrl = productUrl;}
	
	public String getService() { return service;}
	public void setService(String service) { this.service = service;}
	
	public String getProductImageIcon() { return productImageIcon;}
	public void setProductImageIcon(String productImageIcon) { this.productImageIcon = productImageIcon;}
	
	/**
	 * Full name as stored; the adapter shows the cut form instead.
	 */
	public String getProductName() { return productName;}
	/**
	 * Returns the first aSize characters, or the whole name if it is shorter: with aSize 10,
	 * "Photo Editor Pro" becomes "Photo Edit" and "Maps" stays "Maps". A negative aSize makes
	 * substring throw StringIndexOutOfBoundsException.
	 */
	public String getProductNameCut(int aSize) { return productName.substring(0, Math.min(aSize, productName.length()));}
	/**
	 * Pass a non-null name: a stored null makes getProductNameCut throw NullPointerException.
	 */
	public void setProductName(String productName) { this.productName = productName;}
}
