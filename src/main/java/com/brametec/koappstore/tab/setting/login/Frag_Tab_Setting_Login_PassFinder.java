/*
 * A password-reset screen: the user enters an email and, on confirm, a loading dialog is shown and
 * Mail.sendFindPass is called with this fragment as the callback. Received closes that dialog,
 * parses resData.head and resData.body, and posts message 0 to the handler only when a
 * member.pass.find answer reports success. The handler then shows a toast saying the mail was
 * sent. The cancel button returns to the login page; the loadingDialog field links the click that
 * sends the request to the callback that ends it.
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
import android.widget.TextView;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Mail;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.Log_FileWrite;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.common.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Login_PassFinder extends IFragment implements ICallback {
	
	/** LOG TAG */
	String TAG=getClass().getSimpleName();
	
	FragmentManager _fm;
	EditText etEmail;
	
	/**
	 * A new dialog is made on each confirm click, and Received stops whichever was made last, so
	 * Received expects a confirm click to have run first.
	 */
	LoadingDialog loadingDialog;
	/** The activity, kept at onCreate: the answer can be handled after the page has left it. */
	Context mContext;
	
	public static Frag_Tab_Setting_Login_PassFinder newInstance() {
		return new Frag_Tab_Setting_Login_PassFinder();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		Log.d(TAG, "onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_tab_setting_login_passfinder, container, false);
		onApiCall(root);
		onWidget(root);
		return root;
	}
	
	@Override
	public void Received(String json ,String Tag) {
		
		// Stopped before the null check, so the dialog also closes when the request gave no
		// answer.
		loadingDialog.stop();
		
		// A null answer ends here with no message to the user.
		if(json == null)
			return;
		
		Log.d(TAG, "Received");
		
		try {
			JSONObject ApiResponse = new JSONObject(json);
			JSONObject resData = ApiResponse.getJSONObject("resData");
			JSONObject head = resData.getJSONObject("head");
			JSONObject body = resData.getJSONObject("body");
			
			Log.d(TAG, head.toString());
			Log.d(TAG, body.toString());
			Log.d(TAG, "TAG : " + Tag);
			
			String method = head.getString("method");
			
			if(method.equals("member.pass.find")){
				String isSuccess = body.getString("isSuccess");
				// Only the exact "Y" posts a message; any other value, or another method, shows
				// nothing.
				if(isSuccess.equals("Y")){
					handler.sendEmptyMessage(0);
				}
			}
			
			L.d(TAG, method);
		} catch (JSONException e) {
			e.printStackTrace();
			// Parse errors are also appended to the log file and show no message to the user.
			Log_FileWrite.appendLog(e);
		}
	}

	@Override
	public void onApiCall(View root) {
		
	}

	@Override
	public void onWidget(View root) {
		etEmail = (EditText)root.findViewById(R.id.tab_setting_login_passfinder_email_et);
		root.findViewById(R.id.tab_setting_login_passfinder_confirm_btn).setOnClickListener(mOnClickListener);
		root.findViewById(R.id.tab_setting_login_passfinder_cancel_btn).setOnClickListener(mOnClickListener);
		
		// Apply custom font to the title
		TextView tvTitle = CustomFont.CreateTextView(getActivity(), root, R.id.frag_title_tv, CustomFont.STYLE_BOLD);
		tvTitle.setText(getResources().getString(R.string.frag_tab_setting_login_passfinder_title));
	}
	
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.tab_setting_login_passfinder_confirm_btn:
				// Only emptiness is checked; any non-empty text is sent as the email.
				if(etEmail.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_login_passfinder_email_check), Toast.LENGTH_SHORT).show();
				}else{
					// The dialog is shown before the request is sent, so it is already open when
					// Received stops it.
					loadingDialog = new LoadingDialog(getActivity());
					loadingDialog.start();
					Mail.sendFindPass(getActivity(), Frag_Tab_Setting_Login_PassFinder.this, etEmail.getText().toString());
				}
				break;
			case R.id.tab_setting_login_join_btn:
				_update.pageGoTo("PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP1", null);
				break;
			// Cancel returns to the login page without sending anything.
			case R.id.tab_setting_login_passfinder_cancel_btn:
				_update.pageGoTo("PGAE_FRAG_TAB_SETTING_LOGIN_LOGIN", null);
				break;
			}
		}
	};
	
	Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			// Code 0 is the only message this handler acts on: a successful reset-mail request.
			case 0:
				Toast.makeText(mContext, mContext.getResources().getString(R.string.frag_tab_setting_login_passfinder_email_send), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
}
