/*
 * A login screen: the user types an email and password, which are checked for emptiness, the
 * password is hashed, and both are sent through Login.memberLogin with this fragment as the
 * callback. Received reads resData.head and resData.body from the answer and turns it into one of
 * two handler messages. The handler shows a toast and, on success, stores the ID and the
 * auto-login choice and leaves for the parent page. The auto-login checkbox state lives in
 * bAutoLogin, loaded from preferences when the view is built and toggled by clicks.
 */
package com.brametec.koappstore.tab.setting.login;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Login;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.view.CustomFont;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Login_Login extends IFragment implements ICallback {
	
	/** LOG TAG */
	String TAG=getClass().getSimpleName();
	
	/**
	 * Message codes for the handler; RECEIVE_PASSWORDERROR covers every failure, including a null
	 * answer, an isSuccess other than "Y" and unreadable JSON, not only a wrong password.
	 */
	final int RECEIVE_SUCCESS = 0;
	final int RECEIVE_PASSWORDERROR = 1;

	FragmentManager _fm;
	EditText etEmail;
	EditText etPass;
	ImageView ivAutoLogin;
	
	/**
	 * Index 0 is the checked image and index 1 the unchecked one; onWidget and drawAutoLogin both
	 * pick by bAutoLogin.
	 */
	int[] d_autoLogin = {R.drawable.ka029_input_check_on, R.drawable.ka029_input_check_off};
	/**
	 * Written to preferences only in the success handler, so toggling the box without a successful
	 * login leaves the stored IS_AUTOLOGIN unchanged.
	 */
	boolean bAutoLogin = false; 
	/** The id that the login request was sent for; stored when the answer says it succeeded. */
	String loginId;
	/** The activity, kept at onCreate: the answer can be handled after the page has left it. */
	Context mContext;
	
	public static Frag_Tab_Setting_Login_Login newInstance() {
		return new Frag_Tab_Setting_Login_Login();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		L.d(TAG, "onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_tab_setting_login_login, container, false);
		// onApiCall is empty on this page, so building the view sends no request.
		onApiCall(root);
		onWidget(root);
		return root;
	}
	
	@Override
	public void Received(String json ,String Tag) {
		Log.d(TAG, "Received");
		
		// A failed request (no answer) is shown as a failed login, like an answer that can't be read.
		if(json == null){
			handler.sendEmptyMessage(RECEIVE_PASSWORDERROR);
			return;
		}
		
		try {
			JSONObject ApiResponse = new JSONObject(json);
			JSONObject resData = ApiResponse.getJSONObject("resData");
			JSONObject head = resData.getJSONObject("head");
			JSONObject body = resData.getJSONObject("body");
			
			Log.d(TAG, head.toString());
			Log.d(TAG, body.toString());
			Log.d(TAG, "TAG : " + Tag);
			
			String method = head.getString("method");
			
			// Answers for any other method post no message, so the user sees nothing for them.
			if(method.equals("member.login")){
				String isSuccess = body.getString("isSuccess");
				// Only the exact string "Y" counts as success.
				if(isSuccess.equals("Y")){
					handler.sendEmptyMessage(RECEIVE_SUCCESS);
				}else{
					handler.sendEmptyMessage(RECEIVE_PASSWORDERROR);
				}
			}
			
			L.d(TAG, method);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(RECEIVE_PASSWORDERROR);
		}
	}

	@Override
	public void onApiCall(View root) {
		
	}

	@Override
	public void onWidget(View root) {
		etEmail = (EditText)root.findViewById(R.id.tab_setting_login_email_et);
		etPass = (EditText)root.findViewById(R.id.tab_setting_login_pass_et);
		ivAutoLogin = (ImageView)root.findViewById(R.id.tab_setting_autologin_iv);
		
		root.findViewById(R.id.setting_autologin_ll).setOnClickListener(mOnClickListener);
		root.findViewById(R.id.tab_setting_login_join_btn).setOnClickListener(mOnClickListener);
		root.findViewById(R.id.tab_setting_login_findpass_btn).setOnClickListener(mOnClickListener);
		root.findViewById(R.id.tab_setting_login_login_btn).setOnClickListener(mOnClickListener);
		
		// Apply custom font to the title
		TextView tvTitle = CustomFont.CreateTextView(getActivity(), root, R.id.frag_title_tv, CustomFont.STYLE_BOLD);
		tvTitle.setText(getResources().getString(R.string.frag_tab_setting_login_login_title));
		
		// Read again each time the view is built, so a toggle not followed by a successful login
		// is lost when the view is made again.
		if(SharedPreference.getBooleanSharedPreference(getActivity(), SharedPreference.IS_AUTOLOGIN)){
			ivAutoLogin.setBackgroundResource(d_autoLogin[0]);
			bAutoLogin = true;
		}else{
			ivAutoLogin.setBackgroundResource(d_autoLogin[1]);
			bAutoLogin = false;
		}
	}
	
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.setting_autologin_ll:
				bAutoLogin = !bAutoLogin;
				drawAutoLogin();
				break;
			case R.id.tab_setting_login_join_btn:
				_update.pageGoTo("PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP1", null);
				break;
			case R.id.tab_setting_login_findpass_btn:
				_update.pageGoTo("PGAE_FRAG_TAB_SETTING_LOGIN_PASSFINDER", null);
				break;
			case R.id.tab_setting_login_login_btn:
				// Email is checked before password, so with both empty only the email message is
				// shown.
				if(etEmail.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_login_login_id_check), Toast.LENGTH_SHORT).show();
				}else if(etPass.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_login_login_pwd_check), Toast.LENGTH_SHORT).show();
				}else{
					// The phone number is always sent as an empty string from this page.
					String phNum = "";
					// Only the SHA-256 hash of the typed password is passed to the login call,
					// never the raw text.
					String encrptPass = ClientUtil.getEncryptionSha256(etPass.getText().toString());
					loginId = etEmail.getText().toString();
					Login.memberLogin(Frag_Tab_Setting_Login_Login.this, loginId, encrptPass, phNum);
				}
				break;
			}
		}
	};
	
	/**
	 * Redraws the checkbox image from bAutoLogin after a toggle.
	 */
	private void drawAutoLogin(){
		if(bAutoLogin){
			ivAutoLogin.setBackgroundResource(d_autoLogin[0]);
		}else{
			ivAutoLogin.setBackgroundResource(d_autoLogin[1]);
		}
	}
	
	/**
	 * Created without a Looper when the fragment is constructed, so it runs on that thread,
	 * normally the main one; Received posts here so toasts, preference writes and navigation
	 * happen there.
	 */
	Handler handler = new Handler(){
		
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case RECEIVE_SUCCESS:
				Toast.makeText(mContext, mContext.getResources().getString(R.string.frag_tab_setting_login_login_success), Toast.LENGTH_SHORT).show();
				
				// The ID is the one the request was sent for, not what the field holds now.
				SharedPreference.putSharedPreference(mContext, SharedPreference.ID, loginId);
				SharedPreference.putSharedPreference(mContext, SharedPreference.IS_AUTOLOGIN, bAutoLogin);
				
				// Navigation comes after both preference writes, so the parent page can read the
				// new ID and auto-login flag.
				_update.pageGoTo("PGAE_FRAG_GO_PARENT", null);
				break;
			case RECEIVE_PASSWORDERROR:
				Toast.makeText(mContext, mContext.getResources().getString(R.string.frag_tab_setting_login_login_failure), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}
