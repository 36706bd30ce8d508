package com.brametec.koappstore.tab.setting.partnerRequest;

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
import com.brametec.koappstore.common.apicall.Partner;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form page for a partner request. It checks the required fields, then submits through
 * Partner.create with this fragment as the callback.
 */
public class Frag_Tab_Setting_Partner_Request_Register extends IFragment implements ICallback {
	String TAG = getClass().getSimpleName();
	public Frag_Tab_Setting_Partner_Request_Register(){};
	/**
	 * These fields are assigned in onWidget and stay null until the view has been created.
	 */
	EditText etCompany;
	EditText etName;
	EditText etPhoneNum1;
	EditText etPhoneNum2;
	EditText etPhoneNum3;
	EditText etEmail;
	EditText etHomepage;
	EditText etAddress;
	EditText etMemssage;
	/**
	 * The activity from onCreate. handler tells the user with it, since the answer can come after
	 * the page is left.
	 */
	Context mContext;
	public static Frag_Tab_Setting_Partner_Request_Register newInstance(){
		Frag_Tab_Setting_Partner_Request_Register f = new Frag_Tab_Setting_Partner_Request_Register();
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		Log.d(TAG, "onCreate");
		
	}


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_tab_setting_partner_request_register, container, false);
		onApiCall(root);//api call 하는 부분
		onWidget(root);//위젯 정리해주는 부분
		return root;
	}
	
	@Override
	public void Received(String json, String Tag) {//ApiCall리스너로 부터 값을 받는부분  String json은 수신받은 json 데이터 String Tag는 ApiTag클래스에서 할당한 태그값
		Log.d(TAG, "Received");
		try {
			// A failed request (no answer) is told as a failure.
			if (json == null) {
				handler.sendEmptyMessage(0);
				return;
			}
			JSONObject result = new JSONObject(json).getJSONObject("resData");
			JSONObject head = result.getJSONObject("head");// header부분 json객체생성
			JSONObject body = result.getJSONObject("body");// instance부분 json
															// 객체생성
			Log.d(TAG, head.toString());
			Log.d(TAG, body.toString());
			Log.d(TAG, "TAG : " + Tag);
			Message msg = new Message();
			String 	method= head.getString("method");
					L.d(TAG, method);
			// handler tells the user on the UI thread: "Y" is a stored request.
			msg.obj = body.getString("isSuccess");
			handler.sendMessage(msg);

		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onApiCall(View root) {
		
	}

	@Override
	public void onWidget(View root) {
		TextView title = (TextView) root.findViewById(R.id.frag_title_tv);
		title.setText(getResources().getString(R.string.frag_tab_setting_partner_request_register_title));
		etCompany = (EditText) root.findViewById(R.id.setting_partner_register_company_et);
		etName = (EditText) root.findViewById(R.id.setting_partner_register_name_et);
		etPhoneNum1 = (EditText) root.findViewById(R.id.setting_partner_register_phonenum1_et);
		etPhoneNum2 = (EditText) root.findViewById(R.id.setting_partner_register_phonenum2_et);
		etPhoneNum3 = (EditText) root.findViewById(R.id.setting_partner_register_phonenum3_et);
		etEmail = (EditText) root.findViewById(R.id.setting_partner_register_email_et);
		etHomepage = (EditText) root.findViewById(R.id.setting_partner_register_homepage_url_et);
		etAddress = (EditText) root.findViewById(R.id.setting_partner_register_address_et);
		etMemssage = (EditText) root.findViewById(R.id.setting_partner_register_message_et);
		root.findViewById(R.id.frag_tab_setting_partner_register_confirm_btn).setOnClickListener(mOnClickListener);
		root.findViewById(R.id.frag_tab_setting_partner_register_cancel_btn).setOnClickListener(mOnClickListener);
	}
	/**
	 * 클릭리스너
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Required fields are checked in this order: company, name, phone parts, email.
			// Only the first empty one shows a toast. break leaves the switch without submitting.
			case R.id.frag_tab_setting_partner_register_confirm_btn:
				if(etCompany.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_partner_request_register_company_check),
							Toast.LENGTH_SHORT).show();
					break;
				}
				if(etName.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_partner_request_register_name_check),
							Toast.LENGTH_SHORT).show();
					break;
				}
				
				// Every phone part is needed, so the joined value never has an empty part.
				if(etPhoneNum1.getText().toString().isEmpty() || etPhoneNum2.getText().toString().isEmpty()
						|| etPhoneNum3.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_partner_request_register_phone_check),
							Toast.LENGTH_SHORT).show();
					break;
				}
				
				if(etEmail.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_partner_request_register_email_check),
							Toast.LENGTH_SHORT).show();
					break;
				}
				// The phone parts are joined with hyphens: "010", "1234", "5678" gives
				// "010-1234-5678". The email is passed in two positions, and the last argument is
				// "". The result comes back through Received.
				Partner.create(Frag_Tab_Setting_Partner_Request_Register.this,etCompany.getText().toString(), etName.getText().toString(),
						  (etPhoneNum1.getText().toString()+"-"+etPhoneNum2.getText().toString()+"-"+etPhoneNum3.getText().toString()),
						  etEmail.getText().toString(),
						  etHomepage.getText().toString(),
						  etAddress.getText().toString(), 
						  etMemssage.getText().toString(),
						  etEmail.getText().toString(),"");
				break;
			// Cancel takes no action here.
			case R.id.frag_tab_setting_partner_register_cancel_btn:

				break;

			default:
				break;
			}
		}
	};

	/**
	 * A no-arg Handler binds to the Looper of the thread that creates the fragment. Creating it on
	 * a thread with no Looper throws.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A stored request brings the info page back, if this page is still shown (a page
				// left has no controller to ask); anything else asks to try again.
				if ("Y".equalsIgnoreCase((String) msg.obj)) {
					Toast.makeText(mContext, "제휴 신청이 접수되었습니다.", Toast.LENGTH_SHORT).show();
					if (isAdded())
						_update.pageGoTo(Frag_Tab_Setting_Partner_Request_Controller.PAGE_FRAG_TAB_SETTING_PARTNER_REQUEST_INFO, null);
				} else {
					Toast.makeText(mContext, "제휴 신청에 실패했습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		};

	};

}
