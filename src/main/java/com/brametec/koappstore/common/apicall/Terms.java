/*
 * Asks the member API for the terms text of one language, version and division, and returns the
 * answer through aCallback with Tag.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Terms {

	/**
	 * @description 약관 조회
	 * @param aCallback
	 * @param language 언어
	 * @param version 약관 버전 (빈 값이면 전체)
	 * @param division 약관 구분 (MT02070000 서비스이용약관, MT02060000 개인정보보호정책)
	 */
	public static void select(ICallback aCallback, String language, String version, String division, String Tag) {

		String Method_URL = ClientUtil.API_URI + "/member/terms/select.json";

		// The parameter array repeats the three body fields and ends with the same fixed code that
		// the review calls use.
		String[] parms = {language, version, division, "MT01010000"};

		JSONObject reqBody = new JSONObject();
		try {
			reqBody.put("language", language);
			reqBody.put("version", version);
			reqBody.put("division", division);
		} catch (JSONException ex){
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
	}
}
