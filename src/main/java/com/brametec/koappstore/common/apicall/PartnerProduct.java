/*
 * Lists the published products of one partner class. It calls the same endpoint as
 * Partner.selectPartner with the same nine-entry layout, but fixes the product state here instead
 * of taking it from the caller. The array and body go with the callback and tag to
 * ClientUtil.getReqJsonData, and results come back only through the callback.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerProduct {

	/**
	 * Callers control only the partner code, class type, language and paging window; every other
	 * filter is fixed inside this method.
	 */
	public static void selectAll(ICallback aCallback, String aPartnerCode, String aPartnerClassType, String aLanguage,
								 String aStart, String aEnd, String aTag) {

		// 세부상태
		String String_productState = "MT09060000";

		// 파트너사
		String String_partnerCode = aPartnerCode;

		// 분류
		String String_partnerClassType = aPartnerClassType;

		// 다국어
		String String_language = aLanguage;

		// 파트너class id
		String String_partnerClassId = "";

		// 사용유무 : Y
		String String_useYn = "Y";

		// index : from Partner Number
		String String_index = aStart;

		// index : to Partner Number
		String String_count = aEnd;

		// URL //
		String Method_URL = ClientUtil.API_URI + "/bsg/product/partner/class/select/all.json";
		// The site code is written inline as the last entry and is never added to the body.
		String[] params = new String[]{String_productState, String_partnerCode, String_partnerClassType, String_language,
				String_partnerClassId, String_useYn, String_index, String_count, "MT01010000"};

		JSONObject joBody = new JSONObject();
		try {
			joBody.put("productState", String_productState);		// 세부상태
			joBody.put("partnerCode", String_partnerCode);			// 파트너사
			joBody.put("partnerClassType", String_partnerClassType);	// 분류
			joBody.put("language", String_language);				// 다국어
			joBody.put("partnerClassId", String_partnerClassId);		// class id : Partner Cate
			joBody.put("useYn", String_useYn);					// 사용유무 : Y
			joBody.put("start", String_index);				// index : from Partner Number
			joBody.put("end", String_count);					// index : to Partner Number
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}
}
