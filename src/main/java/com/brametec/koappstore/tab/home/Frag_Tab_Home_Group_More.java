/*
 * Shows one home group as a paged app list with a banner pager above it, and loads both from
 * server calls. The group type in the arguments sets the title and picks which product query
 * requestApp sends, ten items at a time from a running offset. Received parses each "resData"
 * reply into BannerInfo or AppInfo objects with downloaded icons. It then posts message 0, or 1 on
 * failure, to a handler that holds the fragment weakly. handle0 rebuilds the banner pager or
 * refreshes the list and lowers a loading count, so the dialog stops only after every expected
 * reply; handle1 stops it at once. Row and banner clicks open the product detail page, and the
 * list footer's more button fetches the next page.
 */
package com.brametec.koappstore.tab.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Banner;
import com.brametec.koappstore.common.apicall.PartnerProduct;
import com.brametec.koappstore.common.apicall.ProductClass;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.downloader.Download;
import com.brametec.koappstore.tab.home.adapter.BannerAdpater;
import com.brametec.koappstore.tab.home.adapter.GroupMore_Adapter;
import com.brametec.koappstore.tab.home.vo.AppInfo;
import com.brametec.koappstore.tab.home.vo.BannerInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Home_Group_More extends IFragment implements ICallback
{
	// 전체 분류 설정을 위한 변수들..
	public static final int GROUP_MORE_RECOMMEND = 1;
	public static final int GROUP_MORE_NEW = 2;
	public static final int GROUP_MORE_BIGSTAR_KID = 3;
	public static final int GROUP_MORE_BIGSTAR_EDU = 4;
	public static final int GROUP_MORE_BIGSTAR_ENTERTAINMENT = 5;

	String TAG = getClass().getSimpleName();

	// 한 번 요청 시 가져오는 리스트 아이템 수_
	private static final int LIST_ITEM_TERM_COUNT = 10;

	// 통신 시 사용될 데이터 변수_
	private Bundle mBundle;
	/**
	 * Set once from the "GROUP_TYPE" argument; only the values 1 to 5 of the GROUP_MORE_ constants
	 * make requestApp send a request.
	 */
	private int mGroupType;
	private ListView mGroupMoreListView;
	private TextView mTextTitle;
	private GroupMore_Adapter mGroupMoreAdapter;
	private BannerAdpater mBannerAdapter;
	private ArrayList<AppInfo> mAppData = null;
	private ArrayList<BannerInfo> mBannerData = null;
	private HashMap<String, String> mCategoryData;
	/**
	 * Offset of the next page sent to the server; requestApp adds LIST_ITEM_TERM_COUNT after each
	 * call, so requests ask from 0, then 10, then 20.
	 */
	private int mItemCur = 0;
	private Context mContext;

	// 배너뷰에 대한 객체를 담는 집합체_
	private ViewPager mBannerPager;
	private LinearLayout mSelectorLayout;

	// 그룹 유형에 따라 제목을 정하고 다음 앱 목록을 요청_
	private void requestApp()
	{
		// The offset is sent as it stands and advanced only after the call, so the first request
		// starts at 0 and leaves mItemCur at 10. A type outside 1 to 5 sets no title and sends
		// nothing.
		if (mGroupType == GROUP_MORE_RECOMMEND)
		{
			mTextTitle.setText(getString(R.string.frag_tab_home_group_title_recommend));
			ProductClass.selectAll(this, "MT04040000", LocalLanguage.getLocalLanguage(), "", Integer.toString(mItemCur), Integer.toString(LIST_ITEM_TERM_COUNT), "APP");
			mItemCur += LIST_ITEM_TERM_COUNT;
		}
		else if (mGroupType == GROUP_MORE_NEW)
		{
			mTextTitle.setText(getString(R.string.frag_tab_home_group_title_new));
			ProductClass.selectAll(this, "MT04010000", LocalLanguage.getLocalLanguage(), "", Integer.toString(mItemCur), Integer.toString(LIST_ITEM_TERM_COUNT), "APP");
			mItemCur += LIST_ITEM_TERM_COUNT;
		}
		else if (mGroupType == GROUP_MORE_BIGSTAR_KID)
		{
			mTextTitle.setText(getString(R.string.frag_tab_home_group_title_kid));
			PartnerProduct.selectAll(this, "MT20010000", "MT20010100", LocalLanguage.getLocalLanguage(), Integer.toString(mItemCur), Integer.toString(LIST_ITEM_TERM_COUNT), "APP");
			mItemCur += LIST_ITEM_TERM_COUNT;
		}
		else if (mGroupType == GROUP_MORE_BIGSTAR_EDU)
		{
			mTextTitle.setText(getString(R.string.frag_tab_home_group_title_edu));
			PartnerProduct.selectAll(this, "MT20010000", "MT20010200", LocalLanguage.getLocalLanguage(), Integer.toString(mItemCur), Integer.toString(LIST_ITEM_TERM_COUNT), "APP");
			mItemCur += LIST_ITEM_TERM_COUNT;
		}
		else if (mGroupType == GROUP_MORE_BIGSTAR_ENTERTAINMENT)
		{
			mTextTitle.setText(getString(R.string.frag_tab_home_group_title_entertainment));
			PartnerProduct.selectAll(this, "MT20010000", "MT20010300", LocalLanguage.getLocalLanguage(), Integer.toString(mItemCur), Integer.toString(LIST_ITEM_TERM_COUNT), "APP");
			mItemCur += LIST_ITEM_TERM_COUNT;
		}
	}

	/**
	 * The bundle should carry an int "GROUP_TYPE"; without it getInt gives 0, which matches no
	 * group, so no app request goes out.
	 */
	public static Frag_Tab_Home_Group_More newInstance(Bundle aBundle)
	{
		Frag_Tab_Home_Group_More f = new Frag_Tab_Home_Group_More();
		f.setArguments(aBundle);
		return f;
	}

	// Loading Dialog
	private int mLoadingCount = 0;
	/**
	 * Counts replies still expected before the dialog stops; handle0 lowers it once per banner or
	 * app reply.
	 */
	private LoadingDialog mLoadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Extra Type 별로 검색할 결과가 다르게 나오도록_
		mBundle = getArguments();
		mGroupType = mBundle.getInt("GROUP_TYPE");

		// Used by handle0 and the more click, which can run after the page has left its activity.
		mContext = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// 어차피 배너와 앱 정보는 따로 받기 때문에 필요 로딩 카운팅을 2로 놓고 시작_
		mLoadingCount = 2;
		mLoadingDialog = new LoadingDialog(getActivity());
		mLoadingDialog.start();

		View root = inflater.inflate(R.layout.frag_tab_home_group_more, container, false);
		
		onWidget(root);
		// onWidget must run first, since the replies fill mBannerData and mAppData and update the
		// views it creates.
		onApiCall(root);
		
		return root;
	}
	
	@Override
	public void onApiCall(View root)
	{
		// 배너 요청 후 앱 목록 요청_
		Banner.select(this, LocalLanguage.getLocalLanguage(), "MT21020000", "MT22010000", "MT22010000");
		requestApp();
	}

	@Override
	public void onWidget(View root)
	{
		mTextTitle = (TextView) root.findViewById(R.id.frag_title_tv);

		// 카테고리 Mapping 하기_
		mCategoryData = new HashMap<String, String>();
		// These code-to-label pairs go to GroupMore_Adapter with the app list; the keys are not
		// the codes requestApp sends.
		mCategoryData.put("MT12120000", "추천앱");
		mCategoryData.put("MT05013400", "신규앱");
		mCategoryData.put("MT05013300", "유아용앱");
		mCategoryData.put("MT05010200", "교육용앱");
		mCategoryData.put("MT05012100", "엔터테인먼트앱");

		// 배너셋_
		mBannerData = new ArrayList<BannerInfo>();

		// 배너의 객체와 ViewPager 정보 연결하기_
		mBannerPager = (ViewPager) root.findViewById(R.id.pager_list_row_tab_home_group_more_banner);
		mSelectorLayout = (LinearLayout) root.findViewById(R.id.layout_list_row_tab_home_group_more_banner_selector);

		// 스크롤 뷰 로우셋_
		mAppData = new ArrayList<AppInfo>();
		// A new view's list is empty, so paging starts again at the first app.
		mItemCur = 0;

		// 아답터 설정_
		mGroupMoreAdapter = new GroupMore_Adapter(getActivity(), mAppData, mCategoryData, mOnClickProductDetail);
		mGroupMoreListView = (ListView) root.findViewById(R.id.list_tab_home_group_more);

		// 리스트뷰에 "더보기" 버튼 달기_
		View lFooterView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_frag_tab_home_group_more_list, null, false);
		// Added before setAdapter; its more button runs mOnClickListMore to fetch the next page.
		lFooterView.findViewById(R.id.fotter_frag_tab_home_group_more_text_list_button_more).setOnClickListener(new mOnClickListMore());
		mGroupMoreListView.addFooterView(lFooterView);

		mGroupMoreListView.setDivider(null);
		mGroupMoreListView.setAdapter(mGroupMoreAdapter);
	}

	// 리스트 로우를 선택할 시 상세페이지를 위한 데이터를 전달_
	private View.OnClickListener mOnClickProductDetail = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The row view's tag must hold the AppInfo it shows; only its product id goes to the
			// detail page.
			AppInfo lAppInfo = (AppInfo) v.getTag();

			// 로우 선택 시 상세보기를 위한 데이터 전달 및 이동_
			Bundle lBundle = new Bundle();
			lBundle.putString("PRODUCT_ID", lAppInfo.getProductId());
			_update.pageGoTo("PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL", lBundle);
		}
	};

	// 배너를 선택할 시 상세페이지로 이동_
	private View.OnClickListener mOnClickBanner = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			BannerInfo lBannerInfo = (BannerInfo) v.getTag();

			// 배너 URL 을 상품 ID 로 전달 및 이동_
			Bundle lBundle = new Bundle();
			lBundle.putString("PRODUCT_ID", lBannerInfo.getBannerUrl());
			_update.pageGoTo("PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL", lBundle);
		}
	};

	// 호출 데이터에 따라 분기_
	@Override
	public void Received(String json, String aTag)
	{
		Log.d(TAG, "Received");

		try
		{
			// A null reply counts as a failure: message 1 stops the dialog without touching the
			// count.
			if (json == null)
				sendMessage(1, "");
			else
			{
				// Every response is expected to wrap a "head" and a "body" object inside
				// "resData". A missing key throws JSONException, which stops the dialog like a
				// null response.
				JSONObject lResDataJsonObject = new JSONObject(json).getJSONObject("resData");
				JSONObject lDataHead = lResDataJsonObject.getJSONObject("head");
				JSONObject lDataBody = lResDataJsonObject.getJSONObject("body");

				Log.d(TAG, lDataHead.toString());
				Log.d(TAG, lDataBody.toString());
				Log.d(TAG, "TAG : " + aTag);

				// 호출 method 로그_
				String lResutl = lDataHead.getString("method");
				L.d(TAG, lResutl);

				// The banner tag equals the last argument onApiCall passes to Banner.select, and
				// "APP" is the last argument of every app query.
				if (aTag.equalsIgnoreCase("MT22010000"))
				{
					JSONArray lJsonBannerList = lDataBody.getJSONArray("list");

					// Clearing first means each banner reply replaces the whole set rather than
					// adding to it.
					mBannerData.clear();
					for (int n = 0; n < lJsonBannerList.length(); n++)
					{
						JSONObject lJsonItem = (JSONObject) lJsonBannerList.get(n);

						BannerInfo lBannerInfo = new Gson().fromJson(lJsonItem.toString(), BannerInfo.class);
						// One download per banner runs here before the handler is told; the file
						// name comes from the item's "bannerImage" field.
						lBannerInfo.setBitmapIcon(Download.ImageFromURL("http://appstore.example:20091/upload/banner/" + lJsonItem.getString("bannerImage")));

						mBannerData.add(lBannerInfo);
					}

					sendMessage(0, aTag);
				}
				else if (aTag.equalsIgnoreCase("APP"))
				{
					JSONArray lJsonAppList = lDataBody.getJSONArray("list");
					// The rows go into mAppData on the main thread, just before handle0 notifies the list.
					final ArrayList<AppInfo> lAppList = new ArrayList<AppInfo>();

					for (int n = 0; n < lJsonAppList.length(); n++)
					{
						JSONObject lJsonItem = (JSONObject) lJsonAppList.get(n);

						AppInfo lAppInfo = new Gson().fromJson(lJsonItem.toString(), AppInfo.class);
						lAppInfo.setBitmapIcon(Download.ImageFromURL("http://appstore.example:20091/upload/product/image/" + lAppInfo.getProductImageList()));

						lAppList.add(lAppInfo);
					}

					// The runnable is queued on the same handler before message 0, so the rows are
					// added before handle0 calls notifyDataSetChanged. Pages are appended, so
					// after two pages the list holds up to 20 rows.
					mHandler.post(new Runnable() { public void run() { mAppData.addAll(lAppList); } });
					sendMessage(0, aTag);
				}
				else
				{
					// An unknown tag sends no message, so the loading count is not lowered for it.
					Log.d(TAG, "Invalid Received Tag : " + aTag);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			sendMessage(1, "");
		}
	}

	// Handler Configs_
	private void sendMessage(int aWhat, Object aObj)
	{
		Message m = mHandler.obtainMessage();
		m.what = aWhat;
		m.obj = aObj;
		mHandler.sendMessage(m);
	}

	/**
	 * Created with the fragment, so it uses the looper of the thread that builds the fragment, and
	 * handle0 and handle1 run there.
	 */
	PlayHandler mHandler = new PlayHandler(this);

	public static class PlayHandler extends Handler
	{
		/**
		 * Held weakly so queued messages do not keep the fragment alive; once it is collected,
		 * messages are dropped.
		 */
		WeakReference<Frag_Tab_Home_Group_More> mFragment;

		PlayHandler(Frag_Tab_Home_Group_More fragment)
		{
			mFragment = new WeakReference<Frag_Tab_Home_Group_More>(fragment);
		}

		@Override
		public void handleMessage(Message msg)
		{
			Frag_Tab_Home_Group_More fragment = mFragment.get();

			if (fragment != null)
			{
				switch (msg.what)
				{
					case 0:
						fragment.handle0(msg);
						break;
					case 1:
						fragment.handle1(msg);
						break;
				}
			}
		}
	}

	public void handle0(Message msg)
	{
		if (msg.obj.equals("MT22010000"))
		{
			// 이전 데이터를 삭제_
			mSelectorLayout.removeAllViews();

			// 배너 Selector 설정하기_
			for (int n = 0; n < mBannerData.size(); n++)
			{
				// One indicator view is added per banner, so three banners give three selector
				// images, and BannerAdpater gets the layout that holds them.
				ImageView lImageView = new ImageView(mContext);
				lImageView.setLayoutParams(new LinearLayout.LayoutParams(30, 30));

				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams.leftMargin = 10;
				lParams.rightMargin = 10;
				// This replaces the 30 by 30 params set above, leaving a wrap-content view with 10
				// pixel margins on each side.
				lImageView.setLayoutParams(lParams);

				mSelectorLayout.addView(lImageView);
			}

			mBannerAdapter = new BannerAdpater(mContext, mBannerData, mSelectorLayout, mOnClickBanner);
			mBannerPager.setAdapter(mBannerAdapter);
			mBannerPager.setCurrentItem(0);
		}
		else if (msg.obj.equals("APP"))
		{
			mGroupMoreAdapter.notifyDataSetChanged();
		}

		synchronized (this)
		{
			// Each success lowers the count once: from onCreateView's 2, the banner reply leaves 1
			// and the first app page 0, which stops the dialog.
			if (--mLoadingCount <= 0)
			{
				mLoadingDialog.stop();
			}
		}
	}

	public void handle1(Message msg)
	{
		// A failure stops the dialog whatever the count, and mItemCur keeps the offset already
		// advanced for the failed page.
		mLoadingDialog.stop();
	}

	private class mOnClickListMore implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Only one app reply follows, so the count is 1; the new dialog replaces the field, so
			// handle0 or handle1 stops this one.
			mLoadingCount = 1;
			mLoadingDialog = new LoadingDialog(mContext);
			mLoadingDialog.start();

			// Sends the current offset, 10 after the first page, and sets the title again.
			requestApp();
		}

	}
}
