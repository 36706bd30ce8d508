/*
 * Builds a home page with a banner pager and three horizontal app lists, fills them from four
 * server requests, and shows a loading dialog until they finish. onCreateView sets a countdown of
 * four, one per request made in onApiCall, and Received parses each JSON response by its tag.
 * Parsed data reaches the UI through a PlayHandler: app lists are swapped in by a posted Runnable,
 * then a PLAY_RESPONSE message carrying the tag refreshes the matching view and counts down, while
 * PLAY_FAILED stops the dialog at once. Clicks on apps, banners and the more buttons call
 * _update.pageGoTo with one of the controller's page names and a Bundle.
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
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.view.CustomFont;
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

public class Frag_Tab_Home_Bigstar extends IFragment implements ICallback
{
    /**
     * Both codes are posted from Received. PLAY_RESPONSE (0) carries the tag of a parsed response,
     * and PLAY_FAILED (1) is sent for a null or unreadable response.
     */
    private static final int PLAY_RESPONSE = 0;
    private static final int PLAY_FAILED = 1;
	String TAG = getClass().getSimpleName();
    private Context mContext;
	private ViewPager mBannerPager;
    private LinearLayout mSelectorLayout;
    private ArrayList<BannerInfo> mBannerData = null;
    private BannerAdpater mBannerAdapter;

    private HorizontalListView mAppListView1;
    private ArrayList<AppInfo> mAppData1 = null;
    private AppAdapter mAppAdapter1;

    private HorizontalListView mAppListView2;
    private ArrayList<AppInfo> mAppData2 = null;
    private AppAdapter mAppAdapter2;

    private HorizontalListView mAppListView3;
    private ArrayList<AppInfo> mAppData3 = null;
    private AppAdapter mAppAdapter3;

    private LoadingDialog mLoadingDialog;
    /**
     * Responses still awaited; set in onCreateView and lowered in handle0, and the dialog stops
     * when it reaches zero or below.
     */
    private int mLoadingCount = 0;

	public static Frag_Tab_Home_Bigstar newInstance(Bundle aBundle)
	{
	    Frag_Tab_Home_Bigstar f = new Frag_Tab_Home_Bigstar();
		f.setArguments(aBundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        // Four matches the four requests in onApiCall; the count and the dialog must exist before
        // the requests go out, because handle0 locks on mLoadingDialog and counts down from this
        // value.
        mLoadingCount = 4;
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.start();
        View root  = inflater.inflate(R.layout.frag_tab_home_bigstar, container,false);
		// onWidget runs first so the lists, adapters and pager exist before any response is
		// handled.
		onWidget(root);
		onApiCall(root);
		
		return root;
	}
	
	@Override
	public void onApiCall(View root)
	{
	    // Each call passes this fragment as the callback, so every response arrives in Received;
	    // the last argument of each call is one of the four tags that Received and handle0 branch
	    // on.
	    Banner.select(this, LocalLanguage.getLocalLanguage(), "MT21020000", "MT22030000", "MT22010000");

	    // The three product calls share the first code and the "0", "8" pair, and differ only in
	    // the group code, which is repeated as the last argument.
	    PartnerProduct.selectAll(this, "MT20010000", "MT20010100", LocalLanguage.getLocalLanguage(), "0", "8", "MT20010100");
        PartnerProduct.selectAll(this, "MT20010000", "MT20010200", LocalLanguage.getLocalLanguage(), "0", "8", "MT20010200");
        PartnerProduct.selectAll(this, "MT20010000", "MT20010300", LocalLanguage.getLocalLanguage(), "0", "8", "MT20010300");
	}

	@Override
	public void onWidget(View root)
	{
	    TextView lTitleView = CustomFont.CreateTextView(getActivity(), root, R.id.frag_title_tv, CustomFont.STYLE_BOLD);
	    lTitleView.setText(getString(R.string.frag_tab_home_bigstar_title));

	    // Each list object is created here once; Received and the posted Runnables only clear and
	    // refill it, so the adapters keep reading the same list.
	    mBannerData = new ArrayList<BannerInfo>();
	    mBannerPager = (ViewPager)root.findViewById(R.id.frag_tab_home_bigstar_pager_banner);
        mSelectorLayout = (LinearLayout)root.findViewById(R.id.layout_list_row_tab_home_bigstar_banner_selector);

        mAppData1 = new ArrayList<AppInfo>();
        mAppListView1  = (HorizontalListView) root.findViewById(R.id.list_tab_home_bigstar_app_1);
        mAppAdapter1 = new AppAdapter(getActivity(), mAppData1, mOnClickProductDetail);
        mAppListView1.setAdapter(mAppAdapter1);
        // All three more buttons share one listener, which tells them apart by view id.
        root.findViewById(R.id.frag_tab_home_bigstar_image_more_1).setOnClickListener(mOnClickGroupMore);

        mAppData2 = new ArrayList<AppInfo>();
        mAppListView2  = (HorizontalListView) root.findViewById(R.id.list_tab_home_bigstar_app_2);
        mAppAdapter2 = new AppAdapter(getActivity(), mAppData2, mOnClickProductDetail);
        mAppListView2.setAdapter(mAppAdapter2);
        root.findViewById(R.id.frag_tab_home_bigstar_image_more_2).setOnClickListener(mOnClickGroupMore);

        mAppData3 = new ArrayList<AppInfo>();
        mAppListView3  = (HorizontalListView) root.findViewById(R.id.list_tab_home_bigstar_app_3);
        mAppAdapter3 = new AppAdapter(getActivity(), mAppData3, mOnClickProductDetail);
        mAppListView3.setAdapter(mAppAdapter3);
        root.findViewById(R.id.frag_tab_home_bigstar_image_more_3).setOnClickListener(mOnClickGroupMore);
	}
	
	View.OnClickListener mOnClickGroupMore = new View.OnClickListener() {
        @Override
        public void onClick(View v) 
        {
            Bundle lBundle = new Bundle();
            switch(v.getId())
            {
                case R.id.frag_tab_home_bigstar_image_more_1:
                    lBundle.putInt("GROUP_TYPE", Frag_Tab_Home_Group_More.GROUP_MORE_BIGSTAR_KID);
                    break;
                case R.id.frag_tab_home_bigstar_image_more_2:
                    lBundle.putInt("GROUP_TYPE", Frag_Tab_Home_Group_More.GROUP_MORE_BIGSTAR_EDU);
                    break;
                case R.id.frag_tab_home_bigstar_image_more_3:
                    lBundle.putInt("GROUP_TYPE", Frag_Tab_Home_Group_More.GROUP_MORE_BIGSTAR_ENTERTAINMENT);
                    break;
                default:
                    // An unknown id falls back to the kid group, the same as the first button.
                    lBundle.putInt("GROUP_TYPE", Frag_Tab_Home_Group_More.GROUP_MORE_BIGSTAR_KID);
                    break;
            }
            
            // The chosen group goes under the key GROUP_TYPE for the group-more page.
            Frag_Tab_Home_Bigstar.this._update.pageGoTo(Frag_Tab_Home_Controller.PAGE_FRAG_TAB_HOME_GROUP_MORE, lBundle);
        }
    };
    
    private View.OnClickListener mOnClickProductDetail =  new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Relies on the clicked view's tag being an AppInfo; only its product id is passed on,
            // under PRODUCT_ID.
            AppInfo lAppInfo = (AppInfo) v.getTag();
            Bundle lBundle = new Bundle();
            lBundle.putString("PRODUCT_ID", lAppInfo.getProductId());
            Frag_Tab_Home_Bigstar.this._update.pageGoTo(Frag_Tab_Home_Controller.PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL, lBundle);
        }
    };

    private View.OnClickListener mOnClickBanner =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BannerInfo lBannerInfo = (BannerInfo) v.getTag();
            Bundle lBundle = new Bundle();
            // The banner's URL value is sent under the same PRODUCT_ID key, so a banner opens the
            // product detail page just as an app does.
            lBundle.putString("PRODUCT_ID", lBannerInfo.getBannerUrl());
            Frag_Tab_Home_Bigstar.this._update.pageGoTo(Frag_Tab_Home_Controller.PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL, lBundle);
        }
    };
    
    /**
     * Wraps a code and a payload in a message from mHandler's pool and queues it, so handle0 or
     * handle1 runs on the handler's thread in the order the messages were sent.
     */
    private void sendMessage(int aWhat, Object aObj)
    {
        Message m = mHandler.obtainMessage();
        m.what = aWhat;
        m.obj = aObj;
        mHandler.sendMessage(m);
    }

    @Override
    public void Received(String json,String aTag)
    {
        Log.d(TAG, "Received");
        try
        {
            // A null response counts as a failure: the dialog stops without any countdown.
            if(json == null)
            {
                sendMessage(PLAY_FAILED, "");
            }
            else
            {
                // Every response must carry resData with head and body objects and a method string
                // in head; any missing key throws JSONException and ends in PLAY_FAILED.
                JSONObject jsonObject = new JSONObject(json);
                JSONObject result = jsonObject.getJSONObject("resData");
                JSONObject head = result.getJSONObject("head");
                JSONObject body = result.getJSONObject("body");
                Log.d(TAG, head.toString());
                Log.d(TAG, body.toString());
                Log.d(TAG, "TAG : " + aTag);
                String method = head.getString("method");
                L.d(TAG, method);
                
                if (aTag.equalsIgnoreCase("MT22010000")) 
                {
                    // update banner list
                    JSONArray lJsonBannerList = body.getJSONArray("list");
                    
                    // Unlike the app lists, the banner list is cleared and refilled right here,
                    // and each banner's bitmap comes from Download.ImageFromURL, called with the
                    // upload path plus the item's bannerImage, all before the message is sent.
                    mBannerData.clear();
                    for (int n = 0; n < lJsonBannerList.length(); n++) {
                        JSONObject lJsonItem = (JSONObject) lJsonBannerList.get(n);
                        BannerInfo lBannerInfo = new Gson().fromJson(lJsonItem.toString(), BannerInfo.class);
                        lBannerInfo.setBitmapIcon(Download.ImageFromURL("http://images.example:20091/upload/banner/" + lJsonItem.getString("bannerImage")));
                        mBannerData.add(lBannerInfo);
                    }
                    sendMessage(PLAY_RESPONSE, aTag);
                }
                else if (aTag.equalsIgnoreCase("MT20010100")) 
                {
                    // update Group1 list
                    JSONArray lJsonAppList = body.getJSONArray("list");
                    
                    // Replaced on the main thread, just before handle0 notifies the list.
                    final ArrayList<AppInfo> lAppList = new ArrayList<AppInfo>();
                    // Items are parsed into a local list first; the shared mAppData1 is only
                    // touched inside the posted Runnable.
                    for (int n = 0; n < lJsonAppList.length(); n++) {
                        JSONObject lJsonItem = (JSONObject) lJsonAppList.get(n);
                        AppInfo lAppInfo = new Gson().fromJson(lJsonItem.toString(), AppInfo.class);
                        lAppList.add(lAppInfo);
                    }
                    // Both the Runnable and the message go to mHandler's queue with no delay and
                    // run in the order queued, which is what makes the replacement happen before
                    // the notify.
                    mHandler.post(new Runnable() { public void run() { mAppData1.clear(); mAppData1.addAll(lAppList); } });
                    sendMessage(PLAY_RESPONSE, aTag);
                }
                else if (aTag.equalsIgnoreCase("MT20010200")) 
                {
                    // update Group2 list
                    JSONArray lJsonAppList = body.getJSONArray("list");
                    
                    final ArrayList<AppInfo> lAppList = new ArrayList<AppInfo>();
                    for (int n = 0; n < lJsonAppList.length(); n++) {
                        JSONObject lJsonItem = (JSONObject) lJsonAppList.get(n);
                        AppInfo lAppInfo = new Gson().fromJson(lJsonItem.toString(), AppInfo.class);
                        lAppList.add(lAppInfo);
                    }
                    // Same parse-then-post pattern as the first group, here for mAppData2 and
                    // mAppAdapter2.
                    mHandler.post(new Runnable() { public void run() { mAppData2.clear(); mAppData2.addAll(lAppList); } });
                    sendMessage(PLAY_RESPONSE, aTag);
                }
                else if (aTag.equalsIgnoreCase("MT20010300")) 
                {
                    // update Group3 list
                    JSONArray lJsonAppList = body.getJSONArray("list");
                    
                    final ArrayList<AppInfo> lAppList = new ArrayList<AppInfo>();
                    for (int n = 0; n < lJsonAppList.length(); n++) {
                        JSONObject lJsonItem = (JSONObject) lJsonAppList.get(n);
                        AppInfo lAppInfo = new Gson().fromJson(lJsonItem.toString(), AppInfo.class);
                        lAppList.add(lAppInfo);
                    }
                    // Same pattern again, for mAppData3 and mAppAdapter3.
                    mHandler.post(new Runnable() { public void run() { mAppData3.clear(); mAppData3.addAll(lAppList); } });
                    sendMessage(PLAY_RESPONSE, aTag);
                }
                else 
                {
                    // An unknown tag sends no message, so the countdown is not lowered for it.
                    Log.d(TAG, "Invalid Received Tag : " + aTag);
                }
            }
        }
        catch (JSONException e)
        {
            // A malformed response stops the dialog at once, like a null one.
            e.printStackTrace();
            sendMessage(PLAY_FAILED, "");
        }
    }

    /**
     * Static and holding the fragment only through a WeakReference, so queued messages do not keep
     * the fragment reachable; once it is collected, messages are dropped.
     */
    public static class PlayHandler extends Handler 
    {
        WeakReference<Frag_Tab_Home_Bigstar> mFragment;

        PlayHandler(Frag_Tab_Home_Bigstar fragment) 
        {
            mFragment = new WeakReference<Frag_Tab_Home_Bigstar>(fragment);
        }

        @Override
        public void handleMessage(Message msg) 
        {
            Frag_Tab_Home_Bigstar fragment = mFragment.get();
            if (fragment != null) 
            {
                // Any other what value is ignored.
                switch (msg.what)
                {
                    case PLAY_RESPONSE:
                        fragment.handle0(msg);
                        break;
                    case PLAY_FAILED:
                        fragment.handle1(msg);
                        break;
                }
            }
        }
    }    

    /**
     * Created along with the fragment through Handler's no-argument constructor, so it uses the
     * looper of the thread that constructs the fragment.
     */
    PlayHandler mHandler = new PlayHandler(this);
    public void handle0(Message msg) 
    {
        // For PLAY_RESPONSE, obj is the tag string from Received; the banner case rebuilds the
        // page indicators and the pager, and the other three only refresh their lists.
        if (msg.obj.equals("MT22010000")) {
            // Old indicators are removed first so a repeated banner response does not stack
            // duplicates; then one ImageView is added per banner.
            mSelectorLayout.removeAllViews();
            for (int n = 0; n < mBannerData.size(); n++) {
                ImageView lImageView = new ImageView(mContext);
                lImageView.setLayoutParams(new LinearLayout.LayoutParams(22, 22));
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The second setLayoutParams replaces the 22 by 22 size, so each indicator is
                // wrap-content with 10 pixel margins on each side.
                lParams.leftMargin = 10;
                lParams.rightMargin = 10;
                lImageView.setLayoutParams(lParams);
                mSelectorLayout.addView(lImageView);
            }
            // A new adapter is built on each banner response and is given the selector layout and
            // the banner click listener.
            mBannerAdapter = new BannerAdpater(mContext, mBannerData, mSelectorLayout, mOnClickBanner);
            mBannerPager.setAdapter(mBannerAdapter);
        } 
        else if (msg.obj.equals("MT20010100")) 
        {
            mAppAdapter1.notifyDataSetChanged();
        } 
        else if (msg.obj.equals("MT20010200")) 
        {
            mAppAdapter2.notifyDataSetChanged();
        } 
        else if (msg.obj.equals("MT20010300")) 
        {
            mAppAdapter3.notifyDataSetChanged();
        }
        
        // Each PLAY_RESPONSE lowers the count, whether or not its tag matched; with 4 set in
        // onCreateView, the dialog stops on the fourth.
        synchronized(mLoadingDialog) {
            mLoadingCount--;
            if (mLoadingCount <= 0) {
                mLoadingDialog.stop();
            }
        }
    }
    
    public void handle1(Message msg) 
    {
        // One failure stops the dialog at once; mLoadingCount is left as it is, so later responses
        // still count down and may call stop again.
        mLoadingDialog.stop();
    }
}
