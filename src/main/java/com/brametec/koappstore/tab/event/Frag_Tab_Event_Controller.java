/*
 * Hosts the event tab's pages inside the frame_tab_event container. When its view is created it
 * shows the main event list as the first page. pageGoTo maps a page name to a new fragment and
 * swaps it in on the back stack, so Back returns to the previous page. Each hosted fragment is
 * handed this controller through setParent before its transaction is committed.
 */
package com.brametec.koappstore.tab.event;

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

public class Frag_Tab_Event_Controller extends IFragment implements ICallback, IBodyUPdate{
	/**
	 * Page names accepted by pageGoTo.
	 */
	public static final String PGAE_FRAG_TAB_EVENT_DETAIL = "PGAE_FRAG_TAB_EVENT_DETAIL";
	public static final String PGAE_FRAG_TAB_EVENT_MAIN = "PGAE_FRAG_TAB_EVENT_MAIN";
	String TAG = getClass().getSimpleName();
	FragmentManager _fm; 

	public static Frag_Tab_Event_Controller newInstance()
	{
		Frag_Tab_Event_Controller f = new Frag_Tab_Event_Controller();
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,"onCreate");

	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
	{
		Log.d(TAG, "onCreateView");
		View root = inflater.inflate(R.layout.frag_tab_event_controller,container,false);
		_fm = getFragmentManager();
		
		onApiCall(root);
		onWidget(root);
		
		// Uses fragmentAdd, not fragmentReplace, so the first page goes onto no back stack entry
		// and Back does not remove it.
		fragmentAdd(Frag_Tab_Event_Main.newInstance());
		return root;
	}
	
	@Override
	public void onApiCall(View root) {
		
	}

	@Override
	public void onWidget(View root) {
		
	}
	/**
	 * Puts a page in the frame without a back stack entry. _fm must already be set by
	 * onCreateView.
	 */
	public void fragmentAdd(IFragment to)
	{
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_event, to);
		tr.commit(); 
	}
	/**
	 * Same as fragmentAdd, but the transaction is put on the back stack so Back restores the page
	 * it replaced.
	 */
	public void fragmentReplace(IFragment to)
	{
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_event, to);
		tr.addToBackStack(null);
		tr.commit(); 
	}
	
	@Override
	public void pageGoTo(String target, Bundle args) {
		if(target.equals(PGAE_FRAG_TAB_EVENT_DETAIL))
		{
			Frag_Tab_Event_Detail frag = Frag_Tab_Event_Detail.newInstance();
			fragmentReplace(frag);
		}
		else if(target.equals(PGAE_FRAG_TAB_EVENT_MAIN))
		{
			Frag_Tab_Event_Main frag = Frag_Tab_Event_Main.newInstance();
			fragmentReplace(frag);
		}
		
	}

	@Override
	public void Received(String json, String tag) {
		
		
	}
}
