/*
 * Shows the service terms and the privacy policy of a sign-up flow and collects the user's
 * agreement to both before the next step opens. When the view is created, a loading dialog starts
 * and two term requests go out, each with its own tag. Received parses each answer, stores the
 * division and version in AGREE_SERVICE or AGREE_POLICY, and posts the text through handler to
 * fill the matching TextView. Taps toggle the two agree flags. Confirm forwards both arrays only
 * when both flags are set.
 */
package com.brametec.koappstore.tab.setting.login;

import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Terms;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.common.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Login_Join_Step1 extends IFragment implements ICallback{
	
	String TAG = getClass().getSimpleName();
	FragmentManager _fm;
	
	TextView		tvService, tvPrivacy;
	ImageView		ivServiceAgree, ivPrivacyAgree;
	
	LoadingDialog 	loadingDialog;
	
	final int MESSAGE_SERVICE 	= 0;
	final int MESSAGE_POLICY 	= 1;
	
	String TAG_SERVICE			= "SERVICE";
	String TAG_POLICY 			= "POLICY";
	
	// [AGREE_DIVISION] : 구분
	// [AGREE_VERSION] : 버전 
	// [AGREE_AGREEMENT] : 동의여부
	String[] AGREE_SERVICE		= new String[3];
	/**
	 * Each array is filled by Received from the last entry of its list. Its elements stay null if
	 * the list is empty or no answer arrives, and confirm forwards it as it stands.
	 */
	String[] AGREE_POLICY		= new String[3];
	
	final int AGREE_DIVISION	= 0;
	final int AGREE_VERSION		= 1;
	final int AGREE_AGREEMENT	= 2;
	
	/**
	 * Both start false, so confirm is refused until each row has been tapped an odd number of
	 * times.
	 */
	boolean isServiceAgree		= false;
	boolean isPrivacyAgree		= false;
	
	public static Frag_Tab_Setting_Login_Join_Step1 newInstance(){
		Frag_Tab_Setting_Login_Join_Step1 f = new Frag_Tab_Setting_Login_Join_Step1();
		return f;
	}
	
	/**
	 * Index 0 is the checked image and index 1 the unchecked one, as the draw methods pick them.
	 */
	int[] d_agreeCheck = {R.drawable.ka029_input_check_on, R.drawable.ka029_input_check_off}; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.start();
		
		View root = inflater.inflate(R.layout.frag_tab_setting_login_join_step1, container, false);

		// The requests go out before onWidget finds the text views, so the answers write their
		// text through handler instead of setting the views directly.
		onApiCall(root);
		onWidget(root);
		return root;
	}
	
	@Override
	public void Received(String json, String Tag) {
		// Every answer stops the dialog, including a null one, so the first answer of either
		// request closes it while the other text may still be loading.
		loadingDialog.stop();
		if (json!=null){
			Log.d(TAG, "Received");
			
			try {
				// The expected shape is resData with head.method and body.list. A missing key
				// throws JSONException, which is only printed, and that answer then changes
				// nothing.
				JSONObject jsonObject = new JSONObject(json).getJSONObject("resData");
				
				JSONObject jsonHead = jsonObject.getJSONObject("head");
				JSONObject jsonBody = jsonObject.getJSONObject("body");
				
				Log.d(TAG, jsonHead.toString());
				Log.d(TAG, jsonBody.toString());
				
				Log.d(TAG, "TAG : "+Tag);
				
				String method = jsonHead.getString("method");
				
				if(method.equals("member.terms.select")){ 
					
					// Both requests share one method name, so only the tag passed back from
					// onApiCall tells them apart.
					if(Tag.equals(TAG_SERVICE)){
						String content = "";
						
						JSONArray jsonArray = jsonBody.getJSONArray("list");
						
						// Each entry overwrites the one before, so with two entries only the
						// second one's contents, division and version remain. An empty list posts
						// "" and leaves the array unchanged.
						for(int i=0; i<jsonArray.length(); i++){
							JSONObject jsonListObject = (JSONObject)jsonArray.get(i);
							
							content = jsonListObject.getString("contents");
							
							AGREE_SERVICE[AGREE_DIVISION] 		= jsonListObject.getString("division");
							AGREE_SERVICE[AGREE_VERSION] 		= jsonListObject.getString("version");
							// Agreement is marked "Y" when the terms arrive, not on the tap. Only
							// the two-flag test in confirm ties it to the user's choice.
							AGREE_SERVICE[AGREE_AGREEMENT] 		= "Y";
						}
						
						// Sending the message runs the setText on the thread whose looper the
						// handler was built with, whichever thread calls Received.
						Message msg = handler.obtainMessage();
						msg.what = MESSAGE_SERVICE;
						msg.obj = content;
						handler.sendMessage(msg);
						
					} else if(Tag.equals(TAG_POLICY)){
						String content = "";
						
						JSONArray jsonArray = jsonBody.getJSONArray("list");
						
						for(int i=0; i<jsonArray.length(); i++){
							JSONObject jsonListObject = (JSONObject)jsonArray.get(i);
							
							content = jsonListObject.getString("contents");
							
							AGREE_POLICY[AGREE_DIVISION] 	= jsonListObject.getString("division");
							AGREE_POLICY[AGREE_VERSION] 	= jsonListObject.getString("version");
							AGREE_POLICY[AGREE_AGREEMENT] 	= "Y";
						}
						
						Message msg = handler.obtainMessage();
						msg.what = MESSAGE_POLICY;
						msg.obj = content;
						handler.sendMessage(msg);
					}
					
				}
	            L.d(TAG, method);
			} catch (JSONException je) {
				je.printStackTrace();
				
			} 
		}
	}
	
	@Override
	public void onApiCall(View root) {
		// The two answers may come back in either order. Each request's tag returns as Received's
		// Tag argument and picks the array to fill.
		Terms.select(this, LocalLanguage.getLocalLanguage(), "", "MT02070000", TAG_SERVICE); //1.서비스이용약관 
		Terms.select(this, LocalLanguage.getLocalLanguage(), "", "MT02060000", TAG_POLICY); //2.개인정보보호정책
	}
	public void onWidget(View root) {
		
		TextView titleTextView = CustomFont.CreateTextView(getActivity(), root, R.id.frag_title_tv, CustomFont.STYLE_BOLD);
		titleTextView.setText(getResources().getString(R.string.frag_tab_setting_login_join1_title));
		
		tvService = CustomFont.CreateTextView(getActivity(), root, R.id.join_ste1_service_tv, CustomFont.STYLE_NORMAL);
		tvPrivacy = CustomFont.CreateTextView(getActivity(), root, R.id.join_ste1_privacy_tv, CustomFont.STYLE_NORMAL);
		
		ivServiceAgree = (ImageView)root.findViewById(R.id.join_step1_service_agree_iv);
		ivPrivacyAgree = (ImageView)root.findViewById(R.id.join_step1_privacy_agree_iv);
		
		root.findViewById(R.id.join_step1_service_agree_ll).setOnClickListener(onClickListener);
		root.findViewById(R.id.join_step1_privacy_agree_ll).setOnClickListener(onClickListener);
		root.findViewById(R.id.join_step1_confirm_btn).setOnClickListener(onClickListener);
		root.findViewById(R.id.join_step1_cancel_btn).setOnClickListener(onClickListener);
		
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.join_step1_service_agree_ll :
				isServiceAgree = (isServiceAgree) ? false : true;
				drawAgreeService();
				break;
				
			case R.id.join_step1_privacy_agree_ll :
				isPrivacyAgree  = (isPrivacyAgree) ? false : true;
				drawAgreePrivacy();
				break;
				
			case R.id.join_step1_confirm_btn :
				// The arrays go into the bundle as received. Step2 keeps adding to this same
				// bundle.
				if(isServiceAgree && isPrivacyAgree){
					
					Bundle b = new Bundle();
					b.putStringArray("AGREE_SERVICE", AGREE_SERVICE);
					b.putStringArray("AGREE_POLICY", AGREE_POLICY);
					
					_update.pageGoTo("PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP2", b);
					
				} else {
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_login_join1_service_check), Toast.LENGTH_SHORT).show();
				}
				break;
				
			case R.id.join_step1_cancel_btn :
				// Cancel goes back to the login page with no bundle, so the agreements are
				// dropped.
				_update.pageGoTo("PGAE_FRAG_TAB_SETTING_LOGIN_LOGIN", null);
				break;
			}
		}
	};
	
	private void drawAgreeService(){
		if(isServiceAgree){
			ivServiceAgree.setBackgroundResource(d_agreeCheck[0]);
		}else{
			ivServiceAgree.setBackgroundResource(d_agreeCheck[1]);
		}
	}
	
	private void drawAgreePrivacy(){
		if(isPrivacyAgree){
			ivPrivacyAgree.setBackgroundResource(d_agreeCheck[0]);
		}else{
			ivPrivacyAgree.setBackgroundResource(d_agreeCheck[1]);
		}
	}

	public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        	// msg.what chooses the view and msg.obj carries the terms text; other values are
        	// ignored.
        	switch(msg.what){
        		case MESSAGE_SERVICE :
					tvService.setText(msg.obj.toString());
					break;
				case MESSAGE_POLICY :
					tvPrivacy.setText(msg.obj.toString());
					break;
				
        	}
        }
		
		
	};
}
