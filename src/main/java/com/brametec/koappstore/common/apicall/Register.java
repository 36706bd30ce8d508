/*
 * Builds member account requests: lookup, registration from pipe-delimited terms strings, profile
 * update, status change, and a second registration path that also composes a verification e-mail.
 * The first four follow the shared pattern of a positional array plus a JSON body, handed with the
 * callback and tag to ClientUtil.getReqJsonData on the caller's thread. createUser instead starts
 * a new thread that downloads an HTML mail template and fills its placeholders from string
 * resources and the member's e-mail. That thread also hashes the password and sends everything in
 * one request. No state is shared between the methods.
 */
package com.brametec.koappstore.common.apicall;

import android.content.Context;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Register {

	/**
	 * Looks up one member by id. Only the id goes into the body, while the array also carries the
	 * site code.
	 */
	public static void select(ICallback aCallback, String id, String aTag) {

		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/bsg/member/register/select.json";

		// 회원 ID
		String String_idNumber = id;
		// site
		String String_site =  "MT01010000";

		String[] params = new String[]{String_idNumber, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		try {
			// 회원ID
			joBody.put("id", String_idNumber);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}




	/**
	 * The three terms arguments are parallel lists joined with a pipe. For example, termsDivision
	 * "A|B", termsVersion "1|2" and termsAgreeyn "Y|N" give two list entries, {A,1,Y} and {B,2,N},
	 * while the array receives only A, 1 and Y.
	 */
	public static void create(ICallback aCallback, String id, String pass, String firstname, String lastname,
							  String birthday, String sex, String phonenumber, String language,
							  String termsDivision, String termsVersion, String termsAgreeyn,
							  String aTag) {

		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/member/register/create.json";

		// The pipe is escaped because String.split takes a regular expression; an unescaped pipe
		// matches the empty string and would split between every character.
		String[] termsDivisions = termsDivision.split("\\|");
		String[] termsVersions = termsVersion.split("\\|");
		String[] termsAgreeyns = termsAgreeyn.split("\\|");

		// 회원 ID
		String String_idNumber = id;
		// 회원 PASS
		String String_passNumber = pass;
		// First Name
		String String_firstnameNumber = firstname;
		// Last Name
		String String_lastnameNumber = lastname;
		// birthday
		String String_birthdayNumber = birthday;
		// sex
		String String_sexNumber = sex;
		// phonenumber
		String String_phonenumberNumber = phonenumber;
		// USER language 정보
		String String_languageNumber = language;
		// terms agree Division
		String String_termsDivisionNumber = termsDivisions[0];
		// terms agree Version
		String String_termsVersionNumber = termsVersions[0];
		// terms agree YN
		String String_termsAgreeynNumber = termsAgreeyns[0];

		// site
		String String_site =  "MT01010000";

		// Only the first terms entry goes into the positional array; the full set reaches the
		// request only through the body list.
		String[] params = new String[]{String_idNumber, String_passNumber, String_firstnameNumber, String_lastnameNumber, String_birthdayNumber,
				String_sexNumber, String_phonenumberNumber, String_languageNumber, 	String_termsDivisionNumber, String_termsVersionNumber, String_termsAgreeynNumber, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		try {
			// 회원ID
			joBody.put("id", String_idNumber);
			// 비밀번호
			joBody.put("pass", String_passNumber);
			// 사용자 First Name
			joBody.put("firstname", String_firstnameNumber);
			// 사용자 Last Name
			joBody.put("lastname", String_lastnameNumber);
			// 사용자 birthday
			joBody.put("birthday", String_birthdayNumber);
			// 사용자 남/여
			joBody.put("sex", String_sexNumber);
			// 사용자 핸드폰번호
			joBody.put("phonenumber", String_phonenumberNumber);
			// 사용자 language 정보
			joBody.put("language", String_languageNumber);

			// 약관동의여부
			JSONArray list = new JSONArray();

			// The loop length comes from termsDivisions, so termsVersion and termsAgreeyn need at
			// least as many parts. With fewer, indexing throws ArrayIndexOutOfBoundsException,
			// which the JSONException handler does not catch, so the method exits before any
			// request is sent.
			for (int ii = 0; ii < termsDivisions.length; ii++) {

				JSONObject termsInfo = new JSONObject();
				termsInfo.put("division", termsDivisions[ii]);
				termsInfo.put("version", termsVersions[ii]);
				termsInfo.put("agreedterms", termsAgreeyns[ii]);
				list.put(termsInfo);
			}

			joBody.put("list", list);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}

	/**
	 * Updates password, birthday, sex and phone for a member. The id is used twice, as the member
	 * key and as the modifier, both in the array and in the body's modifiers field.
	 */
	public static void update(ICallback aCallback, String String_id, String String_pass,  String String_birthday, String String_sex,
							  String String_phonenumber, String aTag) {

		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/member/register/update.json";

		// 회원 ID
		String String_idNumber = String_id;
		// 회원 PASS
		String String_passNumber = String_pass;
		// birthday
		String String_birthdayNumber = String_birthday;
		// sex
		String String_sexNumber = String_sex;
		// phonenumber
		String String_phonenumberNumber = String_phonenumber;
		// id
		String String_idSubNumber = String_id;
		// site
		String String_site =  "MT01010000";

		String[] params = new String[]{String_idNumber, String_passNumber, String_birthdayNumber,
				String_sexNumber, String_phonenumberNumber, String_idSubNumber, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		try {
			// 회원ID
			joBody.put("id", String_idNumber);
			// 비밀번호
			joBody.put("pass", String_passNumber);
			// 사용자 birthday
			joBody.put("birthday", String_birthdayNumber);
			// 사용자 남/여
			joBody.put("sex", String_sexNumber);
			// 사용자 핸드폰번호
			joBody.put("phonenumber", String_phonenumberNumber);
			// 수정자
			joBody.put("modifiers", String_idNumber);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}


	/**
	 * Changes a member's status; as in update, the id is repeated so that the same member is
	 * recorded as the modifier.
	 */
	public static void updateStatus(ICallback aCallback, String String_id, String String_status, String aTag) {

		//   Method Parameter  //
		String Method_URL = ClientUtil.API_URI + "/member/register/update/status.json";

		// 회원 ID
		String String_idNumber = String_id;
		// 회원 STATUS

		String String_statusNumber = String_status;
		// id
		String String_idSubNumber = String_id;
		// site
		String String_site =  "MT01010000";

		String[] params = new String[]{String_idNumber, String_statusNumber, String_idSubNumber, String_site};
		// Method Parameter //

		// REST api Body //
		JSONObject joBody= new JSONObject();
		try {
			// 회원ID
			joBody.put("id", String_idNumber);
			// 회원 STATUS
			joBody.put("status", String_statusNumber);
			// 수정자
			joBody.put("modifiers", String_idNumber);
		} catch (JSONException ex) {
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, aTag);
	}


	/// 회원 등록 ////
	public static void createUser(final Context context, final ICallback aCallback, final String aLanguage, final ArrayList<String[]> aDevision, final String aEmail,
								  final String aPass, final String aName, final String aBithDay, final String aSex,
								  final String aPhonenum, final String aZipCode, final String aAddress, final String aDetailAddress ) {

		// 네트워크 통신은 별도 스레드에서 처리한다.
		Runnable runnable = new Runnable() {
			// Everything below runs on the new thread. aCallback is therefore invoked from that
			// thread rather than from the one that called createUser, and context must stay usable
			// until the run finishes.
			@Override
			public void run() {

				String readTemplete = "";
				// The reader is declared outside the try so the finally block can close it even
				// when reading fails partway.
				BufferedReader rd = null;
				try {
					URL url = new URL("http://koapp-mail.example:30011/upload/email/".concat("joinAuth_ko.html"));

					URLConnection conn = url.openConnection();
					rd = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));

					String temp = "";
					String line = "";
					// Lines are joined without separators, so the template's line breaks are
					// dropped; the combined text is also printed to standard output.
					while ((line = rd.readLine()) != null) {
						temp += line;
					}
					System.out.println(temp);
					readTemplete = temp;

					//   Method Parameter  //
					String Method_URL = ClientUtil.API_URI + "/member/register/create.json";

					// USER language 정보
					String language = aLanguage;
					// 주소순번
					String String_zipcode_seq = "1";
					// 시작일자
					String String_ymd_start = "";
					// 종료일자
					String String_ymd_end = "";

					String String_useYn = "Y";

					// aDevision must hold at least two arrays of at least three strings each.
					// Index 0 is the service terms and index 1 the policy terms, each given as
					// division, version and agreed flag.
					String[] AGREE_SERVICE = aDevision.get(0);
					String[] AGREE_POLICY = aDevision.get(1);

					// 회원 EMAIL
					String id = aEmail;
					// 회원 PASS
					String pass = ClientUtil.getEncryptionSha256(aPass);
					// First Name
					String firstName = aName;
					// LastName
					String lastName = " ";
					// birthday
					String birthday = aBithDay;
					// sex
					String sex = aSex;
					// phonenumber
					String phonenumber = aPhonenum;
					// 우편번호
					String zipcode = aZipCode;
					// 주소
					String address = aAddress;
					// 상세주소
					String detailAddress = aDetailAddress;

					// System Mail Info
					String fromEmail = "manager@koapp-mail.example";
					String fromName = context.getResources().getString(R.string.sys_constants_manager);
					String subject = context.getResources().getString(R.string.sys_constants_koapp_certify);
					String contents = readTemplete;

					Map<String, String> map = new HashMap<String, String>();

					map.put("#EMAIL#", id);
					// The member id is URL-encoded for the query string. #TOKEN_ID# has no entry
					// in the map, so it stays unreplaced in the mail contents.
					map.put("#MEMBER_JOIN_URL#", "http://koapp-mail.example:30011/user/member/joinAuth.do?"
							+ "id=".concat(URLEncoder.encode(id, "UTF-8")).concat("&token=#TOKEN_ID#").concat("&stoe=KOAPPSTORE01"));
					map.put("#ADMIN_ID#", "manager@koapp-mail.example");
					map.put("#TITLE#", context.getResources().getString(R.string.sys_constants_oz_join_certify));
					map.put("#GREED1#", context.getResources().getString(R.string.sys_constants_manager));
					map.put("#BODY1#", context.getResources().getString(R.string.sys_constants_oz_right));
					map.put("#BODY2#", context.getResources().getString(R.string.sys_constants_certify_guide));
					map.put("#BODY3#", context.getResources().getString(R.string.sys_constants_mail_guide));

					// HashMap gives no fixed key order, which does no harm here because none of
					// the inserted values contains another key of the map.
					Object keys[] = map.keySet().toArray();

					// 메일 템플릿의 치환자를 실제 값으로 바꾼다.
					for (int i = 0; i < keys.length; i++) {
						String key = (String) keys[i];
						String value = map.get(key);

						// replaceAll treats the key as a pattern, but the keys hold only letters,
						// digits, underscores and #, so they match literally.
						// Matcher.quoteReplacement keeps any $ or backslash in a value from being
						// read as a group reference.
						contents = contents.replaceAll(key, Matcher.quoteReplacement(value));
					}

					// Sixteen entries: the member fields, the mail fields and only the service
					// terms triple, then the site code. The policy terms travel only in the body
					// list, and the zip code and address fields are absent from the array.
					String[] params = new String[] {id, pass, firstName, lastName, birthday, sex, phonenumber,
							language, fromEmail, fromName, subject, contents, AGREE_SERVICE[0], AGREE_SERVICE[1], AGREE_SERVICE[2], "MT01010000"};

					// REST api Body //
					JSONObject joBody= new JSONObject();
					try {

						// 약관동의여부
						JSONArray list = new JSONArray();

						JSONObject termsInfo = new JSONObject();
						termsInfo.put("division", AGREE_SERVICE[0]);
						termsInfo.put("version", AGREE_SERVICE[1]);
						termsInfo.put("agreedterms", AGREE_SERVICE[2]);
						list.put(termsInfo);

						JSONObject termsInfo1 = new JSONObject();
						termsInfo1.put("division", AGREE_POLICY[0]);
						termsInfo1.put("version", AGREE_POLICY[1]);
						termsInfo1.put("agreedterms", AGREE_POLICY[2]);

						list.put(termsInfo1);

						// 회원ID
						joBody.put("id", id);
						// 회원 비밀번호
						joBody.put("pass", pass);
						//회원 First Name
						joBody.put("firstname", firstName);
						// 회원 Last Name
						joBody.put("lastname", lastName);
						// 회원 birthday
						joBody.put("birthday", birthday);
						// 회원 sex
						joBody.put("sex", sex);
						// 회원 핸드폰번호
						joBody.put("phonenumber", phonenumber);
						// 회원 language 정보
						joBody.put("language", language);
						// 메일 발송자 메일주소
						joBody.put("fromEmail", fromEmail);
						// 메일 발송자 이름
						joBody.put("fromName", fromName);
						// 메일 제목
						joBody.put("subject", subject);
						// 메일 본문
						joBody.put("contents", contents);
						// 우편번호 
						joBody.put("zipCode", zipcode);
						// 주소 순번
						joBody.put("zipCodeSeq", String_zipcode_seq);
						// 회원주소
						joBody.put("address", address);
						// 회원 상세주소
						joBody.put("addressDetail", detailAddress);
						// 시작일
						joBody.put("ymdStart", String_ymd_start);
						// 종료일
						joBody.put("ymdEnd", String_ymd_end);
						// 사용유무
						joBody.put("useYn", String_useYn);

						// 약관동의
						joBody.put("list", list);
					} catch (JSONException ex) {
						System.out.println("exception : " + ex);
					}

					// Unlike the other methods, the tag here is an empty string, so the callback
					// gets no caller-chosen tag for this request.
					ClientUtil.getReqJsonData(Method_URL, params, joBody, aCallback, "");
				} catch (Exception e) {

					// Reached by any exception other than JSONException, such as a failed template
					// download, a missing string resource or fewer than two aDevision entries. The
					// stack trace and the message are both printed before the callback is told.
					e.printStackTrace();
					System.out.println("Exception : "+ e);
					// 실패도 알린다: 요청이 실패한 것처럼 null 을 넘긴다.
					aCallback.Received(null, "");
				} finally {
					try {
						// The null check covers the case where the connection failed before the
						// reader was created.
						if (rd != null) rd.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// 스레드를 시작한다.
		Thread th = new Thread(runnable);
		// The method returns as soon as the thread starts, so callers cannot assume the request
		// has been sent when createUser returns.
		th.start();
	}
}
