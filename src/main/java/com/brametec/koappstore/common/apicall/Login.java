/*
 * Sends an id and password login request to the member login endpoint through ClientUtil's signed
 * path, answering through the callback with Tag.
 */
package com.brametec.koappstore.common.apicall;

import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Login {

    /** 
     * @description id와 패스워드를 이용한 로그인
     * @param aCallback
     * @param id 사용자아이디 (PK)
     * @param pass 비밀번호
     */
     public static void memberLogin(ICallback aCallback, String id, String pass, String Tag) {
 
         
         String Method_URL = ClientUtil.API_URI + "/member/login.json";
 
         // The password is part of the checksum input as well as the body. The trailing site code
         // fills only the header's site field and is not put in the body.
         String[] parms = {id, pass, "MT01010000"};
 
         JSONObject reqBody = new JSONObject();
         try {
             reqBody.put("id", id);
             reqBody.put("pass", pass);
         } catch (JSONException ex){
             System.out.println("exception : " + ex);
         }
         
         ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
     }
}
