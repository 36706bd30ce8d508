/*
 * Builds a home-tab screen with a title, one banner image and a grid of apps, filled from two
 * server requests made as the view is created. Each reply comes back through Received with its
 * request tag, is read from the head and body inside resData, and becomes a message on mHandler.
 * handle0 then refreshes the matching widget and counts down mLoadingCount, while handle1 stops
 * the loading dialog at once. The dialog therefore closes after both replies are shown or at the
 * first null or unreadable reply.
 */
package com.brametec.koappstore.tab.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Banner;
import com.brametec.koappstore.common.apicall.PartnerProduct;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.downloader.Download;
import com.brametec.koappstore.tab.home.adapter.AppAdapter;
import com.brametec.koappstore.tab.home.vo.AppInfo;
import com.brametec.koappstore.tab.home.vo.BannerInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Home_Cube extends IFragment implements ICallback
{
	String TAG = getClass().getSimpleName();

	/**
	 * Passes the bundle to setArguments, and nothing in this class reads it back.
	 */
	public static Frag_Tab_Home_Cube newInstance(Bundle aBundle)
	{
		Frag_Tab_Home_Cube f = new Frag_Tab_Home_Cube();
		f.setArguments(aBundle);
		return f;
	}

	private BannerInfo mBannerInfo;
	private ArrayList<AppInfo> mAppData = null;

	/**
	 * Replies still expected before the dialog closes: onCreateView sets it and each handle0 call
	 * lowers it by one.
	 */
	private int mLoadingCount = 0;
	private LoadingDialog mLoadingDialog;

	private ImageView mBannerImage;
	private GridView mAppGridView;
	private AppAdapter mAppAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Must equal the two requests made in onApiCall. A value of 3 would leave the dialog open
		// after both replies, and 1 would close it after the first.
		mLoadingCount = 2;

		mLoadingDialog = new LoadingDialog(getActivity());
		mLoadingDialog.start();

		View root = inflater.inflate(R.layout.frag_tab_home_cube, container, false);
		onWidget(root);
		// Widgets and lists are created before the requests go out, so the objects that Received
		// writes into already exist.
		onApiCall(root);

		return root;
	}

	/**
	 * The last argument of each call is the tag handed back to Received: MT22040000 for the banner
	 * and MT20020000 for the app grid, the values that Received and handle0 branch on.
	 */
	@Override
	public void onApiCall(View root)
	{
		// 배너 조회
		Banner.select(this,
				LocalLanguage.getLocalLanguage(),
				"MT21020000",
				"MT22010000",
				"MT22040000");

		// 큐브 조회
		PartnerProduct.selectAll(this,
				"MT20020000",
				"",
				LocalLanguage.getLocalLanguage(),
				"0",
				"8",
				"MT20020000");
	}

	@Override
	public void onWidget(View root)
	{
		TextView lTitleView = (TextView) root.findViewById(R.id.frag_title_tv);
		lTitleView.setText(getString(R.string.frag_tab_home_cube_title));

		mBannerImage = (ImageView) root.findViewById(R.id.frag_tab_home_cube_image_banner);

		mBannerInfo = new BannerInfo();

		mAppData = new ArrayList<AppInfo>();

		mAppGridView = (GridView) root.findViewById(R.id.frag_tab_home_cube_grid);
		// mAppData is the list handed to the adapter. Received has it refilled on the main thread
		// and handle0 calls notifyDataSetChanged to show it.
		mAppAdapter = new AppAdapter(getActivity(), mAppData, mOnClickProductDetail);
		mAppGridView.setAdapter(mAppAdapter);

	}

	// 상품상세페이지 이동
	View.OnClickListener mOnClickProductDetail = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The clicked cell's tag is cast to AppInfo, so whatever builds the cells must store
			// one there, and its product id goes to the detail page under PRODUCT_ID.
			AppInfo lAppInfo = (AppInfo) v.getTag();
			Bundle lBundle = new Bundle();

			lBundle.putString("PRODUCT_ID", lAppInfo.getProductId());

			_update.pageGoTo("PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL", lBundle);
		}
	};

	@Override
	public void Received(String json, String aTag)
	{
		Log.d(TAG,"Received");
		try
		{
			// A null reply counts as a failure, and handle1 closes the dialog without touching
			// mLoadingCount.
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

				// Replies are told apart by aTag alone. A tag matching neither branch is logged
				// and sends no message, so mLoadingCount is not lowered for it.
				if(aTag.equalsIgnoreCase("MT22040000"))
				{
					JSONArray lJsonBannerList 	= jBody.getJSONArray 	("list");

					// Every item overwrites the bitmap on the single mBannerInfo, so with three
					// items only the third image is shown, and with an empty list the bitmap is
					// left as it was.
					for(int n=0;n<lJsonBannerList.length();n++)
					{
						JSONObject lJsonItem = (JSONObject) lJsonBannerList.get(n);

						mBannerInfo.setBitmapIcon(Download.ImageFromURL("http://appstore-server.example:20091/upload/banner/" + lJsonItem.getString("bannerImage")));
					}

					// obj carries the tag so handle0 knows which widget to refresh.
					sendMessage(0, aTag);
				}
				else if(aTag.equalsIgnoreCase("MT20020000"))
				{
					JSONArray lJsonAppList 	= jBody.getJSONArray 	("list");

					// The apps replace the grid contents on the main thread, just before handle0
					// notifies the grid, so a repeated reply does not append to them.
					final ArrayList<AppInfo> lAppList = new ArrayList<AppInfo>();
					for(int n=0;n<lJsonAppList.length();n++)
					{
						JSONObject lJsonItem = (JSONObject) lJsonAppList.get(n);

						AppInfo lAppInfo = new Gson().fromJson(lJsonItem.toString(), AppInfo.class);

						lAppList.add(lAppInfo);
					}

					mHandler.post(new Runnable() { public void run() { mAppData.clear(); mAppData.addAll(lAppList); } });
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

	private void sendMessage(int aWhat, Object aObj)
	{
		Message m = mHandler.obtainMessage();
		m.what = aWhat;
		m.obj = aObj;
		mHandler.sendMessage(m);
	}

	public static class PlayHandler extends Handler
	{
		WeakReference<Frag_Tab_Home_Cube> mFragment;

		PlayHandler(Frag_Tab_Home_Cube fragment)
		{
			mFragment = new WeakReference<Frag_Tab_Home_Cube>(fragment);
		}

		@Override
		public void handleMessage(Message msg)
		{
			Frag_Tab_Home_Cube fragment = mFragment.get();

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

	/**
	 * Runs once for each successful reply, refreshing the widget named by the tag before lowering
	 * the count.
	 */
	public void handle0(Message msg)
	{
		if(msg.obj.equals("MT22040000"))
		{
			mBannerImage.setImageBitmap(mBannerInfo.getBitmapImage());
		}
		else if(msg.obj.equals("MT20020000"))
		{
			mAppAdapter.notifyDataSetChanged();
		}

		synchronized (this)
		{
			// With the count at 2, the first reply leaves 1 and the dialog open, and the second
			// reaches 0 and stops it, whichever reply comes first.
			if(--mLoadingCount<=0)
			{
				mLoadingDialog.stop();
			}
		}
	}

	/**
	 * The count is left as it is, so a later successful reply still refreshes its widget and stops
	 * the dialog again once the count reaches zero.
	 */
	public void handle1(Message msg)
	{
		mLoadingDialog.stop();
	}
}
