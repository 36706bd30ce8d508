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
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Register;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Login_Join_Step3 extends IFragment implements ICallback {
	
	/** LOG TAG */
	String TAG=getClass().getSimpleName();
	final int RECEIVE_CREATE = 0;
	
	FragmentManager _fm;
	Bundle fromBundle;
	/** The activity, kept at onCreate: the answer can be handled after the page has left it. */
	Context mContext;
	
	public static Frag_Tab_Setting_Login_Join_Step3 newInstance(Bundle args) {
		Frag_Tab_Setting_Login_Join_Step3 fragment=new Frag_Tab_Setting_Login_Join_Step3();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromBundle=getArguments();
		mContext = getActivity();
		Log.d(TAG, "onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_tab_setting_login_join_step3, container, false);
		// The registration request is sent from here, before the buttons are wired, but only for
		// the first view: the arguments remember it, so a view made again for this page sends no
		// second registration.
		if(!fromBundle.getBoolean("CREATE_SENT")){
			fromBundle.putBoolean("CREATE_SENT", true);
			onApiCall(root);
		}
		onWidget(root);
		return root;
	}
	
	@Override
	public void Received(String json ,String Tag) {
		Log.d(TAG, "Received");
		
		// A failed request (no answer) is a failed registration, like an answer that can't be read.
		if(json == null){
			handler.sendMessage(handler.obtainMessage(RECEIVE_CREATE, "N"));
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
			
			Message msg = new Message();
			String method = head.getString("method");
			// Only the register response is forwarded to the handler; other methods are just
			// logged. Malformed JSON or a missing key is printed and posted as a failure.
			if(method.equals("member.register.create")){
				String isSuccess = body.getString("isSuccess");
				msg.what = RECEIVE_CREATE;
				msg.obj = isSuccess;
				// The handler runs on the looper thread it was created on, where the Toast and
				// preference writes happen.
				handler.sendMessage(msg);
			}
			
			L.d(TAG, method);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(RECEIVE_CREATE, "N"));
		}
	}

	@Override
	public void onApiCall(View root) {
		// Index 0 holds the service agreement and index 1 holds the policy agreement, the order
		// passed to createUser. A missing key yields a null entry.
		String[] AGREE_SERVICE = fromBundle.getStringArray("AGREE_SERVICE");
		String[] AGREE_POLICY = fromBundle.getStringArray("AGREE_POLICY");
		ArrayList<String[]> division = new ArrayList<String[]>();
		division.add(AGREE_SERVICE);
		division.add(AGREE_POLICY);
		
		Register.createUser(getActivity(), this, 
				LocalLanguage.getLocalLanguage(), division, fromBundle.getString("EMAIL"), fromBundle.getString("PASS"), fromBundle.getString("NAME"), 
				fromBundle.getString("BIRTHDAY"), fromBundle.getString("GENDER"), fromBundle.getString("PHONENUM"), "", "", "");
	}

	@Override
	public void onWidget(View root) {
		root.findViewById(R.id.join_step3_mail_resend_btn).setOnClickListener(onClickListener);
		root.findViewById(R.id.join_step3_go_login_btn).setOnClickListener(onClickListener);
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.join_step3_go_login_btn:
				_update.pageGoTo("PGAE_FRAG_TAB_SETTING_LOGIN_LOGIN", null);
				break;
			}
		}
	};
	
	Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case RECEIVE_CREATE:
				// Only the exact string "Y" counts as success. Any other value stores nothing and
				// tells the user that the registration failed.
				if("Y".equals(msg.obj.toString())){
					Toast.makeText(mContext, mContext.getResources().getString(R.string.frag_tab_setting_login_join3_welcome), Toast.LENGTH_SHORT).show();
					
					// The profile is saved from the arguments passed to this fragment, not from
					// the server response. EMAIL and PASS are not stored here.
					SharedPreference.putSharedPreference(mContext, SharedPreference.NAME, fromBundle.getString("NAME"));
					SharedPreference.putSharedPreference(mContext, SharedPreference.BIRTHDAY, fromBundle.getString("BIRTHDAY"));
					SharedPreference.putSharedPreference(mContext, SharedPreference.GENDER, fromBundle.getString("GENDER"));
					SharedPreference.putSharedPreference(mContext, SharedPreference.PHONENUM, fromBundle.getString("PHONENUM"));
				} else {
					Toast.makeText(mContext, "회원가입에 실패했습니다.", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	
}
