/*
 * A sign-up form that collects email, password, name, birthday, gender and phone number, with a
 * server check that the email is not taken. The duplicate button sends Member.dupId. Received
 * passes the isDuplication answer to handler, which shows a toast and sets isDupCheck when the
 * email is free. Confirm requires a passed check for the email still in the field and matching
 * passwords. It then adds the form values to the bundle received from step1 and opens step3. A
 * date picker fills three text views that confirm joins into the birthday.
 */
package com.brametec.koappstore.tab.setting.login;

import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Member;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.Log_FileWrite;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Login_Join_Step2 extends IFragment implements ICallback{
	
	String TAG = getClass().getSimpleName();
	FragmentManager _fm;
	
	EditText		etEmail, etPass, etPassConfirm, etName;
	EditText		etPhoneNum1, etPhoneNum2, etPhoneNum3;
	TextView		tvBirthYear, tvBirthMonth, tvBirthDay;
	
	LinearLayout	llBirthday, llGenderW,  llGenderM;
	ImageView		ivGenderW, ivGenderM;
	
	/**
	 * Holds the arguments given to newInstance. Confirm writes into this same bundle and forwards
	 * it, so step3 receives the step1 keys together with the ones added here.
	 */
	Bundle			fromBundle;
	
	/**
	 * Index 0 is the selected radio image and index 1 the unselected one.
	 */
	int[] d_gender_sel = {R.drawable.ka019_radio_on, R.drawable.ka019_radio_off};
	
	/**
	 * Gender defaults to W until a row is tapped. isDupCheck becomes true only in handler, after a
	 * free answer.
	 */
	boolean 		isGenderGirl	= true;
	boolean 		isDupCheck		= false;
	/** The email of the last duplicate check; confirm needs the field to still hold it. */
	String			dupEmail		= "";
	/** The activity, kept at onCreate: the answer can be handled after the page has left it. */
	Context			mContext;
	
	public static Frag_Tab_Setting_Login_Join_Step2 newInstance(Bundle b){
		Frag_Tab_Setting_Login_Join_Step2 f = new Frag_Tab_Setting_Login_Join_Step2();
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromBundle = getArguments();
		mContext = getActivity();
		Log.d(TAG, "onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_tab_setting_login_join_step2, container, false);
		
		// onApiCall sends nothing here, so the first request is the duplicate check.
		onApiCall(root);
		onWidget(root);
		
		return root;
	}
	
	@Override
	public void Received(String json, String Tag) {
		Log.d(TAG, "Received");
		// A failed request (no answer) leaves the email unchecked.
		if(json == null)
			return;
		
		try {
			JSONObject jsonObject = new JSONObject(json).getJSONObject("resData");
			
			JSONObject jsonHead = jsonObject.getJSONObject("head");
			JSONObject jsonBody = jsonObject.getJSONObject("body");
			
			Log.d(TAG, jsonHead.toString());
			Log.d(TAG, jsonBody.toString());
			
			Log.d(TAG, "TAG : "+Tag);
			
			String method = jsonHead.getString("method");
			
			// Only this method is acted on. A missing isDuplication key throws and is printed,
			// leaving the check unpassed.
			if(method.equals("member.dup.id")){
				
				Message msg = handler.obtainMessage();
				msg.what = 0;
				msg.obj = jsonBody.getString("isDuplication");
				handler.sendMessage(msg);
				
			}
			
		} catch (JSONException je) {
			je.printStackTrace();
		} 
		
		
	}

	@Override
	public void onApiCall(View root) {
		
	}
	public void onWidget(View root) {
		etEmail = (EditText)root.findViewById(R.id.join_ste2_email_et);
		etPass = (EditText)root.findViewById(R.id.join_ste2_pass_et);
		etPassConfirm = (EditText)root.findViewById(R.id.join_ste2_pass_confirm_et);
		etName = (EditText)root.findViewById(R.id.join_ste2_name_et);
		
		llBirthday = (LinearLayout)root.findViewById(R.id.join_step_birthday_ll);
		tvBirthYear = (TextView)root.findViewById(R.id.join_ste2_birthday_year_tv);
		tvBirthMonth = (TextView)root.findViewById(R.id.join_ste2_birthday_month_tv);
		tvBirthDay = (TextView)root.findViewById(R.id.join_ste2_birthday_day_tv);
		
		llGenderW = (LinearLayout)root.findViewById(R.id.join_step2_gender_w_ll);
		ivGenderW = (ImageView)root.findViewById(R.id.join_step2_gender_w_iv);
		llGenderM = (LinearLayout)root.findViewById(R.id.join_step2_gender_m_ll);
		ivGenderM = (ImageView)root.findViewById(R.id.join_step2_gender_m_iv);
		
		etPhoneNum1 = (EditText)root.findViewById(R.id.join_ste2_phonenum1_et);
		etPhoneNum2 = (EditText)root.findViewById(R.id.join_ste2_phonenum2_et);
		etPhoneNum3 = (EditText)root.findViewById(R.id.join_ste2_phonenum3_et);
		
		llBirthday.setOnClickListener(mOnClickListener);
		llGenderW.setOnClickListener(mOnClickListener);
		llGenderM.setOnClickListener(mOnClickListener);
		
		root.findViewById(R.id.join_step2_dupid_btn).setOnClickListener(mOnClickListener);
		root.findViewById(R.id.join_step2_confirm_btn).setOnClickListener(mOnClickListener);
		root.findViewById(R.id.join_step2_cancel_btn).setOnClickListener(mOnClickListener);
	}
	
	View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.join_step2_dupid_btn :
				// Only the length is tested, so an email of spaces is still sent for checking.
				if(etEmail.getText().toString().length() == 0){ //이메일을 입력하지 않았을 경우
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_login_join2_email_check), Toast.LENGTH_SHORT).show();
				} else {
					// A new check starts unpassed, for the email it sends.
					isDupCheck = false;
					dupEmail = etEmail.getText().toString();
					Member.dupId(Frag_Tab_Setting_Login_Join_Step2.this, dupEmail, "");
				}
				break;
				
			case R.id.join_step_birthday_ll :
				DialogDatePicker();
				break;
				
			case R.id.join_step2_gender_w_ll :
				// Each gender row sets the flag outright rather than toggling it, so exactly one
				// radio is drawn as selected.
				isGenderGirl = true;
				drawGenderSelect();
				break;
				
			case R.id.join_step2_gender_m_ll :
				isGenderGirl = false;
				drawGenderSelect();
				break;
				
			case R.id.join_step2_confirm_btn :
				
				// The duplicate check (of the email now in the field) is tested first, then the
				// password match. Name, birthday and phone are passed on without checks and may be empty.
				if(!isDupCheck || !dupEmail.equals(etEmail.getText().toString())){
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_login_join2_email_dup_check), Toast.LENGTH_SHORT).show();
				
				} else if(!etPass.getText().toString().equals(etPassConfirm.getText().toString())){
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_login_join2_pass_check), Toast.LENGTH_SHORT).show();
					
				} else {
					
					// These keys are written into the step1 bundle itself, next to AGREE_SERVICE
					// and AGREE_POLICY.
					fromBundle.putString("EMAIL", etEmail.getText().toString());
					fromBundle.putString("PASS", etPass.getText().toString());
					fromBundle.putString("NAME", etName.getText().toString());
					// The birthday is the three view texts joined without separators. A month of 3
					// and a day of 7 appear as "03" and "07". If no date was picked, the views'
					// current text is used.
					fromBundle.putString("BIRTHDAY", tvBirthYear.getText().toString()+tvBirthMonth.getText().toString()+tvBirthDay.getText().toString());
					fromBundle.putString("GENDER", (isGenderGirl) ? "W":"M" );
					// A dash follows every part, the last one included. Parts "a", "b" and "c"
					// give "a-b-c-", and three empty fields give "---".
					fromBundle.putString("PHONENUM", etPhoneNum1.getText().toString()+"-"+etPhoneNum2.getText().toString()+"-"+etPhoneNum3.getText().toString()+"-");
					
					_update.pageGoTo("PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP3", fromBundle);
				
				}
				break;
				
			case R.id.join_step2_cancel_btn :
				// Cancel returns to login without a bundle, which drops everything entered so far.
				_update.pageGoTo("PGAE_FRAG_TAB_SETTING_LOGIN_LOGIN", null);
				break;
			}
		}
	};
	
	
	private void drawGenderSelect(){
		if(isGenderGirl){
			ivGenderW.setBackgroundResource(d_gender_sel[0]);
			ivGenderM.setBackgroundResource(d_gender_sel[1]);
		}else{
			ivGenderW.setBackgroundResource(d_gender_sel[1]);
			ivGenderM.setBackgroundResource(d_gender_sel[0]);
		}
	}
	
	public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        	switch(msg.what){
        		case 0 :
        			// Only "Y" means taken. Any other value, including an unexpected one, is
        			// treated as free.
        			if(msg.obj.toString().equals("Y")){ // 아이디 중복
        				Toast.makeText(mContext, mContext.getResources().getString(R.string.frag_tab_setting_login_join2_id_check_y), Toast.LENGTH_SHORT).show();
        			} else { //아이디 사용 가능
        				Toast.makeText(mContext, mContext.getResources().getString(R.string.frag_tab_setting_login_join2_id_check_n), Toast.LENGTH_SHORT).show();
        				// This is the only place that passes the check. Confirm still compares the
        				// field with dupEmail.
        				isDupCheck = true;
        			}
        			break;
				
        	}
        }
		
		
	};
	
	//////////////////////////////////////////////////////
	// 생년월일 계산
	//////////////////////////////////////////////////////
	String year = "";
	/**
	 * These hold the last picked date as padded strings, written by setBirth.
	 */
	String month = "";
	String day = "";

	private void DialogDatePicker() {
		
		try {
			
			DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
	            public void onDateSet(DatePicker _view, int _year, int _monthOfYear, int _dayOfMonth) {
	            	// The listener adds 1 to the zero-based month, so setBirth receives 1 to 12.
	            	setBirth (_year, _monthOfYear+1, _dayOfMonth);            	
	            }
	        };
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			// Today's date is formatted as yyyyMMdd and cut at 0–4, 4–6 and 6–8, so the dialog
			// opens on the current year, month and day.
			String currentDateandTime = sdf.format(new Date());
	    	
	    	// DatePickerDialog takes a zero-based month
	    	DatePickerDialog alert = new DatePickerDialog(
	    			getActivity(),
	                mDateSetListener,
	                Integer.parseInt(currentDateandTime.substring(0, 4)),
	                Integer.parseInt(currentDateandTime.substring(4, 6)) - 1,
	                Integer.parseInt(currentDateandTime.substring(6, 8)));
	     
	        alert.show();
		} catch (Exception e) {
			// Any failure in building the dialog is appended to the log file, and no dialog is
			// shown.
			Log_FileWrite.appendLog(e);
		}
    }
    
  //////////////////////////////////////////////////////
	// 생년월일 Set
	//////////////////////////////////////////////////////
    public void setBirth (int aYear, int aMonth, int aDay) {
		// The month and day are padded to two digits, so 3 becomes "03" and 11 stays "11". The
		// year is not padded.
		String zeroPad = "0";
		
		try {
			year = Integer.toString(aYear);

			if ( aMonth < 10 ) {
				month = zeroPad + Integer.toString(aMonth);
				
			} else {
				month = Integer.toString( aMonth );
			}
			if ( aDay < 10 ) {
				day = zeroPad + Integer.toString(aDay);
				
			} else {
				day = Integer.toString( aDay );
			}
			
			// Confirm reads these views, not the fields, when it builds the birthday.
			tvBirthYear.setText(year);
			tvBirthMonth.setText(month);
			tvBirthDay.setText(day);
			
		} catch (Exception e) {
			Log_FileWrite.appendLog(e);
		}
	}
}
