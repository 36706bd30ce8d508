/*
 * Sends partner-related requests: one submits a partner inquiry with contact details, and the
 * other lists partner product classes. Both build a positional array ending in the site code, plus
 * a JSON body, and hand them with the callback and tag to ClientUtil.getReqJsonData. Neither
 * returns anything itself, and no state is shared between the calls.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Partner {

	/**
	 * Submits a partnership inquiry. The nine-entry array holds the eight caller values in
	 * signature order followed by the site code, and the body uses the same eight values under
	 * named keys.
	 */
	public static void create(ICallback aCallback, String String_partName, String String_name, String String_partContPhonNumb, String String_partContEmai,
							  String String_partUrl, String String_partAddr, String String_partCont,String String_id, String aTag) {
		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/bsg/partner/request/create.json";

		// 회사명
		String String_partNameNumber = String_partName;
		// 담당자성함
		String String_nameNumber = String_name;
		//담당자 연락처
		String String_partContPhonNumbNumber = String_partContPhonNumb;
		//담당자 전자우편주소
		String String_partContEmaiNumber = String_partContEmai;
		//사업자홈페이지
		String String_partUrlNumber = String_partUrl;
		//사업자주소
		String String_partAddrNumber = String_partAddr;
		//문의사항
		String String_partContNumber = String_partCont;

		//문의하신 회원 ID
		String String_idNumber = String_id;
		// site
		String String_site =  "MT01010000";

		String[] params = new String[]{String_partNameNumber, String_nameNumber, String_partContPhonNumbNumber, String_partContEmaiNumber,
				String_partUrlNumber, String_partAddrNumber, String_partContNumber, String_idNumber, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		// A JSONException leaves the body partly filled; it is only printed, and the request below
		// is still sent.
		try {
			// 협력사명
			joBody.put("partName", String_partNameNumber);
			// 담당자성함
			joBody.put("name", String_nameNumber);
			// 담당자연락처
			joBody.put("partContPhonNumb", String_partContPhonNumbNumber);
			//담당자전자우편주소
			joBody.put("partContEmai", String_partContEmaiNumber);
			//사업자홈페이지
			joBody.put("partUrl", String_partUrlNumber);
			//사업장주소
			joBody.put("partAddr", String_partAddrNumber);
			//문의사항
			joBody.put("partCont", String_partContNumber);
			//문의하신 회원 ID
			joBody.put("id", String_idNumber);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}
		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}
	/**
	 * Lists partner classes for one product state, partner and class type. The start and count
	 * arguments become the body's start and end keys, so count is sent under the name end.
	 */
	public static void selectPartner(ICallback aCallback, String String_productState, String String_partnerCode,
									 String String_partnerClassType, String String_language, String String_partnerClassId,
									 String String_useYn, String String_id, String String_start, String String_count, String aTag) {

		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/bsg/product/partner/class/select/all.json";

		// 세부상태
		String String_productStateNumber 	= 	String_productState;

		// 파트너사코드
		String String_partnerCodeNumber 	= 	String_partnerCode;

		// 파트너 Class Type 구분
		String String_partnerClassTypeNumber 	= String_partnerClassType;

		// 다국어
		String String_languageNumber 	= String_language;

		// index : from Product Number
		String String_index = String_start;

		// index : to Product Number
		String String_countNumber = String_count;

		// site
		String String_site =  "MT01010000";

		// 파트너 Class Id 는 비우고 사용유무는 항상 Y 로 조회한다.
		String[] params = new String[]{String_productStateNumber, String_partnerCodeNumber, String_partnerClassTypeNumber,
				String_languageNumber, "", "Y", String_index, String_countNumber, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		// Body values match the array entry for entry, except that the site code appears only in
		// the array.
		try {
			joBody.put("productState", String_productStateNumber);
			joBody.put("partnerCode", String_partnerCodeNumber);
			joBody.put("partnerClassType", String_partnerClassTypeNumber);
			joBody.put("language", String_languageNumber);
			joBody.put("partnerClassId", "");
			joBody.put("useYn", "Y");
			joBody.put("start", String_index);
			joBody.put("end", String_countNumber);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}
}
