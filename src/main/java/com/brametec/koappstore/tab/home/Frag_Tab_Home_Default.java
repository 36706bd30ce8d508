/*
 * Builds the default home-tab screen: a paged banner with a row of selector dots, plus four
 * horizontal app rows, each with a more button. onCreateView shows a loading dialog and sends five
 * tagged server requests. Received reads each reply from the head and body inside resData, fills
 * the list belonging to its tag, and posts a message to mHandler. handle0 refreshes the matching
 * view and counts down mLoadingCount until the dialog stops, while handle1 stops it on a null or
 * unreadable reply. Clicks on apps and banners open the product detail page with a product id, and
 * the more buttons open other home pages.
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
import com.brametec.koappstore.common.view.HorizontalListView;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.downloader.Download;
import com.brametec.koappstore.tab.home.adapter.AppAdapter;
import com.brametec.koappstore.tab.home.adapter.BannerAdpater;
import com.brametec.koappstore.tab.home.vo.AppInfo;
import com.brametec.koappstore.tab.home.vo.BannerInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Home_Default extends IFragment implements ICallback
{
	String TAG = getClass().getSimpleName();

	/**
	 * Hands the bundle to setArguments, and nothing in this class reads it back.
	 */
	public static Frag_Tab_Home_Default newInstance(Bundle aBundle)
	{
		Frag_Tab_Home_Default f = new Frag_Tab_Home_Default();
		f.setArguments(aBundle);
		return f;
	}

	/**
	 * Set from getActivity in onCreate, which runs before onCreateView, so it is ready when
	 * onWidget builds the adapters and handle0 builds the selector dots.
	 */
	private Context mContext;

	private LoadingDialog mLoadingDialog;

	/**
	 * Null until onWidget puts one blank BannerInfo in it, which the first banner reply clears
	 * away.
	 */
	private ArrayList<BannerInfo> mBannerData = null;
	/**
	 * Backs screen rows 1 to 4. Each list is shared with its AppAdapter and refilled by the reply
	 * with the matching tag.
	 */
	private ArrayList<AppInfo> mAppData1;
	private ArrayList<AppInfo> mAppData2;
	private ArrayList<AppInfo> mAppData3;
	private ArrayList<AppInfo> mAppData4;

	/**
	 * Replies still expected before the dialog closes: set in onCreateView and lowered once per
	 * successful reply in handle0.
	 */
	private int mLoadingCount = 0;

	private HorizontalListView mAppListView1;
	private HorizontalListView mAppListView2;
	private HorizontalListView mAppListView3;
	private HorizontalListView mAppListView4;
	private ViewPager mBannerPager;

	private AppAdapter mAppAdapter1;
	private AppAdapter mAppAdapter2;
	private AppAdapter mAppAdapter3;
	private AppAdapter mAppAdapter4;
	private BannerAdpater mBannerAdapter;

	private LinearLayout mSelectorLayout;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mContext  = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Five matches the five requests in onApiCall. Adding or removing a request without
		// changing this leaves the dialog open too long or closes it before every row is filled.
		mLoadingCount = 5;
		mLoadingDialog = new LoadingDialog(getActivity());
		mLoadingDialog.start();

		View root = inflater.inflate(R.layout.frag_tab_home_default, container, false);
		onWidget(root);
		// onWidget must run first because it creates mBannerData and the four lists that Received
		// fills.
		onApiCall(root);

		return root;
	}

	/**
	 * The last argument of each call is its tag, which Received and handle0 branch on: MT22010000
	 * for the banner, MT20010000 and MT20020000 for rows 1 and 2, and MT04040000 and MT04010000
	 * for rows 3 and 4.
	 */
	@Override
	public void onApiCall(View root)
	{
		// 배너 조회
		Banner.select(this,
				LocalLanguage.getLocalLanguage(),
				"MT21020000",
				"MT22010000",
				"MT22010000");

		// 상품 목록 1 조회
		PartnerProduct.selectAll(this,
				"MT20010000",
				"",
				LocalLanguage.getLocalLanguage(),
				"0",
				"8",
				"MT20010000");

		// 상품 목록 2 조회
		PartnerProduct.selectAll(this,
				"MT20020000",
				"",
				LocalLanguage.getLocalLanguage(),
				"0",
				"8",
				"MT20020000");

		// 그룹1 조회
		ProductClass.selectAll(this,
				"MT04040000",
				LocalLanguage.getLocalLanguage(),
				"",
				"0",
				"8",
				"MT04040000");

		// 그룹2 조회
		ProductClass.selectAll(this,
				"MT04010000",
				LocalLanguage.getLocalLanguage(),
				"",
				"0",
				"8",
				"MT04010000");

	}

	@Override
	public void onWidget(View root)
	{
		TextView lTitleView = (TextView) root.findViewById(R.id.frag_title_tv);
		lTitleView.setText(getString(R.string.frag_tab_home_default_title));

		// The one empty BannerInfo stays in the list until the banner reply replaces it, and the
		// pager gets no adapter until handle0 handles that reply.
		mBannerData = new ArrayList<BannerInfo>();
		mBannerData.add(new BannerInfo());

		mBannerPager = (ViewPager)root.findViewById(R.id.frag_tab_home_default_pager_banner);
		mSelectorLayout = (LinearLayout) root.findViewById(R.id.layout_list_row_tab_home_default_banner_selector);

		mAppData1 = new ArrayList<AppInfo>();
		mAppListView1 = (HorizontalListView) root.findViewById(R.id.list_tab_home_default_app_1);
		mAppAdapter1 = new AppAdapter(mContext, mAppData1, mOnClickProductDetail);
		mAppListView1.setAdapter(mAppAdapter1);
		// All four more buttons share mOnClickGroupMore, which tells them apart by view id.
		root.findViewById(R.id.frag_tab_home_default_image_more_1).setOnClickListener(mOnClickGroupMore);

		mAppData2 = new ArrayList<AppInfo>();
		mAppListView2 = (HorizontalListView) root.findViewById(R.id.list_tab_home_default_app_2);
		mAppAdapter2 = new AppAdapter(mContext, mAppData2, mOnClickProductDetail);
		mAppListView2.setAdapter(mAppAdapter2);
		root.findViewById(R.id.frag_tab_home_default_image_more_2).setOnClickListener(mOnClickGroupMore);

		mAppData3 = new ArrayList<AppInfo>();
		mAppListView3 = (HorizontalListView) root.findViewById(R.id.list_tab_home_default_app_3);
		mAppAdapter3 = new AppAdapter(mContext, mAppData3, mOnClickProductDetail);
		mAppListView3.setAdapter(mAppAdapter3);
		root.findViewById(R.id.frag_tab_home_default_image_more_3).setOnClickListener(mOnClickGroupMore);

		mAppData4 = new ArrayList<AppInfo>();
		mAppListView4 = (HorizontalListView) root.findViewById(R.id.list_tab_home_default_app_4);
		mAppAdapter4 = new AppAdapter(mContext, mAppData4, mOnClickProductDetail);
		mAppListView4.setAdapter(mAppAdapter4);
		root.findViewById(R.id.frag_tab_home_default_image_more_4).setOnClickListener(mOnClickGroupMore);
	}

	// 그룹더보기 화면 이동
	View.OnClickListener mOnClickGroupMore = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Rows 1 and 2 open their own pages with no bundle. Rows 3 and 4 both open the
			// group-more page and differ only in the GROUP_TYPE constant taken from
			// Frag_Tab_Home_Group_More.
			switch (v.getId())
			{
				// 빅스타페이지로이동
				case R.id.frag_tab_home_default_image_more_1:
					_update.pageGoTo("PAGE_FRAG_TAB_HOME_BIGSTAR", null);
					break;

				// 큐브페이지로이동
				case R.id.frag_tab_home_default_image_more_2:
					_update.pageGoTo("PAGE_FRAG_TAB_HOME_CUBE", null);
					break;

				case R.id.frag_tab_home_default_image_more_3:
				{
					// The braces around this case and the next give each its own scope, so both
					// can declare lBundle.
					Bundle lBundle = new Bundle();
					lBundle.putInt("GROUP_TYPE", Frag_Tab_Home_Group_More.GROUP_MORE_RECOMMEND);
					_update.pageGoTo("PAGE_FRAG_TAB_HOME_GROUP_MORE", lBundle);
				}
				break;

				case R.id.frag_tab_home_default_image_more_4:
				{
					Bundle lBundle = new Bundle();
					lBundle.putInt("GROUP_TYPE", Frag_Tab_Home_Group_More.GROUP_MORE_NEW);
					_update.pageGoTo("PAGE_FRAG_TAB_HOME_GROUP_MORE", lBundle);
				}
				break;
			}
		}
	};

	// 상품상세페이지 이동
	View.OnClickListener mOnClickProductDetail = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The item view's tag is cast to AppInfo, so each row cell must carry one, and its
			// product id is passed under PRODUCT_ID.
			AppInfo lAppInfo = (AppInfo) v.getTag();
			Bundle lBundle = new Bundle();

			lBundle.putString("PRODUCT_ID", lAppInfo.getProductId());

			_update.pageGoTo("PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL", lBundle);
		}
	};

	// 배너 클릭 시 상품상세페이지 이동 listener
	private View.OnClickListener mOnClickBanner = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			// The banner view's tag must be a BannerInfo, and the value sent as PRODUCT_ID is its
			// banner URL field, passed unchanged.
			BannerInfo lBannerInfo = (BannerInfo) v.getTag();
			Bundle lBundle = new Bundle();

			lBundle.putString("PRODUCT_ID", lBannerInfo.getBannerUrl());

			_update.pageGoTo("PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL", lBundle);
		}
	};

	@Override
	public void Received(String json, String aTag)
	{
		Log.d(TAG,"Received");
		try
		{
			// A null reply goes to handle1, which stops the dialog without lowering mLoadingCount.
			if(json == null)
			{
				sendMessage(1, "");
			}
			else
			{
				JSONObject jReceiveData 	= new JSONObject(json);
				JSONObject jResultData		= jReceiveData.getJSONObject			("resData");

				JSONObject jHead 			= jResultData.getJSONObject			    ("head");
				JSONObject jBody			= jResultData.getJSONObject				("body");

				Log.d(TAG, jHead.toString());
				Log.d(TAG, jBody.toString());

				Log.d(TAG, "TAG : " + aTag);

				String sMethod = jHead.getString("method");

				L.d(TAG, sMethod);

				// The kind of reply is decided by aTag alone. A tag that matches no branch is
				// logged and sends no message, so mLoadingCount is not lowered for it.
				if(aTag.equalsIgnoreCase("MT22010000"))
				{
					JSONArray lJsonBannerList 	= jBody.getJSONArray 	("list");

					// Clearing first drops the placeholder from onWidget and any earlier banners,
					// so with an empty list no selector dots are built.
					mBannerData.clear();
					for(int n=0;n<lJsonBannerList.length();n++)
					{
						JSONObject lJsonItem = (JSONObject) lJsonBannerList.get(n);

						BannerInfo lBannerInfo = new Gson().fromJson(lJsonItem.toString(), BannerInfo.class);
						// Each banner's image is fetched and set on it inside this loop, one
						// download per banner, before the message is sent.
						lBannerInfo.setBitmapIcon(Download.ImageFromURL("http://appstore-server.example:20091/upload/banner/" + lBannerInfo.getBannerImage()));

						mBannerData.add(lBannerInfo);
					}

					// obj is the tag, which handle0 compares to pick the view to refresh.
					sendMessage(0, aTag);
				}
				else if(aTag.equalsIgnoreCase("MT20010000"))
				{
					JSONArray lJsonAppList 	= jBody.getJSONArray 	("list");

					// Each list is cleared and refilled on the main thread, just before handle0
					// notifies it, so a repeated reply replaces its row instead of appending to it.
					final ArrayList<AppInfo> lAppList = new ArrayList<AppInfo>();
					for(int n=0;n<lJsonAppList.length();n++)
					{
						JSONObject lJsonItem = (JSONObject) lJsonAppList.get(n);
						AppInfo lAppInfo = new Gson().fromJson(lJsonItem.toString(), AppInfo.class);

						lAppList.add(lAppInfo);
					}

					mHandler.post(new Runnable() { public void run() { mAppData1.clear(); mAppData1.addAll(lAppList); } });
					sendMessage(0, aTag);
				}
				else if(aTag.equalsIgnoreCase("MT20020000"))
				{
					JSONArray lJsonAppList 	= jBody.getJSONArray 	("list");

					final ArrayList<AppInfo> lAppList = new ArrayList<AppInfo>();
					for(int n=0;n<lJsonAppList.length();n++)
					{
						JSONObject lJsonItem = (JSONObject) lJsonAppList.get(n);
						AppInfo lAppInfo = new Gson().fromJson(lJsonItem.toString(), AppInfo.class);

						lAppList.add(lAppInfo);
					}

					mHandler.post(new Runnable() { public void run() { mAppData2.clear(); mAppData2.addAll(lAppList); } });
					sendMessage(0, aTag);
				}
				else if(aTag.equalsIgnoreCase("MT04040000"))
				{
					JSONArray lJsonAppList 	= jBody.getJSONArray 	("list");

					final ArrayList<AppInfo> lAppList = new ArrayList<AppInfo>();
					for(int n=0;n<lJsonAppList.length();n++)
					{
						JSONObject lJsonItem = (JSONObject) lJsonAppList.get(n);
						AppInfo lAppInfo = new Gson().fromJson(lJsonItem.toString(), AppInfo.class);

						lAppList.add(lAppInfo);
					}

					// Row 3 comes from a ProductClass request but is parsed into the same AppInfo
					// type as the partner rows, so one adapter class serves all four.
					mHandler.post(new Runnable() { public void run() { mAppData3.clear(); mAppData3.addAll(lAppList); } });
					sendMessage(0, aTag);
				}
				else if(aTag.equalsIgnoreCase("MT04010000"))
				{
					JSONArray lJsonAppList 	= jBody.getJSONArray 	("list");

					final ArrayList<AppInfo> lAppList = new ArrayList<AppInfo>();
					for(int n=0;n<lJsonAppList.length();n++)
					{
						JSONObject lJsonItem = (JSONObject) lJsonAppList.get(n);
						AppInfo lAppInfo = new Gson().fromJson(lJsonItem.toString(), AppInfo.class);

						lAppList.add(lAppInfo);
					}

					mHandler.post(new Runnable() { public void run() { mAppData4.clear(); mAppData4.addAll(lAppList); } });
					sendMessage(0, aTag);
				}
				else
				{
					Log.d(TAG, "Invalid Received Tag : " + aTag);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Like a null body, a reply that cannot be read stops the dialog.
			sendMessage(1, "");
		}
	}

	/**
	 * Holds the fragment only through a weak reference, so once the fragment is collected
	 * handleMessage finds null and drops the message.
	 */
	PlayHandler mHandler = new PlayHandler(this);

	/**
	 * A what of 0 means a reply was read and obj names its tag. A what of 1 means failure and obj
	 * is unused.
	 */
	private void sendMessage(int aWhat, Object aObj)
	{
		Message m = mHandler.obtainMessage();
		m.what = aWhat;
		m.obj = aObj;
		mHandler.sendMessage(m);
	}

	public static class PlayHandler extends Handler
	{
		WeakReference<Frag_Tab_Home_Default> mFragment;

		PlayHandler(Frag_Tab_Home_Default fragment)
		{
			mFragment = new WeakReference<Frag_Tab_Home_Default>(fragment);
		}

		@Override
		public void handleMessage(Message msg)
		{
			Frag_Tab_Home_Default fragment = mFragment.get();

			if(fragment != null)
			{
				switch(msg.what)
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
		// Clears the old dots, builds one dot per banner, then makes a new BannerAdpater over
		// mBannerData and the dot layout, so a repeated banner reply rebuilds both.
		if(msg.obj.equals("MT22010000"))
		{
			mSelectorLayout.removeAllViews();
			for(int n=0;n<mBannerData.size();n++)
			{
				ImageView lImageView = new ImageView(mContext);
				lImageView.setLayoutParams(new LinearLayout.LayoutParams(30, 30));

				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams.leftMargin	= 10;
				lParams.rightMargin = 10;

				// This replaces the 30 by 30 params set just above, so each dot sizes to its
				// content with 10 pixels of margin on each side.
				lImageView.setLayoutParams(lParams);

				mSelectorLayout.addView(lImageView);
			}

			mBannerAdapter = new BannerAdpater(mContext, mBannerData, mSelectorLayout, mOnClickBanner);
			mBannerPager.setAdapter(mBannerAdapter);
		}

		else if(msg.obj.equals("MT20010000"))
		{
			// Redraws row 1 from mAppData1, which the Runnable posted ahead of this message has
			// already refilled.
			mAppAdapter1.notifyDataSetChanged();
		}
		else if(msg.obj.equals("MT20020000"))
		{
			mAppAdapter2.notifyDataSetChanged();
		}
		else if(msg.obj.equals("MT04040000"))
		{
			mAppAdapter3.notifyDataSetChanged();
		}
		else if(msg.obj.equals("MT04010000"))
		{
			mAppAdapter4.notifyDataSetChanged();
		}

		synchronized (mLoadingDialog)
		{
			// With five replies the count runs 5, 4, 3, 2, 1, 0, so the fifth successful reply
			// stops the dialog, whatever order the replies arrive in.
			if(--mLoadingCount <= 0)
			{
				mLoadingDialog.stop();
			}
		}
	}

	public void handle1(Message msg)
	{
		// Stops the dialog at the first failure without touching the count, so later successful
		// replies still refresh their rows.
		mLoadingDialog.stop();
	}
}
