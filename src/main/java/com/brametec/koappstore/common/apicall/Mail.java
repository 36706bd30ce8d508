/*
 * Sends mail requests through ClientUtil. send posts caller-supplied fields directly. sendFindPass
 * first downloads an HTML template on a new thread, fills its #...# placeholders with the id and
 * fixed values, and passes the result to Member.passFind, which signs and posts it on another
 * thread. Results arrive only through the callback.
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
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public class Mail
{
	/**
	 * @description 메일 전송
	 * @param aCallback
	 * @param fromEmail  보내는 사람
	 * @param fromName   보내는 사람 이름
	 * @param toEmail    받는 사람
	 * @param toName     받는 사람 이름
	 * @param title      제목
	 * @param contents   내용
	 */

	public static void send(ICallback aCallback, String fromEmail, String fromName, String toEmail, String toName, String title, String contents, String Tag) {
		
		String Method_URL = ClientUtil.API_URI + "/mail/send.json";
		
		// Checksum order follows the body's field order with the site code last. The site code
		// goes into the header only.
		String[] parms = {fromEmail, fromName, toEmail, toName, title, contents, "MT01010000"};
		
		JSONObject reqBody = new JSONObject();
		try {
			reqBody.put("fromEmail", fromEmail);
			reqBody.put("fromName", 	fromName);
			reqBody.put("toEmail", 	toEmail);
			reqBody.put("toName", 		toName);
			
			reqBody.put("title",	title);
			reqBody.put("contents", contents);
			
		} catch (JSONException ex){
			System.out.println("exception : " + ex);
		}
		
		ClientUtil.getReqJsonData(Method_URL, parms, reqBody, aCallback, Tag);
	}
	
	
	/**
	 * @description 비밀번호 찾기 메일 전송
	 * @param aContext
	 * @param aCallback
	 * @param id    이메일 주소
	 */

	 public static void sendFindPass(final Context aContext, final ICallback aCallback, final String id) {
		 Runnable task = new Runnable() {
	         String readTemplete;
	            @Override
	            public void run() {
					BufferedReader reader = null;
					try	{
							// The download runs inside this Runnable, off the calling thread, so
							// sendFindPass never blocks.
							URL url = new URL("http://store.example:30011/upload/email/".concat("passwordFind_ko.html"));
							URLConnection connection = url.openConnection();

							reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
							String readData = "";
							String line;
							
							while ((line = reader.readLine()) != null){
							      // readLine drops line terminators, so lines join with nothing
							      // between them: "<p>a" and "b</p>" become "<p>ab</p>".
							      readData += line;
							}
							
							System.out.println(readData);

							readTemplete = readData;

							String fromEmail = "admin@store.example";
							String fromName  = aContext.getResources().getString(R.string.sys_constants_manager);
							String subject   = aContext.getResources().getString(R.string.sys_constants_koapp_passwd_guide);
							String contents  = readTemplete;

							Map<String,String> template_var_map = new HashMap<String, String>();
							template_var_map.put("#EMAIL#", 					  id);
			    		    template_var_map.put("#KOAPPSTORE_MAIN_URL#", 		  "http://store.example:30011/");
			    		    template_var_map.put("#ADMIN_ID#", 					  "admin@store.example");

			    		    String replace_key = "";
						    String replace_value = "";

						    Object[] key = template_var_map.keySet().toArray();

						    for(int i=0; i < key.length; i++){

						     replace_key   = (String) key[i];
						     replace_value = template_var_map.get(replace_key);
						     // replaceAll reads each key as a regex, but '#', letters and '_' are
						     // literal, so the keys match as written. quoteReplacement keeps a '$'
						     // or '\' in the id from being read as a group reference.
						     contents = contents.replaceAll(replace_key, Matcher.quoteReplacement(replace_value));
						    }

							// passFind takes no tag, so the eventual response arrives with tag "".
							Member.passFind(aCallback, id, fromEmail, fromName, subject, contents);
						    
						} catch (Exception e) {
							// A failure before the hand-off, such as the download or a resource
							// lookup, reports null with tag "".
							e.printStackTrace();
							System.out.println("Exception : " + e);
							// 실패도 알린다: 요청이 실패한 것처럼 null 을 넘긴다.
							aCallback.Received(null, "");
						} finally {
							try {
								if (reader != null) reader.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
	            }
	        };
	        
			// Starts the work and returns immediately.
			new Thread(task).start();		
	}
}
