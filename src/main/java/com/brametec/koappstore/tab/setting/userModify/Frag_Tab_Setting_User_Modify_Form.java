/*
 * Lets a member edit their profile. On view creation it shows a loading dialog and requests the
 * member record for the stored ID, then binds the form views and shows that ID as the email. A
 * "member.register.select" response is handed to a Handler, which fills in the name, the birth
 * year/month/day, the gender and the phone fields. isGenderW is shared by the loaded data, the two
 * gender toggles and the submit. Confirm requires the current password and sends a profile update
 * with SHA-256 hashed passwords, plus a password change when the new password matches its
 * confirmation.
 */
package com.brametec.koappstore.tab.setting.userModify;

import android.app.DatePickerDialog;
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
import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Member;
import com.brametec.koappstore.common.apicall.Register;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.Log_FileWrite;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.common.view.LoadingDialog;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_User_Modify_Form extends IFragment implements ICallback {
	
	TextView tvEmail;
	
	EditText etCurrentPass;

	EditText etNewPass;
	EditText etNewPassConfirm;
	
	EditText etName;
	
	TextView etBirthYear;
	TextView etBirthMonth;
	TextView etBirthDay;
	
	ImageView ivGenderW;
	ImageView ivGenderM;
	
	LinearLayout llGenderW;
	LinearLayout llGenderM;

	EditText etPhoneNum1;
	EditText etPhoneNum2;
	EditText etPhoneNum3;
	
	LoadingDialog loadingDialog;

	String TAG = getClass().getSimpleName();
	
	/**
	 * True means "W" is selected; the default false highlights the other option and submits "M".
	 */
	boolean isGenderW = false;
	
	public Frag_Tab_Setting_User_Modify_Form() {
		
	}
	
	public static Frag_Tab_Setting_User_Modify_Form newInstance() {
		return new Frag_Tab_Setting_User_Modify_Form();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View root = inflater.inflate(R.layout.frag_tab_setting_user_modify_form, container, false);
				
		onApiCall(root);
		onWidget(root);
		
		return root;
	}
	
	@Override
	public void Received(String json, String Tag) {
		
		// Stopped before the null check, so the dialog closes even on a null or unparsable
		// response, and on every response method.
		loadingDialog.stop();
		
		if(json != null){
			Log.d(TAG, "Received");
			
			JSONObject result;
			JSONObject head;
			JSONObject body = null;

			try {
				result = new JSONObject(json);
				JSONObject resData = result.getJSONObject("resData");

				head = resData.getJSONObject("head");
				body = resData.getJSONObject("body");
								
				Log.d(TAG, head.toString());
				
				Log.d(TAG, "TAG : " + Tag);
				Message message;
				
				String method = head.getString("method");
				
				// Only the select response changes the UI; the two update methods reach empty
				// branches and are only logged.
				if(method.equals("member.register.select")){
					JSONArray list = body.getJSONArray("list");
					
					message = handler.obtainMessage();
					// what 0 is the only case the handler handles.
					message.what = 0;
					message.obj = list;
					handler.sendMessage(message);
				}else if(method.equals("member.pass.update")){
					
				}else if(method.equals("member.register.update")){
					
				}
				
				L.d(TAG, method);
							
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Created when the fragment is constructed and bound to that thread's looper, so the record is
	 * applied to the views on that thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
		
			try { 
				switch (msg.what) {
				
				case 0 :
					/* 회원정보 수신 */
					
					JSONArray list = (JSONArray)msg.obj;

					// Every item overwrites the same views, so the last item in the list is what
					// stays shown. A missing key makes getString throw, and the outer catch logs
					// it and skips the remaining fields.
					for(int i=0; i<list.length(); i++){
						JSONObject item = (JSONObject) list.get(i);
							
						String statusMessageId = item.getString("statusMessageId");
						String birthday = item.getString("birthday");
						String sex = item.getString("sex");
						String siteMessageId = item.getString("siteMessageId");
						String updateid = item.getString("updateid");
						String createdate = item.getString("createdate");
						String zipCodeSeq = item.getString("zipCodeSeq");
						String lastname = item.getString("lastname");
						String addressDetail = item.getString("addressDetail");
						String id = item.getString("id");
						String sitemessageid = item.getString("sitemessageid");
						String zipCode = item.getString("zipCode");
						String ymdStart = item.getString("ymdStart");
						String site = item.getString("site");
						String phonenumber = item.getString("phonenumber");
						String status = item.getString("status");
						String ymdEnd = item.getString("ymdEnd");
						String firstname = item.getString("firstname");
						String pass = item.getString("pass");
						String useYn = item.getString("useYn");
						String statusmessageid = item.getString("statusmessageid");
						String createid = item.getString("createid");
						String address = item.getString("address");
						String service = item.getString("service");
						String language = item.getString("language");
						String updatedate = item.getString("updatedate");
						
						etName.setText(firstname + " " + lastname);
						
						// The birthday is read as yyyyMMdd, e.g. "19850312" gives 1985, 03 and 12.
						// Each part has its own try, so a short value such as "198503" still fills
						// the year and month before the day throws.
						try {
							etBirthYear.setText(birthday.substring(0, 4));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							etBirthMonth.setText(birthday.substring(4, 6));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							etBirthDay.setText(birthday.substring(6, 8));
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// Any value other than "W", including an empty one, selects the other
						// gender.
						if(sex.equals("W")){
							isGenderW = true;							
						} else {
							isGenderW = false;
						}
											
						setGender();
						
						// "010-1234-5678" splits into three fields. A value with fewer than three
						// parts goes whole into the first field, and parts past the third are
						// dropped.
						String[] phonenum = phonenumber.split("-");
						if (phonenum.length >= 3) {
							etPhoneNum1.setText(phonenum[0]);
							etPhoneNum2.setText(phonenum[1]);
							etPhoneNum3.setText(phonenum[2]);
						} else {
							etPhoneNum1.setText(phonenumber);
						}

					}
					
					break;
				}

			} catch(Exception e) {
				Log_FileWrite.appendLog(e);
			}
		}
	};
	
	/**
	 * The selected option gets the _over drawable and the other gets the plain one.
	 */
	public void setGender(){
		if (isGenderW) {
			ivGenderW.setImageResource(R.drawable.ka_m_ban_btn_over);
			ivGenderM.setImageResource(R.drawable.ka_m_ban_btn);
		} else {
			ivGenderW.setImageResource(R.drawable.ka_m_ban_btn);
			ivGenderM.setImageResource(R.drawable.ka_m_ban_btn_over);
		}
	}

	@Override
	public void onApiCall(View root) {
		
		// The dialog must exist before any response arrives, since Received calls stop on it.
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.start();
		Register.select(this, SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID), "");
	}

	@Override
	public void onWidget(View root) {		
		
		CustomFont.CreateTextView(getActivity(), root, R.id.frag_title_tv, CustomFont.STYLE_BOLD).setText("회원정보수정");
		
		tvEmail = (TextView) root.findViewById(R.id.user_modify_email_tv);
		
		etCurrentPass = (EditText) root.findViewById(R.id.user_modify_current_pass_et);
		
		etNewPass = (EditText) root.findViewById(R.id.user_modify_new_pass_et);
		etNewPassConfirm = (EditText) root.findViewById(R.id.user_modify_new_pass_confirm_et);
		
		etName = (EditText) root.findViewById(R.id.user_modify_name_et);
				
		etBirthYear = (TextView) root.findViewById(R.id.user_modify_birth_year_et);
		etBirthMonth = (TextView) root.findViewById(R.id.user_modify_birth_month_et);
		etBirthDay = (TextView) root.findViewById(R.id.user_modify_birth_day_et);

		ivGenderW = (ImageView) root.findViewById(R.id.user_modify_gender_w_iv);
		ivGenderM = (ImageView) root.findViewById(R.id.user_modify_gender_m_iv);

		llGenderW = (LinearLayout) root.findViewById(R.id.user_modify_gender_w_ll);
		llGenderM = (LinearLayout) root.findViewById(R.id.user_modify_gender_m_ll);		

		etPhoneNum1 = (EditText) root.findViewById(R.id.user_modify_phone1_et);
		etPhoneNum2 = (EditText) root.findViewById(R.id.user_modify_phone2_et);
		etPhoneNum3 = (EditText) root.findViewById(R.id.user_modify_phone3_et);
		
		llGenderW.setOnClickListener(mOnClickListener);
		llGenderM.setOnClickListener(mOnClickListener);
		
		root.findViewById(R.id.user_modify_birth_ll).setOnClickListener(mOnClickListener);
		root.findViewById(R.id.user_modify_confirm_btn).setOnClickListener(mOnClickListener);
		root.findViewById(R.id.user_modify_cancel_btn).setOnClickListener(mOnClickListener);
		
		// 회원 정보 : 이메일 
		String id = SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID);
		// Only set when the stored ID exists, so the email can stay empty.
		if(id != null){
			tvEmail.setText(id);
		}
		
	}	
	
	/**
	 * One listener is shared by the birth row, both gender rows and both buttons, and it
	 * dispatches on the view id.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			String email;
			String name;
			String phone1;
			String phone2;
			String phone3;
			
			String newPass;
			String newPassConfirm;
			
			String currentPass;
			String birthYear;
			String birthMonth;
			String birthDay;
			
			switch (v.getId()) {
			
			case R.id.user_modify_birth_ll:
				DialogDatePicker();
				break;
				
			case R.id.user_modify_gender_w_ll:
				isGenderW = true;
				setGender();
				break;
				
			case R.id.user_modify_gender_m_ll:
				isGenderW = false;
				setGender();
				break;
				
			case R.id.user_modify_confirm_btn:
				
				email = tvEmail.getText().toString();
				
				currentPass = etCurrentPass.getText().toString();
				
				newPass = etNewPass.getText().toString();
				newPassConfirm = etNewPassConfirm.getText().toString();

				name = etName.getText().toString();
				
				birthYear = etBirthYear.getText().toString();
				birthMonth = etBirthMonth.getText().toString();
				birthDay = etBirthDay.getText().toString();
								
				phone1 = etPhoneNum1.getText().toString();
				phone2 = etPhoneNum2.getText().toString();
				phone3 = etPhoneNum3.getText().toString();
				
				// Without a current password a toast is shown and no request is sent.
				if (!currentPass.isEmpty()) {
						
					loadingDialog.start();
					// The birthday is sent in the same yyyyMMdd shape the handler parses, e.g.
					// "1985"+"03"+"12" gives "19850312". The phone is always joined with hyphens,
					// so empty fields still produce "--".
					Member.updateUser(Frag_Tab_Setting_User_Modify_Form.this, 
							email, 
							ClientUtil.getEncryptionSha256(currentPass), 
							birthYear + birthMonth + birthDay, 
							(isGenderW?"W":"M"), 
							phone1 + "-" + phone2 + "-" + phone3, 
							"");
					
					// The password change is only sent when a new password is given and matches
					// its confirmation. The profile update above has already been sent either way,
					// and the dialog started once is stopped by each response.
					if(!newPass.isEmpty()){
						if(newPass.equals(newPassConfirm)){
							Member.changePassword(Frag_Tab_Setting_User_Modify_Form.this, 
									email, 
									ClientUtil.getEncryptionSha256(currentPass),
									ClientUtil.getEncryptionSha256(newPass),
									"");
						} else {
							Toast.makeText(getActivity(), "새로운 비밀번호 확인 바랍니다.", Toast.LENGTH_SHORT).show();
						}
					}
					
				} else {
					Toast.makeText(getActivity(), "패스워드를 입력해주세요", Toast.LENGTH_SHORT).show();
				}
				
				break;
				
				
			default:
				break;
			}
		}
	};

	/**
	 * Hold the last picked date as strings, with month and day zero-padded by setBirth.
	 */
	String year="", month="", day="";
	private void DialogDatePicker() {
		try{
			DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
				// onDateSet method
				public void onDateSet(DatePicker _view, int _year, int _monthOfYear, int _dayOfMonth) {
					// DatePicker months run from 0, so 1 is added to give the calendar month
					// passed to setBirth.
					setBirth(_year, _monthOfYear + 1, _dayOfMonth);
				}
			};

			// The picker opens on the date currently shown, with the month shifted back to
			// 0-based, or on today when no birthday is stored (the fields are empty). parseInt
			// throws on a non-numeric field; that is caught and logged, and no dialog opens.
			Calendar date = Calendar.getInstance();
			if(!etBirthYear.getText().toString().isEmpty())
				date.set(Integer.parseInt(etBirthYear.getText().toString()), Integer.parseInt(etBirthMonth.getText().toString())-1, Integer.parseInt(etBirthDay.getText().toString()));
			DatePickerDialog alert = new DatePickerDialog(getActivity(), mDateSetListener, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
			alert.show();
		}catch(Exception e){
			Log_FileWrite.appendLog(e);
		}
	}

	/**
	 * Pads the month and day to two digits, e.g. (1985, 3, 7) gives "1985", "03" and "07", the
	 * form that submit joins and DialogDatePicker parses back.
	 */
	public void setBirth(int aYear, int aMonth, int aDay){
		try{
			year = Integer.toString(aYear);
			if(aMonth < 10) month = "0" + Integer.toString(aMonth);
			else month = Integer.toString(aMonth);
			if(aDay < 10) day = "0" + Integer.toString(aDay);
			else day = Integer.toString(aDay);
			
			etBirthYear.setText(year);
			etBirthMonth.setText(month);
			etBirthDay.setText(day);
			
		}catch(Exception e){
			Log_FileWrite.appendLog(e);
		}
	}
}
