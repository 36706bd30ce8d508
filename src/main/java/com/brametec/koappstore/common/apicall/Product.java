/*
 * Issues product catalogue requests: a filtered product list, a single product lookup and a list
 * of popular search terms. Each method fixes the site code itself, and the product methods also
 * fix the product state. Caller values go into a positional array and a matching JSON body, and
 * both are handed with the callback and tag to ClientUtil.getReqJsonData. None of the methods
 * returns data or keeps state, so callers receive results only through ICallback.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Product {

	/**
	 * Product state is not a parameter here: the list is always filtered by the fixed state code,
	 * while the other seven filters and the start/end window come from the caller.
	 */
	public static void selectAll(ICallback aCallback, String String_memberId, String String_languageDetail, String String_version,
								 String String_productId, String String_productName, String String_productType, String String_productCategory,
								 String String_start, String String_end, String aTag) {

		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/product/select/all.json";

		// memberId
		String String_memberIdNumber 	= 	String_memberId;

		// 다국어
		String String_languageDetailNumber 	= String_languageDetail;

		// 버전
		String String_versionNumber 	= 	String_version;

		// 상품코드
		String String_productIdNumber 	= 	String_productId;

		// 상품명
		String String_productNameNumber 	= 	String_productName;

		// 세부상태
		String String_productStateNumber 	= 	"MT09060000";

		// 상품유형
		String String_productTypeNumber = String_productType;

		// 상품분류
		String String_productCategoryNumber = String_productCategory;

		// index : from Product Number
		String String_index = String_start;

		// index : to Product Number
		String String_count = String_end;

		// site
		String String_site =  "MT01010000";

		// The array has eleven entries: the ten filter and paging values, with the fixed state in
		// sixth place, then the site code. The body repeats the first ten values in the same
		// order.
		String[] params = new String[]{String_memberIdNumber, String_languageDetailNumber, String_versionNumber,
				String_productIdNumber, String_productNameNumber, String_productStateNumber,
				String_productTypeNumber, String_productCategoryNumber, String_index, String_count, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		try {
			joBody.put("memberId", String_memberIdNumber);
			joBody.put("language", String_languageDetailNumber);
			joBody.put("version", String_versionNumber);
			joBody.put("productId", String_productIdNumber);
			joBody.put("productName", String_productNameNumber);
			joBody.put("productState", String_productStateNumber);
			joBody.put("productType", String_productTypeNumber);
			joBody.put("productCategory", String_productCategoryNumber);
			joBody.put("start", String_index);
			joBody.put("end", String_count);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}

	public static void select(ICallback aCallback, String aProductLanguageDetail, String aproductId, String aTag) {

		// 다국어
		String String_productLanguageDetail	= aProductLanguageDetail;

		// 상품코드
		String String_productId				= aproductId;

		// 세부상태
		String String_productState = "MT09060000";

		// site
		String String_site =  "MT01010000";

		// URL //
		String Method_URL = ClientUtil.API_URI + "/product/select.json";
		// Member id and version are sent as empty strings in the first and fourth positions, so
		// this lookup varies only by language and product id; the body keeps the same order.
		String[] params = new String[] {"", String_productLanguageDetail, String_productId	, "", String_productState, String_site};

		JSONObject joBody= new JSONObject();
		try {
			joBody.put("memberId","");
			joBody.put("language", String_productLanguageDetail);	// 다국어
			joBody.put("productId", String_productId					);	// 상품코드
			joBody.put("version", "");								// 버전
			joBody.put("productState", String_productState);			// 세부상태
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}

	/// 인기검색 dic 전체 조회 ///////////////////////////////////////////////////////
	public static void selectPopularityAll(ICallback aCallback, String aLanguage, String aSearch,
										   String aStart, String aEnd, String aTag) {

		// Unlike the product methods, this request carries no product state. useYn is fixed to Y,
		// and the array order is language, search, useYn, start, end, site.
		String Method_URL = ClientUtil.API_URI + "/search/popularity/select/all.json";
		// 다국어
		String Language = aLanguage;
		// 검색어
		String Search = aSearch;
		String UseYn 	= "Y";
		// at
		String Start = aStart;
		// count
		String End = aEnd;
		// site
		String String_site =  "MT01010000";

		String[] params = new String[]{Language, Search, UseYn, Start, End, String_site};

		JSONObject joBody= new JSONObject();
		try {
			joBody.put("language", Language);
			joBody.put("search", Search);
			joBody.put("useYn", UseYn);
			joBody.put("start", Start);
			joBody.put("end", End);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}
}
