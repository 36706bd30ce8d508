/*
 * Shows a single event's title, description and date under the event tab heading. onCreateView
 * runs onApiCall before onWidget: getData fills the three strings first, and onWidget then copies
 * them into the text views. The values come from fixed strings in getData.
 */
package com.brametec.koappstore.tab.event;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.struct.IFragment;

public class Frag_Tab_Event_Detail extends IFragment implements ICallback{

	String TAG = getClass().getSimpleName();
	FragmentManager _fm;

	TextView title_tx,detail_tx, date_tx;
	
	String title,detail,date;
	public static Frag_Tab_Event_Detail newInstance()
	{
		Frag_Tab_Event_Detail f = new Frag_Tab_Event_Detail();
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
		View root = inflater.inflate(R.layout.frag_tab_event_detail,container,false);
		_fm = getFragmentManager();

		// Must run before onWidget, or the text views would be set to null strings.
		onApiCall(root);
		onWidget(root);
		
		return root;
	}

	@Override
	public void Received(String json, String tag) {
		
	}

	@Override
	public void onApiCall(View root) {
		getData();
	}

	@Override
	public void onWidget(View root) {

		((TextView)root.findViewById(R.id.frag_title_tv)).setText(R.string.frag_tab_event_title);
		title_tx = (TextView)root.findViewById(R.id.title_tx);
		detail_tx = (TextView)root.findViewById(R.id.detail_tx);
		date_tx = (TextView)root.findViewById(R.id.date_tx);
		
		title_tx.setText(title);
		detail_tx.setText(detail);
		date_tx.setText(date);

	}

	/**
	 * Fills title, detail and date with fixed text and does not fetch anything.
	 */
	private void getData()
	{
			
		detail = "이벤트 내용 ... ";
		title = "이벤트 제목 ..."; date = "2013.10.11 - 2013.10.30";		
	}

}
