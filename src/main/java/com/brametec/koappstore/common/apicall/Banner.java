/*
 * Requests banner data for a language and banner type through ClientUtil's signed request path,
 * answering through the callback with the given Tag.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Banner 
{

	/**
	 * @description 배너
	 * @param aCallback
	 */
	public static void select(ICallback aCallback, String language, String bannerType, String bannerClassType, String Tag) {

		String Method_URL 		= ClientUtil.API_URI 					+ "/banner/select.json";
		
		// Order matters because these values are hashed in sequence. The "" matches the empty
		// bannerid, and the last value becomes the header's site field.
		String[] parms 	= {bannerType, bannerClassType, 			language,	"", "MT01010000"};
		
		JSONObject reqBody = new JSONObject();
		try {
			reqBody.put("bannerType", 		bannerType);
			reqBody.put("bannerClassType", 	bannerClassType);
			reqBody.put("language", 		language);
			reqBody.put("bannerid", "");
			reqBody.put("site", 			"MT01010000");
		} catch (JSONException ex){
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
	}
}
