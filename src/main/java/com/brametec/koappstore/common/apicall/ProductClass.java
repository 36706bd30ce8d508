/*
 * Lists product classes for the fixed product state. It builds a positional array and a JSON body
 * from the caller's class, language, class id and paging values, with useYn fixed to Y. Both are
 * passed with the callback and tag to ClientUtil.getReqJsonData, and nothing is returned directly.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductClass {

	public static void selectAll(ICallback aCallback, String productClass, String language, String productClassId,
								 String start, String end, String aTag) {

		//   input Parameter  //
		String Method_URL = ClientUtil.API_URI + "/product/class/select/all.json";


		// 상품분류
		String String_productClassNumber = 	productClass;

		// 다국어
		String String_languageNumber = language;

		// class id
		String String_productClassIdNumber 	= 	productClassId;

		// 사용유무
		String String_useynNumber = "Y";

		// index : from Product Number
		String String_index = start;

		// index : to Product Number
		String String_count = end;

		// site
		String String_site =  "MT01010000";

		// The state is declared last but placed first in the array, so the array order differs
		// from the order in which the locals are declared.
		String String_productStateNumber = "MT09060000";

		String[] params = new String[]{String_productStateNumber, String_productClassNumber, String_languageNumber,
				String_productClassIdNumber, String_useynNumber, String_index, String_count, String_site};

		JSONObject joBody = new JSONObject();
		try {
			// Keys in this body are all lower case, unlike the camelCase keys the other request
			// builders send, so renaming them to match would change what goes over the wire.
			joBody.put("productstate", String_productStateNumber);	// 세부상태
			joBody.put("productclass", String_productClassNumber);	// 상품분류
			joBody.put("language", String_languageNumber);			// 다국어
			joBody.put("productclassid", String_productClassIdNumber);	// class id : Cate
			joBody.put("useyn", String_useynNumber);				// 사용유무
			joBody.put("start", String_index);				// index : from Product Number
			joBody.put("end", String_count);					// index : to Product Number
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}
}
