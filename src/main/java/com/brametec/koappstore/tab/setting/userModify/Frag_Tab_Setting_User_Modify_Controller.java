/*
 * Hosts the profile-edit screen: its layout holds a frame, and when the view is created a new Form
 * fragment is committed into that frame with this controller set as its parent. Both fragmentAdd
 * and fragmentReplace swap whatever sits in the frame through the same replace-and-commit steps.
 * pageGoTo swaps in a fresh Form when given the matching target key. Received only parses a
 * response envelope and logs its method; onApiCall and onWidget do nothing here.
 */
package com.brametec.koappstore.tab.setting.userModify;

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

public class Frag_Tab_Setting_User_Modify_Controller extends IFragment implements ICallback, IBodyUPdate {
	String TAG = getClass().getSimpleName(); 
	/**
	 * Assigned in onCreateView, so fragmentAdd, fragmentReplace and pageGoTo must not run before
	 * the view has been created.
	 */
	FragmentManager _fm;
	
	public Frag_Tab_Setting_User_Modify_Controller() {
		
	}
	
	/**
	 * The only target key that pageGoTo acts on.
	 */
	public static final String PAGE_FRAG_TAB_SETTING_USER_MODIFY_FORM = "PAGE_FRAG_TAB_SETTING_USER_MODIFY_FORM";
	
	public static Frag_Tab_Setting_User_Modify_Controller newInstance() {
		return new Frag_Tab_Setting_User_Modify_Controller();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View root = inflater.inflate(R.layout.frag_tab_setting_user_modify_controller, container, false);
		_fm = getFragmentManager();
		
		onApiCall(root);
		onWidget(root);
		
		// The commit is scheduled rather than run at once, so the frame inside root can be found
		// once root is attached.
		fragmentAdd(Frag_Tab_Setting_User_Modify_Form.newInstance());
		
		return root;
	}
	
	@Override
	public void Received(String json, String Tag) {
		Log.d(TAG, "Received");
		
		JSONObject result;
		JSONObject head;
		JSONObject body;

		// A body that is not JSON, or that lacks resData, head, body or method, is caught and
		// printed, and nothing beyond logging happens.
		try {
			result = new JSONObject(json);
			JSONObject resData = result.getJSONObject("resData");

			head = resData.getJSONObject("head");
			body = resData.getJSONObject("body");
			
			Log.d(TAG, head.toString());
			Log.d(TAG, body.toString());
			
			Log.d(TAG, "TAG : " + Tag);
			
			String method = head.getString("method");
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
	 * Uses replace, not add, so any fragment already in the frame is removed first; setParent
	 * links the child to this controller before the commit.
	 */
	public void fragmentAdd(IFragment to) {
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_setting_user_modify_controller, to);
		tr.commit();
	}

	public void fragmentReplace(IFragment to){
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_setting_user_modify_controller, to);
		tr.commit();
	}
	
	@Override
	public void pageGoTo(String target, Bundle args) {
		// Any other target is ignored, and target must not be null because equals is called on it.
		if(target.equals(PAGE_FRAG_TAB_SETTING_USER_MODIFY_FORM)){
			Frag_Tab_Setting_User_Modify_Form lFrag = Frag_Tab_Setting_User_Modify_Form.newInstance();
			fragmentReplace(lFrag);
		}
		
	}
}
