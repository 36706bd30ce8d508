/*
 * Hosts a container in which the partner request pages are swapped. When its view is made, it
 * takes its child fragment manager, runs the two setup hooks and shows the info page. A page later
 * asks for another page through pageGoTo with one of the two page keys, which builds a fresh page
 * and replaces the current one. Received only unpacks the response envelope and logs it.
 */
package com.brametec.koappstore.tab.setting.partnerRequest;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.struct.IBodyUPdate;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Partner_Request_Controller extends IFragment implements ICallback ,IBodyUPdate {
	FragmentManager				_fm ;
	/**
	 * These are the keys that pageGoTo accepts. Pages pass them to switch, and any other string
	 * does nothing.
	 */
	public static final String 	PAGE_FRAG_TAB_SETTING_PARTNER_REQUEST_INFO 		= "PAGE_FRAG_TAB_SETTING_PARTNER_REQUEST_INFO";
	public static final String	PAGE_FRAG_TAB_SETTING_PARTNER_REQUEST_REGISTER 	= "PAGE_FRAG_TAB_SETTING_PARTNER_REQUEST_REGISTER";
	String TAG = getClass().getSimpleName();
	public static Frag_Tab_Setting_Partner_Request_Controller newInstance(){
		Frag_Tab_Setting_Partner_Request_Controller f = new Frag_Tab_Setting_Partner_Request_Controller();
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
		View root = inflater.inflate(R.layout.frag_tab_setting_partner_request_controller, container, false);
		// Has to be set before fragmentAdd, because both transaction methods use it. It is this
		// controller's own manager, so its pages go and come back with it.
		_fm = getChildFragmentManager();
		onApiCall(root);
		onWidget(root);
		fragmentAdd(Frag_Tab_Setting_Partner_Request_Info.newInstance());
		return root;
	}
	
	@Override
	public void Received(String json, String Tag) {//ApiCall리스너로 부터 값을 받는부분  String json은 수신받은 json 데이터 String Tag는 ApiTag클래스에서 할당한 태그값
		Log.d(TAG, "Received");
		try {
			// Expects resData to hold head and body objects. If one is missing or json is
			// malformed, the JSONException is caught, its trace is printed and nothing else
			// happens.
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
	}
	
	
	/**
	 * Uses replace, so a page already in the container is removed. With no back stack entry, Back
	 * does not return to it. commit is scheduled rather than run at once, and it throws if called
	 * after the state is saved.
	 */
	public void fragmentAdd(IFragment to) {
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frag_tab_setting_partner_request_controller, to);
		tr.commit();
	}

	/**프레그먼트 교체 
	 * @param to
	 */
	public void fragmentReplace(IFragment to) {
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		
		
		tr.replace(R.id.frag_tab_setting_partner_request_controller, to);
		tr.commit();
	}
	/* 
	 * @see com.brametec.koappstore.common.struct.IBodyUPdate#pageGoTo(java.lang.String, android.os.Bundle)
	 * 페이지 타겟정해서 bundle보내주는부분
	 */
	@Override
	public void pageGoTo(String target, Bundle args) {
		// equals is called on target itself, so a null target throws NullPointerException. Each
		// match builds a new page with newInstance rather than reusing the old one.
		if(target.equals(PAGE_FRAG_TAB_SETTING_PARTNER_REQUEST_INFO)){
			Frag_Tab_Setting_Partner_Request_Info lFrag =  Frag_Tab_Setting_Partner_Request_Info.newInstance();
			fragmentReplace(lFrag);
		}else if(target.equals(PAGE_FRAG_TAB_SETTING_PARTNER_REQUEST_REGISTER)){
			Frag_Tab_Setting_Partner_Request_Register lFrag =  Frag_Tab_Setting_Partner_Request_Register.newInstance();
			fragmentReplace(lFrag);
		}
		
	}
	
}
