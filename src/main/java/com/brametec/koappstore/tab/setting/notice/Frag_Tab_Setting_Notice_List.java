/*
 * Shows notices ten at a time in a list with a header and a footer that has a more button.
 * onCreateView opens a loading dialog, builds the list in onWidget and sends the first request in
 * onApiCall. The footer button opens a new dialog and sends the next request the same way.
 * Received turns each JSON item into a NoticeInfo with Gson and passes the rows to the UI thread.
 * There RunUiNoticeList adds them to mNoticeData, the list the adapter reads, and closes the
 * dialog. Tapping a title flips that item's selected flag and redraws the list.
 */
package com.brametec.koappstore.tab.setting.notice;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Notice;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.tab.setting.notice.adapter.Notice_Adapter;
import com.brametec.koappstore.tab.setting.notice.vo.NoticeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Notice_List extends IFragment implements ICallback
{
	String TAG = getClass().getSimpleName();
	/**
	 * Page size: it is the count sent with every request and the step by which mItemCur moves.
	 */
	private static final int LIST_ITEM_TERM_COUNT = 10;
	private LoadingDialog mLoadingDialog;

	private ArrayList<NoticeInfo> mNoticeData = null;
	private Notice_Adapter mNoticeAdapter;
	private ListView mNoticeListView;
	
	
	/**
	 * Offset sent with the next request. It advances when a request is sent, not when it is
	 * answered: 0, then 10, then 20. A reply that can't be read takes it back a page.
	 */
	private int mItemCur = 0;
	/**
	 * Replies still awaited before the dialog closes. Each request sets it to 1 and
	 * RunUiNoticeList takes one off, so the first list reply closes the dialog.
	 */
	private int mLoadingCount = 0;
	/**
	 * The activity from onCreate. Received posts to it, since an answer can come after the page is
	 * left and getActivity() returns null.
	 */
	private Activity mContext;

	public static Frag_Tab_Setting_Notice_List newInstance()
	{
		Frag_Tab_Setting_Notice_List f = new Frag_Tab_Setting_Notice_List();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		Log.d(TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View root = null;
        
        mLoadingCount = 1;
		mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.start();
        
		root = inflater.inflate(R.layout.frag_tab_setting_notice_list, container, false);
		onWidget(root);
		onApiCall(root);

		return root;
	}

	@Override
	public void onApiCall(View root)
	{
		// Offset and count go as strings, "0" and "10" on the first call. The same tag string is
		// passed first and last, and Received only reads replies whose tag matches it, ignoring
		// case.
		Notice.selectAll(this, "MT13010000", "", LocalLanguage.getLocalLanguage(), "", "", "", "", "", Integer.toString(mItemCur), Integer.toString(LIST_ITEM_TERM_COUNT), "MT13010000");
		mItemCur += LIST_ITEM_TERM_COUNT;
	}
	
	@Override
	public void onWidget(View root)
	{
		((TextView)root.findViewById(R.id.frag_title_tv)).setText("공지사항");
	
		// The adapter gets this list object itself, so adding to mNoticeData and calling
		// notifyDataSetChanged is how rows reach the screen.
		mNoticeData = new ArrayList<NoticeInfo>();
		mNoticeAdapter = new Notice_Adapter(getActivity(), mNoticeData, mOnClickNoticeTitle);
		mNoticeListView = (ListView)(root.findViewById(R.id.frag_tab_setting_notice_list));
		mNoticeListView.setDivider(null);
		LayoutInflater lInflater = (LayoutInflater)getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		//------- 헤더
		View lHeaderView = lInflater.inflate(R.layout.header_frag_tab_setting_notice_list, null, false);
		// Header and footer are added before setAdapter, because before API 19 ListView throws if
		// addHeaderView comes after the adapter is set.
		mNoticeListView.addHeaderView(lHeaderView);
		//------- 푸터
		View lFooterView = lInflater.inflate(R.layout.footer_frag_tab_setting_notice_list, null, false);
		lFooterView.findViewById(R.id.fotter_frag_tab_setting_notice_more_button_more).setOnClickListener(new mOnClickListMore().setCallBack(this));
		mNoticeListView.addFooterView(lFooterView);
		
		mNoticeListView.setAdapter(mNoticeAdapter);
	}

	@Override
	public void Received(String json, String aTag)
	{
		Log.d(TAG, "Received");
		try
		{
			// A null reply only closes the dialog. The offset stays where onApiCall or the more
			// click moved it.
			if(json == null) 
			{
				mContext.runOnUiThread(new RunUiLoadingClose());
				return;
			}		
			
			JSONObject jObject 		= new JSONObject(json);
			JSONObject full_body 	= jObject.getJSONObject("resData");
			JSONObject head 		= full_body.getJSONObject("head");
			JSONObject body 		= full_body.getJSONObject("body");
			Log.d(TAG, head.toString());
			Log.d(TAG, body.toString());
			Log.d(TAG, "TAG : " + aTag);
			String method = head.getString("method");
			L.d(TAG, method);

			// Replies with any other tag are only logged.
			if(aTag.equalsIgnoreCase("MT13010000") == true)
			{
				JSONArray lJsonNoticeList = body.getJSONArray("list");
				
				// Rows are gathered in a local list, so mNoticeData is changed only on the UI
				// thread in RunUiNoticeList.
				ArrayList<NoticeInfo> lRows = new ArrayList<NoticeInfo>();
				//-- 공지사항 정보저장
				for(int n = 0 ; n < lJsonNoticeList.length() ; n++)
				{
					JSONObject lJsonItem = (JSONObject) lJsonNoticeList.get(n);
					NoticeInfo lNoticeInfo = new Gson().fromJson(lJsonItem.toString(), NoticeInfo.class);
					lRows.add(lNoticeInfo);
				}
				mContext.runOnUiThread(new RunUiNoticeList(lRows));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// A reply that can't be read closes the dialog too, and more asks for that page again.
			mItemCur -= LIST_ITEM_TERM_COUNT;
			mContext.runOnUiThread(new RunUiLoadingClose());
		}

	}
	
	
	private View.OnClickListener mOnClickNoticeTitle = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			 // The adapter stores each row's NoticeInfo as the tag of its title layout, so the
			 // click gets the item without a position. Flipping the flag makes getView show or
			 // hide the body when the list redraws.
			 NoticeInfo lNotice = (NoticeInfo)v.getTag();
			 lNotice.setIsSelected(lNotice.getIsSelected() ? false : true);
			 mNoticeAdapter.notifyDataSetChanged();
		}
	};

	
	
	
	private class RunUiNoticeList implements Runnable
	{
		private ArrayList<NoticeInfo> mRows;

		public RunUiNoticeList(ArrayList<NoticeInfo> aRows)
		{
			mRows = aRows;
		}

		@Override
		public void run()
		{
			// The rows join mNoticeData here, on the UI thread, just before the list is told.
			mNoticeData.addAll(mRows);
			mNoticeAdapter.notifyDataSetChanged();
			synchronized (mLoadingDialog)
			{
				// Every request sets the count to 1. For example, the first page starts at 1, its
				// reply brings it to 0, and the dialog stops.
				if(--mLoadingCount <= 0)
				{
					mLoadingDialog.stop();
				}				
			}
		}		
	}

	
	private class RunUiLoadingClose implements Runnable
	{
		@Override
		public void run()
		{
			// Stops the dialog without changing mLoadingCount or the rows.
			mLoadingDialog.stop();
		}
		
	}
	
	
	
	
	private class mOnClickListMore implements View.OnClickListener
	{
		private ICallback mCallBack = null;

		/**
		 * Returns this so the listener can be built and set in one expression in onWidget.
		 */
		public mOnClickListMore setCallBack(ICallback aCallBack) {
			mCallBack = aCallBack;
			return this;
		}

		@Override
		public void onClick(View v) {
			// Repeats what onCreateView and onApiCall do: a new dialog, the count back to 1, then
			// a request at the current offset. For example, after the first page it asks at 10 and
			// moves the offset to 20.
			mLoadingCount = 1;
			
	        mLoadingDialog = new LoadingDialog(getActivity());
	        mLoadingDialog.start();

			// mCallBack is this fragment, as passed in onWidget.
			Notice.selectAll(mCallBack, "MT13010000", "", LocalLanguage.getLocalLanguage(), "", "", "", "", "", Integer.toString(mItemCur), Integer.toString(LIST_ITEM_TERM_COUNT), "MT13010000");
			mItemCur += LIST_ITEM_TERM_COUNT;
		}
	}	
}
