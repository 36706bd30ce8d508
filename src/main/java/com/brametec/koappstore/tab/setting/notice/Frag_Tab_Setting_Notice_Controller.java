/*
 * Shows the notice screen by holding a notice list in its own child fragment manager. onCreateView
 * inflates the container layout and takes the child manager. It then runs the empty onApiCall and
 * onWidget hooks and puts a new notice list into the container. fragmentAdd and fragmentReplace do
 * the same thing: each sets this controller as the new fragment's parent, then replaces whatever
 * the container holds. pageGoTo turns a page name into a new fragment, and Received reads the
 * reply envelope and only logs it.
 */
package com.brametec.koappstore.tab.setting.notice;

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

public class Frag_Tab_Setting_Notice_Controller extends IFragment implements ICallback, IBodyUPdate
{
	String TAG = getClass().getSimpleName();
	FragmentManager _fm; 

	public final static String PAGE_FRAG_TAB_SETTING_NOTICE_LIST = "PAGE_FRAG_TAB_SETTING_NOTICE_LIST";

	public static Frag_Tab_Setting_Notice_Controller newInstance() {

		Frag_Tab_Setting_Notice_Controller f = new Frag_Tab_Setting_Notice_Controller();

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View root = null;
        
		root = inflater.inflate(R.layout.frag_tab_setting_notice_controller, container, false);
		
		// _fm has to be set before fragmentAdd below, because that method starts its transaction
		// on it. It is this controller's own manager, so the list goes and comes back with it.
		_fm = getChildFragmentManager();
		
		onApiCall(root);
		 
		onWidget(root);
		
		// This uses replace rather than add, so when the view is built again a new list takes the
		// old one's place instead of sitting on top of it.
		fragmentAdd(Frag_Tab_Setting_Notice_List.newInstance());
		
		return root;
	}

	/**
	 * Reads resData.head and resData.body and logs them with the tag and head.method, and nothing
	 * is kept. A missing key or bad JSON throws JSONException, which is only printed.
	 */
	@Override
	public void Received(String json, String Tag)
	{
		Log.d(TAG, "Received");
		
		try	{
			JSONObject jObject 		= new JSONObject(json);
			JSONObject full_body 	= jObject.getJSONObject("resData");
			JSONObject head 		= full_body.getJSONObject("head");
			JSONObject body 		= full_body.getJSONObject("body");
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
	public void onApiCall(View root)
	{
				
	}
	
	@Override
	public void onWidget(View root)
	{
		
	}
	
	
	public void fragmentAdd(IFragment to)
	{
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frag_tab_setting_notice_controller, to);
		// commit() only schedules the change, so the fragment is attached on a later pass of the
		// main thread, not before this returns.
		tr.commit();		
	}
	
	
	/**
	 * No back-stack entry is added, so Back does not bring back the fragment that was replaced.
	 */
	public void fragmentReplace(IFragment to)
	{
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frag_tab_setting_notice_controller, to);
		tr.commit();				
	}
	
	
	@Override
	public void pageGoTo(String target, Bundle args)
	{
		
		// Any other target is ignored. A new list starts again at its first page, because each
		// instance begins with its own offset at 0.
		if(target.equals(PAGE_FRAG_TAB_SETTING_NOTICE_LIST))
		{
			Frag_Tab_Setting_Notice_List lFrag = Frag_Tab_Setting_Notice_List.newInstance();
			fragmentReplace(lFrag);	
		}
		
	}

}
