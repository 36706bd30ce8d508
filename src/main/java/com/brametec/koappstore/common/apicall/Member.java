/*
 * Wraps the member endpoints: password change and recovery, id duplicate check, email
 * authentication, purchase listing and lookup, purchase recording, profile update and status
 * change. Every method follows one pattern. It builds the URL from ClientUtil.API_URI and lists
 * the values in a parms array whose order fixes the checksum and whose last entry, the site code,
 * becomes the header's site field. It then copies the values into a body object and hands both to
 * ClientUtil.getReqJsonData, which sends asynchronously and reports through the callback.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Member {

	/**
	 * @description 패스워드 변경
	 * @param aCallback
	 * @param id 사용자아이디 (PK)
	 * @param oldpass 이전 패스워드
	 * @param newpass 새 패스워드
	 */
	public static void passUpdate(ICallback aCallback, String id, String oldpass, String newpass, String Tag) {

		String Method_URL = ClientUtil.API_URI + "/member/pass/update.json";

		// Ends with the site code, which goes into the header only. The body carries id, oldpass
		// and newpass in the same order as here.
		String[] parms = {id, oldpass, newpass, "MT01010000"};
		JSONObject reqBody = new JSONObject();
		try {
			reqBody.put("id", id);
			reqBody.put("oldpass", 		oldpass);
			reqBody.put("newpass", 		newpass);
		} catch (JSONException ex){
			System.out.println("exception : " + ex);
		}

		// Returns right away; the callback later gets the response, or null, with the given Tag.
		ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
	}
	
	/**
	 * @description id 중복 체크
	 * @param aCallback
	 * @param id 사용자아이디 (PK)
	 */
	public static void dupId(ICallback aCallback, String id, String Tag) {

		String Method_URL = ClientUtil.API_URI + "/member/dup/id.json";

		// With one value plus the site code, the checksum covers the id, the site code and the
		// service id.
		String[] parms = {id, "MT01010000"};
		JSONObject reqBody = new JSONObject();
		try {
			reqBody.put("id", id);
		} catch (JSONException ex){
			System.out.println("exception : " + ex);
		}

		ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
	}
	
	
	 /** 
     * @description 패스워드 찾기
     * @param aCallback
     * @param id 사용자아이디 (PK)
     * @param fromEmail 보내는사람 이메일
     * @param fromName 보내는사람 이름
     * @param subject 제목
     * @param contents 내용
     */
     public static void passFind(ICallback aCallback, String id, String fromEmail,String fromName, String subject, String contents) {
 
         
         // This method takes no tag and sends "", so its response always arrives with tag "".
         String Method_URL = ClientUtil.API_URI + "/member/pass/find.json";
 
         // contents, a whole mail body, is part of the checksum string, so the hashed text grows
         // with the mail.
         String[] parms = {id, fromEmail, fromName, subject,contents, "MT01010000"};
 
         JSONObject reqBody = new JSONObject();
         try {
             reqBody.put("id", id);
             reqBody.put("fromEmail", fromEmail);
             reqBody.put("fromName", fromName);
             reqBody.put("subject", subject);
             reqBody.put("contents", contents);
         } catch (JSONException ex){
             System.out.println("exception : " + ex);
         }
         
         ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, "");
     }
	
	 /** 
     * @description 이메일 인증
     * @param aCallback
     * @param id 사용자아이디 (PK)
     * @param fromEmail 보내는사람 이메일
     * @param fromName 보내는사람 이름
     * @param subject 제목
     * @param contents 내용
     */
     public static void authenticateEmail(ICallback aCallback, String id, String fromEmail,String fromName, String subject, String contents) {
 
         
         // Same fields and ordering as passFind but a different endpoint, and its response also
         // arrives with tag "".
         String Method_URL = ClientUtil.API_URI + "/member/authenticate/email.json";
 
         String[] parms = {id, fromEmail, fromName, subject,contents, "MT01010000"};
 
         JSONObject reqBody = new JSONObject();
         try {
             reqBody.put("id", id);
             reqBody.put("fromEmail", fromEmail);
             reqBody.put("fromName", fromName);
             reqBody.put("subject", subject);
             reqBody.put("contents", contents);
         } catch (JSONException ex){
             System.out.println("exception : " + ex);
         }
         
         ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, "");
     }
     
     /** 
	  * @description id와 무료 여부별로 구매 리스트를 검색 한다.
	  * @param aCallback
	  * @param aId 사용자아이디 (PK)
	  * @param aLanguage 언어
	  * @param aFreeYn 무료타입
	  * @param aStart 결과의 시작 위치
	  * @param aEnd 결과의 끝 위치
	  */
     
     public static void selectPurchaseList(ICallback aCallback, String aId, String aLanguage ,String aFreeYn, String aStart, String aEnd, String Tag) {
 		
 		
 		String Method_URL = ClientUtil.API_URI 								+ "/member/buy/select/all.json";
 		
 		String id				= aId;
 		String language			= aLanguage;
 		String productId		= "";
 		String productCategory 	= "";
 		String freeYn			= aFreeYn;
 		String start				= aStart;
 		String end				= aEnd;

 		// productId and productCategory are fixed to "" and add nothing to the concatenation. For
 		// example, {"u1","ko","","","Y","0","10",site} hashes as u1koY010 followed by the site
 		// code.
 		String[] parms = {id, language, productId, productCategory, freeYn, start, end, "MT01010000"};

 		JSONObject reqBody = new JSONObject();
 		try {
 		    reqBody.put("id", 			id);
 			reqBody.put("language", 		language);
 			reqBody.put("productId", 	productId);
 			reqBody.put("productCategory", 	productCategory);
 			reqBody.put("freeYn", 		freeYn);

 			// start and end are passed through as strings; no range check is made here.
 			reqBody.put("start", 		start);
 		    reqBody.put("end", 			end);

 		} catch (JSONException ex){
 			System.out.println("exception : " + ex);
 		}
 		
     	 ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
      }
     
     /** 
	  * @description id와 상품ID로 구매 정보를 조회 한다. ( 현재 선택되어 있는 상품 여부 조회용 (다운로드 버튼))
	  */

     public static void selectPurchase(ICallback aCallback, String aId, String aLanguage, String aProductId, String Tag) {
		
		String Method_URL = ClientUtil.API_URI 								+ "/bsg/member/buy/select.json";
		
		// Three values plus the site code; the body repeats them under id, language and productId.
		String[] parms = {aId, aLanguage, aProductId, "MT01010000"};

		JSONObject reqBody = new JSONObject();
		try {
		    reqBody.put("id", 			aId);
			reqBody.put("language", 		aLanguage);
			reqBody.put("productId", 	aProductId);

		} catch (JSONException ex){
			System.out.println("exception : " + ex);
		}
		
    	 ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
     }
    
     /**
      * @description 구매 진행 정보 저장
      */
     public static void insertBuyInfo(ICallback aCallback, String aId, String aLanguage ,String aProductId, String aVersion, String aPayMethod, String aPrice, String aPayUnit, String Tag) {
		 
		String Method_URL = ClientUtil.API_URI 			+ "/member/buy/create.json";
		 
		String id				= aId;
		String language			= aLanguage;
		String productId		= aProductId;
		String version 			= aVersion;
		String paymentMethod	= aPayMethod;
		String paymentPrice		= aPrice;
		String paymentUnit		= aPayUnit;

		// Price and unit stay strings exactly as given. The order here sets the checksum and
		// tracks the body fields one for one.
		String[] parms = {id, language, productId, version, paymentMethod, paymentPrice, paymentUnit, "MT01010000"};

		JSONObject reqBody = new JSONObject();
		try {
		    reqBody.put("id", 			id);
			reqBody.put("language", 		language);
			reqBody.put("productId", 	productId);

			reqBody.put("version", 		version);
			reqBody.put("paymentMethod", 	paymentMethod);
			reqBody.put("paymentPrice", 		paymentPrice);

			reqBody.put("paymentUnit", 		paymentUnit);


		} catch (JSONException ex){
			System.out.println("exception : " + ex);
		}
		
         
     	 ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
     }
     
     /**
      * @description 이전 비밀번호와 새 비밀번호를 설정 한다.
      * @param aCallback 콜백 객체
      * @param aId 사용자 아이디 (pk)
      * @param aCurrentPw 이전 패스워드
      * @param aNewPw 새 패스워드
      */
      public static void changePassword(ICallback aCallback, String aId, String aCurrentPw, String aNewPw, String Tag) {
          
          
          // Same endpoint, parms layout and body as passUpdate; only the parameter names differ.
          String Method_URL = ClientUtil.API_URI + "/member/pass/update.json";
  
          String id = aId;
          String oldpass = aCurrentPw;
          String newpass = aNewPw;
          
          
          String[] parms = { id, oldpass, newpass, "MT01010000" };
  
          JSONObject reqBody = new JSONObject();
          try {
              reqBody.put("id", id);
              reqBody.put("oldpass", oldpass);
              reqBody.put("newpass", newpass);
              
          } catch (JSONException ex){
              System.out.println("exception : " + ex);
          }
          
          ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
      }
      
      /**
       * @description 사용자 파라미터만 변경 ( 개인 정보 수정 )
       * @param aCallback 콜백 객체
       * @param aId 사용자아이디 (PK), 수정자로도 사용
       * @param aPw 패스워드
       * @param aBirthday 탄생일
       * @param aSex 성별
       * @param aPhoneNum 전화번호
       */
        public static void updateUser(ICallback aCallback, String aId, String aPw, String aBirthday, String aSex, String aPhoneNum, String Tag) {
            
            
            String Method_URL = ClientUtil.API_URI + "/member/register/update.json";
    
            String id = aId;
            String pass = aPw;
            String birthday = aBirthday;
            String sex = aSex;
            String phoneNumber = aPhoneNum;
            
            
            // The id appears twice, as the member and again as modifiers, matching the body where
            // the same id fills both fields. The password enters the checksum like the rest.
            String[] parms = {id, pass, birthday, sex, phoneNumber, id, "MT01010000" };
    
            JSONObject reqBody = new JSONObject();
            try {
                reqBody.put("id", id);
                reqBody.put("pass", pass);
                reqBody.put("birthday", birthday);
                reqBody.put("sex", sex);
                reqBody.put("phonenumber", phoneNumber);
                reqBody.put("modifiers", id);
                
            } catch (JSONException ex){
                System.out.println("exception : " + ex);
            }
            
            ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
        }
	
        /**
         * @description 회원을 탈퇴시키기 위해 사용 (Status 및 modifiers 속성이 변경 된다.)
         * @param aCallback 콜백 객체
         * @param aId 사용자아이디 (PK), 수정자로도 사용
         */
         public static void withDrawal(ICallback aCallback, String aId, String Tag) {
             
             
             String Method_URL = ClientUtil.API_URI + "/member/register/update/status.json";
     
             String id = aId;
             // 탈퇴
             String status = "MT03040000";
             
             // The status is the fixed code set just above. The id again fills both the member and
             // the modifiers slots, and the site code ends the array.
             String[] parms = {id, status, id, "MT01010000" };
     
             JSONObject reqBody = new JSONObject();
             try {
                 reqBody.put("id", id);
                 reqBody.put("status", status);
                 reqBody.put("modifiers", id);

             } catch (JSONException ex){
                 System.out.println("exception : " + ex);
             }
             
             // Nothing is done locally on success; the caller learns the outcome only through the
             // callback.
             ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
         }
         
	
}
