/*
 * Shows the event tab's list of events and opens the detail page when a row is clicked.
 * onCreateView fills event_List through getData and then onWidget attaches an Event_Adapter over
 * that same list. The list, its click listener and eventVo all go to the adapter. A click whose
 * view id is event_rel asks the parent, through _update, for the detail page.
 */
package com.brametec.koappstore.tab.event;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.tab.event.adapter.Event_Adapter;
import com.brametec.koappstore.tab.event.vo.EventVO;

import java.util.ArrayList;

public class Frag_Tab_Event_Main extends IFragment implements ICallback{

	String TAG = getClass().getSimpleName();
	FragmentManager _fm;
	
	private ImageButton progress_event_ibtn, last_event_ibtn;
	private ListView list;
	private Event_Adapter eventAdapter = null;
	/**
	 * Kept across view recreation and handed to the adapter by reference, so getData must fill it
	 * before onWidget builds the adapter.
	 */
	private ArrayList<EventVO> event_List = new ArrayList<EventVO>();
	private EventVO eventVo = new EventVO();
	

	public static Frag_Tab_Event_Main newInstance()
	{
		Frag_Tab_Event_Main f = new Frag_Tab_Event_Main();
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
		View root = inflater.inflate(R.layout.frag_tab_event_main,container,false);
		_fm = getFragmentManager();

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

		progress_event_ibtn = (ImageButton)root.findViewById(R.id.progress_event_ibtn);
		last_event_ibtn = (ImageButton)root.findViewById(R.id.last_event_ibtn);
		list = (ListView)root.findViewById(R.id.event_list);
		
		eventAdapter = new Event_Adapter(getActivity(),event_List,onItemLayClickEvent,eventVo);
		list.setAdapter(eventAdapter);
	}
	/**
	 * Only clicks from a view with id event_rel lead anywhere; any other view id is ignored.
	 */
	View.OnClickListener onItemLayClickEvent = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.event_rel:
				Log.d(TAG,"rl click");
				// Passes no arguments, so the detail page receives nothing about the clicked
				// event.
				_update.pageGoTo(Frag_Tab_Event_Controller.PGAE_FRAG_TAB_EVENT_DETAIL, null);
				break;
			}

		}
	};
	private void getData(){
		// Clearing first stops a recreated view from adding a second set of rows to the list kept
		// on the fragment.
		event_List.clear();
		// Builds exactly five events with ids "0" to "4". Each title and description ends in its
		// index, and all share one date range.
		for(int i=0;i<5;i++)
		{
			EventVO vo = new EventVO();
			vo.setEvent_id(i+"");
			vo.setDetail_title("이벤트 내용 ... "+i); vo.setTitle("이벤트 제목 ..."+i); vo.setDate("2013.10.11 - 2013.10.30");
			
			event_List.add(vo);		
		}
	}
}
