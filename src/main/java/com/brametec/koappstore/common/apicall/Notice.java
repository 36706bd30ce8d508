/*
 * Builds and dispatches requests for the notice board: a filtered notice list, a single-notice
 * lookup and notice creation. Each static method copies its arguments into locals and packs them
 * into a positional String array that ends with the fixed site code. It also mirrors most of those
 * values as named fields in a JSONObject body, then passes the URL, array, body, callback and tag
 * to ClientUtil.getReqJsonData. Nothing is returned, so any result reaches the caller only through
 * the supplied ICallback. The methods share no state and can be called in any order.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Notice {

	/**
	 * Lists notices with every filter passed as a string; start and end go through unchanged as
	 * the paging window, with no check that start does not exceed end.
	 */
	public static void selectAll(ICallback aCallback, String String_noticeType, String String_noticeId, String String_language,
								 String String_noticeCategory, String String_noticeTitle, String String_noticeContents, String String_noticeAnswerYn,
								 String String_id, String String_start, String String_end, String aTag) {

		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/board/notice/select/all.json";

		// 공지유형
		String String_noticeTypeNumber 	= 	String_noticeType;

		// 공지순서
		String String_noticeIdNumber 		= 	String_noticeId;

		// 다국어
		String String_languageNumber 	= 	String_language;

		// 유형설명
		String String_noticeCategoryNumber 	= 	String_noticeCategory;

		// 공지내용 - 공지사항 제목 설명
		String String_noticeTitleNumber 	= 	String_noticeTitle;

		// 공지내용 - 공지사항 내용 설명
		String String_noticeContentsNumber 	= 	String_noticeContents;

		// 답변여부
		String String_replyNumber = String_noticeAnswerYn;

		// 생성자
		String String_creatorNumber = String_id;

		// index : from Notice Number
		String String_index = String_start;

		// index : to Notice Number
		String String_count = String_end;

		// site
		String String_site =  "MT01010000";

		// The array follows the order of the signature and adds the site code as its eleventh
		// entry. The body carries the same ten values but not the site code, so a new filter must
		// be added to both, in matching position.
		String[] params = new String[]{String_noticeTypeNumber, String_noticeIdNumber, String_languageNumber,
				String_noticeCategoryNumber, String_noticeTitleNumber, String_noticeContentsNumber,
				String_replyNumber, String_creatorNumber, String_index, String_count, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		// If a put throws, the message is only printed and the request below is still sent with
		// just the keys put before the failure.
		try {
			joBody.put("noticeType", String_noticeTypeNumber);
			joBody.put("noticeId", String_noticeIdNumber);
			joBody.put("language", String_languageNumber);
			joBody.put("noticeCategory", String_noticeCategoryNumber);
			joBody.put("noticeTitle", String_noticeTitleNumber);
			joBody.put("noticeContents", String_noticeContentsNumber);
			joBody.put("noticeAnswerYn", String_replyNumber);
			joBody.put("id", String_creatorNumber);
			joBody.put("start", String_index);
			joBody.put("end", String_count);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}


		// The caller's tag goes to getReqJsonData together with the callback; this method does no
		// further work after the hand-off.
		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}

	/**
	 * Looks up one notice by type and id. Unlike the other two methods, its path starts with /bsg,
	 * and the array holds three entries (type, id, site) while the body holds only two.
	 */
	public static void select(ICallback aCallback, String String_noticeType, String String_noticeId, String aTag) {


		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/bsg/board/notice/select.json";

		// 공지유형
		String String_noticeTypeNumber 	= 	String_noticeType;

		// 공지순서
		String String_noticeIdNumber 	= String_noticeId;

		// site
		String String_site =  "MT01010000";

		String[] params = new String[]{String_noticeTypeNumber, String_noticeIdNumber, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		try {
			joBody.put("noticeType", String_noticeTypeNumber);
			joBody.put("noticeId", String_noticeIdNumber);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}

	/**
	 * Creates a notice from text fields only. The body adds twenty attachment keys, all set to
	 * empty strings, which never appear in the positional array.
	 */
	public static void create(ICallback aCallback, String String_noticeType, String String_language,
							  String String_noticeCategory, String String_noticeTitle, String String_noticeContents,
							  String String_id, String aTag) {

		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/board/notice/create.json";

		// 공지유형
		String String_noticeTypeNumber 	= 	String_noticeType;

		// 다국어
		String String_languageNumber 	= 	String_language;

		// 유형설명
		String String_noticeCategoryNumber 	= 	String_noticeCategory;

		// 공지내용 - 공지사항 제목 설명
		String String_noticeTitleNumber 	= 	String_noticeTitle;

		// 공지내용 - 공지사항 내용 설명
		String String_noticeContentsNumber 	= 	String_noticeContents;

		// 생성자
		String String_idNumber = String_id;

		// site
		String String_site =  "MT01010000";

		String[] params = new String[]{String_noticeTypeNumber, String_languageNumber,
				String_noticeCategoryNumber, String_noticeTitleNumber, String_noticeContentsNumber, String_idNumber, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		try {
			joBody.put("noticeType", String_noticeTypeNumber);
			joBody.put("language", String_languageNumber);
			joBody.put("noticeCategory", String_noticeCategoryNumber);
			joBody.put("noticeTitle", String_noticeTitleNumber);
			joBody.put("noticeContents", String_noticeContentsNumber);
			// Ten file slots and ten image slots are always sent empty, because this method takes
			// no arguments that could fill them.
			joBody.put("noticeFile01", "");
			joBody.put("noticeFile02", "");
			joBody.put("noticeFile03", "");
			joBody.put("noticeFile04", "");
			joBody.put("noticeFile05", "");
			joBody.put("noticeFile06", "");
			joBody.put("noticeFile07", "");
			joBody.put("noticeFile08", "");
			joBody.put("noticeFile09", "");
			joBody.put("noticeFile10", "");
			joBody.put("noticeImage01", "");
			joBody.put("noticeImage02", "");
			joBody.put("noticeImage03", "");
			joBody.put("noticeImage04", "");
			joBody.put("noticeImage05", "");
			joBody.put("noticeImage06", "");
			joBody.put("noticeImage07", "");
			joBody.put("noticeImage08", "");
			joBody.put("noticeImage09", "");
			joBody.put("noticeImage10", "");
			joBody.put("id", String_idNumber);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}
}
