/*
 * Shows the partner request info page: it sets the title and wires the register button, whose
 * click asks the parent, through pageGoTo, to show the register page. Received only unpacks the
 * response envelope and logs its parts.
 */
package com.brametec.koappstore.tab.setting.partnerRequest;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Partner_Request_Info extends IFragment implements ICallback {
	String TAG = getClass().getSimpleName();
	/**
	 * Android needs this public no-argument constructor to rebuild the fragment after the activity
	 * is recreated.
	 */
	public Frag_Tab_Setting_Partner_Request_Info(){};
	public static Frag_Tab_Setting_Partner_Request_Info newInstance(){
		Frag_Tab_Setting_Partner_Request_Info f = new Frag_Tab_Setting_Partner_Request_Info();
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		
	}


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_tab_setting_partner_request_info, container, false);
		onApiCall(root);//api call 하는 부분
		onWidget(root);//위젯 정리해주는 부분
		return root;
	}
	
	@Override
	public void Received(String json, String Tag) {//ApiCall리스너로 부터 값을 받는부분  String json은 수신받은 json 데이터 String Tag는 ApiTag클래스에서 할당한 태그값
		Log.d(TAG, "Received");
		try {
			// Same envelope as the controller: resData holding head and body. A JSONException is
			// caught and only printed.
			JSONObject result = new JSONObject(json).getJSONObject("resData");
			JSONObject head = result.getJSONObject("head");// header부분 json객체생성
			JSONObject body = result.getJSONObject("body");// instance부분 json
															// 객체생성
			Log.d(TAG, head.toString());
			Log.d(TAG, body.toString());
			Log.d(TAG, "TAG : " + Tag);
			String 	method= head.getString("method");
					L.d(TAG, method);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onApiCall(View root) {
		
	}

	@Override
	public void onWidget(View root) {
		// Looks the views up in this page's own root, so it must run after inflation. A layout
		// without these ids would throw NullPointerException here.
		TextView title = (TextView) root.findViewById(R.id.frag_title_tv);
		title.setText(getResources().getString(R.string.frag_tab_setting_partner_setting_partner_resquest_info_title));
		root.findViewById(R.id.frag_tab_setting_partner_request_info_regi_button).setOnClickListener(mOnClickListener);
	}
	
	
	/**
	 * Goes through _update rather than a fragment transaction, so the controller decides how pages
	 * change. Passing null args is enough, since the controller's pageGoTo picks the page by key
	 * alone.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Frag_Tab_Setting_Partner_Request_Register 이동처리
			_update.pageGoTo(Frag_Tab_Setting_Partner_Request_Controller.PAGE_FRAG_TAB_SETTING_PARTNER_REQUEST_REGISTER, null);
		}
	};
}
