/*
 * Builds and posts the review requests of the product pages. Each public method picks a path under
 * ClientUtil.API_URI and hands ClientUtil.getReqJsonData the URL, a parameter array and a JSON
 * body. The answer comes back through aCallback together with Tag. selectAll builds its own body
 * with paging fields, while select, create, update and delete all go through send, which adds only
 * the fields a caller gave.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Review {

	/**
	 * @description 상품 리뷰 목록
	 * @param id 작성자 아이디 (빈 값이면 전체)
	 * @param start 시작 행
	 * @param end 행 수
	 */
	public static void selectAll(ICallback aCallback, String id, String language, String productId,
			String version, String start, String end, String Tag) {

		String Method_URL = ClientUtil.API_URI + "/review/select/all.json";

		// Unlike send's four-entry array, this one also carries the paging values start and end
		// before the fixed code.
		String[] parms = {id, language, productId, version, start, end, "MT01010000"};

		JSONObject reqBody = new JSONObject();
		try {
			// In org.json, put with a null value drops the key, so a null id sends no id field at
			// all, while an empty one is sent as given.
			reqBody.put("id", id);
			reqBody.put("language", language);
			reqBody.put("productId", productId);
			reqBody.put("version", version);
			reqBody.put("start", start);
			reqBody.put("end", end);
		} catch (JSONException ex){
			// A failed put is only printed; the request below still goes out with the fields that
			// were put before the failure.
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
	}

	/**
	 * @description 회원이 쓴 상품 리뷰
	 */
	public static void select(ICallback aCallback, String id, String language, String productId, String Tag) {
		// select and delete pass null for version, title, contents and rating, so their bodies
		// hold just id, language and productId.
		send("/review/select.json", aCallback, id, language, productId, null, null, null, null, Tag);
	}

	/**
	 * @description 리뷰 작성
	 */
	public static void create(ICallback aCallback, String id, String language, String productId, String version,
			String reviewTitle, String reviewContents, String rating, String Tag) {
		send("/review/create.json", aCallback, id, language, productId, version, reviewTitle, reviewContents, rating, Tag);
	}

	/**
	 * @description 리뷰 수정
	 */
	public static void update(ICallback aCallback, String id, String language, String productId, String version,
			String reviewTitle, String reviewContents, String rating, String Tag) {
		send("/review/update.json", aCallback, id, language, productId, version, reviewTitle, reviewContents, rating, Tag);
	}

	/**
	 * @description 리뷰 삭제
	 */
	public static void delete(ICallback aCallback, String id, String language, String productId, String Tag) {
		send("/review/delete.json", aCallback, id, language, productId, null, null, null, null, Tag);
	}

	/** Posts the member's review of one product; fields given as null are left out. */
	private static void send(String aPath, ICallback aCallback, String id, String language, String productId,
			String version, String reviewTitle, String reviewContents, String rating, String Tag) {

		String Method_URL = ClientUtil.API_URI + aPath;

		String[] parms = {id, language, productId, "MT01010000"};

		JSONObject reqBody = new JSONObject();
		try {
			reqBody.put("id", id);
			reqBody.put("language", language);
			reqBody.put("productId", productId);
			// putOpt skips null values, which lets one body shape serve the read, the writes and
			// the delete.
			reqBody.putOpt("version", version);
			reqBody.putOpt("reviewTitle", reviewTitle);
			reqBody.putOpt("reviewContents", reviewContents);
			reqBody.putOpt("rating", rating);
		} catch (JSONException ex){
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
	}
}
