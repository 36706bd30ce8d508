/*
 * Builds and sends the app's signed JSON requests. Callers pass an ordered value array plus a body
 * object. createHeader appends the service id, takes a GMT+9 timestamp and hashes everything with
 * the checksum key through makeChecksumHash and toHexString. getReqJsonData then wraps head and
 * body into a reqData envelope and hands it to WorkThread. getEncryptionSha256 is a separate
 * hashing helper that no other method here calls.
 */
package com.brametec.koappstore.common.api;

import com.brametec.koappstore.common.util.L;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientUtil {
	
	/**
	 * Can be overridden at startup through the koappstore.api.uri system property. Every endpoint
	 * URL in the request classes is this prefix plus a path.
	 */
	public static final String API_URI = System.getProperty("koappstore.api.uri", "http://203.0.113.10:20001/rest/v1_0");
	public static final String API_SERVICE = "KOAPPSTORE01";
	public static final String API_CHECKSUM_KEY = "CHECKSUM_KEY_PLACEHOLDER";


	/**
	 * Returns the current instant as 14 digits, yyyyMMddHHmmss, in the named zone.
	 * TimeZone.getTimeZone falls back to GMT for an ID it doesn't recognise.
	 */
	public static String getDateToGmt(String aTimeZone) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar cal = Calendar.getInstance();
		formatter.setCalendar(cal);
		TimeZone gmt = TimeZone.getTimeZone(aTimeZone);
		cal.setTimeZone(gmt);
		return formatter.format(cal.getTime());
	}



	/**
	 * Hex String 을 반환한다.
	 * 
	 * @param hash
	 * @param off
	 * @param len
	 * @return
	 */
	public static String toHexString(byte[] hash, int off, int len) {
		char[] hex = "0123456789ABCDEF".toCharArray();
		char[] buf = new char[len * 2];
		int hexStartIndex = 0;
		for (int i = 0; i < len; i++) {
			// Masking turns the signed byte into 0..255, so byte -1 becomes 255 and is written as
			// 'F','F', and 0x0A becomes '0','A'. Output is uppercase, two chars per byte.
			int v = hash[off + i] & 0x000000FF;
			buf[hexStartIndex++] = hex[(v >>> 4) & 0x0F];
			buf[hexStartIndex++] = hex[v & 0x0F];
		}
		return new String(buf);
	}

	/**
	 * 체크섬 생성
	 * 
	 * @param aStrings
	 * @param aCheckSumKey
	 * @param aTimeZone
	 * @return aStrings를 합에 checkSumKey와 aTimeZone을 추가한 문자열의 Sha1 HexString
	 */
	public static String makeChecksumHash(String[] aStrings, String aCheckSumKey, String aTimeZone) {
		String digestResult = "";
		StringBuffer tmpBuffer = new StringBuffer();
		System.out.println(aStrings.length);
		// Concatenates the values with no separator, then the key, then the timestamp. It returns
		// the SHA-1 of that UTF-8 text as 40 uppercase hex chars, or "" if hashing fails.
		for (int i =0;i<aStrings.length; i++){
			tmpBuffer.append(aStrings[i]);
		}

		tmpBuffer.append(aCheckSumKey);
		tmpBuffer.append(aTimeZone);
		L.d("timeZonetimeZonetimeZone >> ", aTimeZone);
		MessageDigest md;

		try {
			md = MessageDigest.getInstance("SHA-1");
			md.reset();
			md.update(tmpBuffer.toString().getBytes(Charset.forName("UTF-8")));
			byte[] output = md.digest();
			digestResult = toHexString(output, 0, output.length);
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		
		return digestResult;
	}

	/**
	 * 헤더 생성 
	 * @param aParms
	 * @return JSONOBject헤더정보
	 * @throws JSONException
	 */
	public static JSONObject createHeader(String[] aParms) throws JSONException {

		// One extra slot holds the service id, so the checksum covers the caller's values followed
		// by it. For example, {id, pass, site} hashes id+pass+site+KOAPPSTORE01, then the key and
		// timestamp.
		String[] data = new String[aParms.length + 1];

		// 전달된 Param을 복사한다.
		for (int i = 0; i < aParms.length; i++) {
			data[i] = aParms[i];
		}

		// Checksum 계산을 위해 Service Id를 첨부 한다.
		data[data.length - 1] = API_SERVICE;

		// Computed once and used both in the checksum and as the timezone field, so the header
		// carries the exact string that was hashed.
		String timeZone = getDateToGmt("GMT+9");
		String checksum = makeChecksumHash(data, API_CHECKSUM_KEY, timeZone);

		// JSON 전송에 서용될 헤더 생성
		JSONObject reqHead = new JSONObject();
		reqHead.put("service", API_SERVICE);
		// data.length - 2 is the caller's last value, which the request classes fill with their
		// site code. An empty aParms makes this index -1 and throws.
		reqHead.put("site", data[data.length - 2]);
		reqHead.put("timezone", timeZone);
		reqHead.put("checksum", checksum);
		return reqHead;
	}

	/**
	 * 
	 * @param aMethodUrl
	 * @param parms
	 * @param aData
	 * @param aCallback
	 * @param Tag
	 */
	public static void getReqJsonData(String aMethodUrl, String[] parms, JSONObject aData, ICallback aCallback, String Tag) {

		try {

			// Header 정보 생성
			JSONObject reqHead = createHeader(parms);

			// JSON 전송에 사용될 데이터를 설정 한다.
			JSONObject reqData = new JSONObject();
			// Wire format is {"reqData":{"head":...,"body":...}}. The body is sent as given; only
			// parms feed the checksum.
			reqData.put("head", reqHead);
			reqData.put("body", aData);

			JSONObject reqObject = new JSONObject();
			reqObject.put("reqData", reqData);

			// 요청 문자열을 전송한다.
			WorkThread.WorkerRequst(aMethodUrl, reqObject.toString(), aCallback, Tag);

		} catch (JSONException e) {
			// On a JSON error nothing is sent and the callback is never called.
			e.printStackTrace();
		}
	}

	
	
	/**
	 * 코드 상세
	 * 
	 * @param aCallback
	 */
	public static void getCode(ICallback aCallback, String topcode,
												String add1, String add2, String add3, 
												String add4, String add5, String add6, 
												String add7, String add8, String add9, 
												String add10) {
		
		
		JSONObject reqBody = new JSONObject();
		
		try {
			reqBody.put("topcode", topcode);
			reqBody.put("code", "");
			reqBody.put("add1", add1);
			reqBody.put("add2", add2);
			reqBody.put("add3", add3);
			reqBody.put("add4", add4);
			reqBody.put("add5", add5);
			reqBody.put("add6", add6);
			reqBody.put("add7", add7);
			reqBody.put("add8", add8);
			reqBody.put("add9", add9);
			reqBody.put("add10", add10);
	
			// Mirrors the body values in body order, with "" for code, so the checksum covers the
			// values sent.
			String[] parms = { topcode, "", add1, add2, add3, add4, add5, add6, add7, add8, add9, add10 };
	
			String Method_URL = API_URI + "/code/select.json";
	
			getReqJsonData(Method_URL, parms, reqBody, aCallback, "");
		} catch (JSONException ex){
			System.out.println("exception : " + ex);
		}
	}

	
	// SHA256 방식 암호화
	public static String getEncryptionSha256(String pwdStr) {
		StringBuffer saltPwd = new StringBuffer();

		try {

			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(pwdStr.getBytes());

			byte byteData[] = md.digest();

			for (int i = 0; i < byteData.length; i++) {
				String hex = Integer.toHexString(0xff & byteData[i]);
				// Pads to two digits, so byte 0x05 gives "5" and then "05". The result is 64
				// lowercase hex chars, or "" if SHA-256 is unavailable.
				while (hex.length() < 2) {
					hex = "0" + hex;
				}

				hex = hex.substring(hex.length() - 2);
				saltPwd.append(hex);
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return saltPwd.toString();
	}

}
