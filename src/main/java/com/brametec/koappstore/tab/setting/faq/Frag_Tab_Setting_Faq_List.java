/*
 * Shows a paged FAQ list with eight category buttons, a More footer, and rows whose selected flag
 * flips on tap. Each request, whether it is the first view, More or a category tap, opens a new
 * loading dialog, sets mLoadingCount to 1, sends the current category and offset through
 * Notice.selectAll, then moves mItemCur on by one page. Received turns body.list into FaqInfo rows
 * with Gson and posts them to the UI thread. There RunUiFaqList appends them, or for a category
 * reply replaces the list, and then counts the dialog down. mFaqType and mItemCur are shared by
 * all three request paths.
 */
package com.brametec.koappstore.tab.setting.faq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.brametec.koappstore.tab.setting.faq.adapter.Faq_Adapter;
import com.brametec.koappstore.tab.setting.faq.vo.FaqInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Faq_List extends IFragment implements ICallback {

    String TAG = this.getClass().getSimpleName();

    //리스트 관련------------------------------------
    private ListView mFaqListView;
    private Faq_Adapter mFaqAdapter;
    /**
     * The rows the adapter is built with; RunUiFaqList changes only this list and then notifies
     * the adapter. Null until onWidget runs.
     */
    private ArrayList<FaqInfo> mFaqData = null;
    /**
     * Page size sent with every request, and the step by which mItemCur moves.
     */
    private static final int LIST_ITEM_TERM_COUNT = 10;
    /**
     * This is the offset of the next page to request. It grows by LIST_ITEM_TERM_COUNT after every
     * request, e.g. 0, then 10, then 20, and goes back as much when a reply can't be read.
     */
    private int mItemCur = 0;
    /**
     * A new dialog is made on every request, so the runnables stop whichever one is newest.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Replies still to come before the dialog closes; each request sets it to 1 and RunUiFaqList
     * counts it down.
     */
    private int mLoadingCount = 0;
    /**
     * Category code sent with each request, where empty means All. OnClickFaqType sets it and More
     * reuses it, so More pages stay in the tapped category.
     */
    private String mFaqType = "";
    //리스트 관련------------------------------------

    /**
     * The activity from onCreate. Received posts to it, since an answer can come after the page is
     * left and getActivity() returns null.
     */
    private Context mContext;

    /**
     * The eight category buttons, looked up in onWidget; initButton and OnClickFaqType need them
     * set.
     */
    private Button mButtonMenuAll;
    private Button mButtonMenuRegister;
    private Button mButtonMenuConnect;
    private Button mButtonMenuPurchaseHistory;
    private Button mButtonMenuPurchaseCancel;
    private Button mButtonMenuInstall;
    private Button mButtonMenuProduct;
    private Button mButtonMenuOthers;


    public static Frag_Tab_Setting_Faq_List newInstance() {
        Frag_Tab_Setting_Faq_List f = new Frag_Tab_Setting_Faq_List();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only one request goes out from onApiCall, so a single reply is enough to close this
        // dialog.
        mLoadingCount = 1;
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.start();

        View root = inflater.inflate(R.layout.frag_tab_setting_faq_list, container, false);

        // onWidget must come first: onApiCall calls initButton, which uses the buttons that
        // onWidget looks up, and those fields would still be null otherwise.
        onWidget(root);
        onApiCall(root);

        return root;
    }


    @Override
    public void onApiCall(View root)
    {

        initButton();
        // initButton clears all eight highlights, then All is lit to match the empty category sent
        // below.
        mButtonMenuAll.setBackgroundResource(R.drawable.ka023_menu_01_over);
        // A new view has a new, empty list with All lit, so it starts again at offset 0 of all
        // categories.
        mFaqType = "";
        mItemCur = 0;
        // FAQ 리스트 요청
        Notice.selectAll(this,
                "MT13020000",
                "",
                LocalLanguage.getLocalLanguage(),
                mFaqType,
                "",
                "",
                "",
                "",
                Integer.toString(mItemCur),
                Integer.toString(LIST_ITEM_TERM_COUNT),
                "MT13020000");
        // The offset goes from 0 to 10 here, so the first More asks for items starting at 10.
        mItemCur += LIST_ITEM_TERM_COUNT;
    }

    @Override
    public void onWidget(View root)
    {

        // 프레그먼트 타이틀
        TextView title = (TextView) root.findViewById(R.id.frag_title_tv);
        title.setText(getString(R.string.frag_tab_setting_faq_title));


        mFaqData =  new ArrayList<FaqInfo>();
        // The adapter gets mFaqData, the one list RunUiFaqList fills, and mOnClickFaqTitle for row
        // taps.
        mFaqAdapter = new Faq_Adapter(getActivity(), mFaqData, mOnClickFaqTitle);

        mFaqListView = (ListView)root.findViewById(R.id.list_tab_setting_faq);
        mFaqListView.setDivider(null);

        // 리스트뷰 헤더
        LayoutInflater lInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lHeaderView = lInflater.inflate(R.layout.header_frag_tab_setting_faq_list, null,false);
        // Header and footer are added before setAdapter, which older Android versions require.
        mFaqListView.addHeaderView(lHeaderView);

        //리스트뷰 푸터
        View lFooterView = lInflater.inflate(R.layout.footer_frag_tab_setting_faq_list, null, false);
        // The More button gets this fragment as its callback, so the reply for the next page comes
        // back to Received.
        lFooterView.findViewById(R.id.fotter_frag_tab_setting_faq_more_button_more).setOnClickListener(
                new mOnClickListMore().setCallBack(this));
        mFaqListView.addFooterView(lFooterView);

        mFaqListView.setAdapter(mFaqAdapter);


        // FAQ 분류 버튼
        mButtonMenuAll = (Button) root.findViewById(R.id.button_frag_tab_setting_faq_list_all);
        mButtonMenuConnect = (Button) root.findViewById(R.id.button_frag_tab_setting_faq_list_connect);
        mButtonMenuInstall = (Button) root.findViewById(R.id.button_frag_tab_setting_faq_list_install);
        mButtonMenuOthers = (Button) root.findViewById(R.id.button_frag_tab_setting_faq_list_others);
        mButtonMenuProduct = (Button) root.findViewById(R.id.button_frag_tab_setting_faq_list_product);
        mButtonMenuPurchaseCancel = (Button) root.findViewById(R.id.button_frag_tab_setting_faq_list_purchase_cancel);
        mButtonMenuPurchaseHistory = (Button) root.findViewById(R.id.button_frag_tab_setting_faq_list_purchase_history);
        mButtonMenuRegister = (Button) root.findViewById(R.id.button_frag_tab_setting_faq_list_register);

        // Each button gets its own listener instance; the listener tells the buttons apart by view
        // id.
        mButtonMenuAll.setOnClickListener(new OnClickFaqType().setCallback(this));
        mButtonMenuConnect.setOnClickListener(new OnClickFaqType().setCallback(this));
        mButtonMenuInstall.setOnClickListener(new OnClickFaqType().setCallback(this));
        mButtonMenuOthers.setOnClickListener(new OnClickFaqType().setCallback(this));
        mButtonMenuProduct.setOnClickListener(new OnClickFaqType().setCallback(this));
        mButtonMenuPurchaseCancel.setOnClickListener(new OnClickFaqType().setCallback(this));
        mButtonMenuPurchaseHistory.setOnClickListener(new OnClickFaqType().setCallback(this));
        mButtonMenuRegister.setOnClickListener(new OnClickFaqType().setCallback(this));
    }

    @Override
    public void Received(String obj, String aTag) {

        Log.d(TAG, "Received");

        try {

            // A null reply only closes the loading dialog; mItemCur stays where the request left
            // it.
            if (obj == null) 
            {
                ((Activity)mContext).runOnUiThread(new RunUiLoadingClose());
            } 
            else 
            {
                JSONObject lJsonObject = new JSONObject(obj);
                JSONObject data = lJsonObject.getJSONObject("resData");

                JSONObject lJsonHead = null, lJsonBody = null;

                lJsonHead = data.getJSONObject("head");
                lJsonBody = data.getJSONObject("body");

                Log.d(TAG, lJsonHead.toString());
                Log.d(TAG, lJsonBody.toString());
                Log.d(TAG, "TAG : " + aTag);

                String lMethod = lJsonHead.getString("method");
                L.d(TAG, lMethod);
            
                // MT13020000 replies, from the first load and More, are appended; MT14010000
                // replies, from category taps, clear the list first. Any other tag posts nothing.
                if( aTag.equalsIgnoreCase("MT13020000") )
                {
                    JSONArray lJsonFaqList = lJsonBody.getJSONArray("list");
                    ArrayList<FaqInfo> lRows = new ArrayList<FaqInfo>();
                    for(int n = 0 ; n < lJsonFaqList.length() ; n ++ )
                    {
                        JSONObject lJsonItem = (JSONObject)lJsonFaqList.get(n);
                        // Each element is turned back into text and mapped onto FaqInfo by Gson.
                        // An empty list gives zero rows, and posting those still counts the dialog
                        // down.
                        FaqInfo lFaqInfo = new Gson().fromJson(lJsonItem.toString(), FaqInfo.class);
                        lRows.add(lFaqInfo);
                    }
                    ((Activity)mContext).runOnUiThread(new RunUiFaqList(lRows, false));
                }
                else if( aTag.equalsIgnoreCase("MT14010000") )
                {
                    JSONArray lJsonFaqList = lJsonBody.getJSONArray("list");
                    ArrayList<FaqInfo> lRows = new ArrayList<FaqInfo>();
                    for(int n = 0 ; n < lJsonFaqList.length() ; n ++ )
                    {
                        JSONObject lJsonItem = (JSONObject)lJsonFaqList.get(n);
                        FaqInfo lFaqInfo = new Gson().fromJson(lJsonItem.toString(), FaqInfo.class);
                        lRows.add(lFaqInfo);
                    }
                    ((Activity)mContext).runOnUiThread(new RunUiFaqList(lRows, true));
                }
            }
        } 
        catch (JSONException e) 
        {
            // Example: More sent offset 10 and moved mItemCur to 20, so a bad reply sets it back
            // to 10.
            e.printStackTrace();
            // A reply that can't be read closes the dialog too, and More asks for that page again.
            mItemCur -= LIST_ITEM_TERM_COUNT;
            ((Activity)mContext).runOnUiThread(new RunUiLoadingClose());
        }

    }

    /**
     * Expects the tapped view's tag to be its FaqInfo; a tap flips that row's selected flag, e.g.
     * from false to true, and redraws the list without asking the server.
     */
    private View.OnClickListener mOnClickFaqTitle = new View.OnClickListener() {

        @Override
        public void onClick(View v) 
        {
            FaqInfo lFaqInfo = (FaqInfo)v.getTag();
            lFaqInfo.setIsSelected(!lFaqInfo.getIsSelected());
            mFaqAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Stops the newest dialog outright without touching mLoadingCount; used for null and
     * unreadable replies.
     */
    private class RunUiLoadingClose implements Runnable
    {
        @Override
        public void run() 
        {
            mLoadingDialog.stop();
        }
    }

    /**
     * Built in Received with the parsed rows; mClear chooses between replacing the list and
     * appending to it.
     */
    private class RunUiFaqList implements Runnable
    {
        private ArrayList<FaqInfo> mRows;
        private boolean mClear;

        public RunUiFaqList(ArrayList<FaqInfo> aRows, boolean aClear)
        {
            mRows = aRows;
            mClear = aClear;
        }

        @Override
        public void run()
        {
            // The rows change here, on the UI thread, just before the list is told.
            if (mClear)
                mFaqData.clear();
            mFaqData.addAll(mRows);
            mFaqAdapter.notifyDataSetChanged();

            // Locks on the current dialog object; with one request out, the count goes from 1 to 0
            // and the dialog stops.
            synchronized (mLoadingDialog)
            {
                --mLoadingCount;
                if(mLoadingCount <= 0)
                {
                    mLoadingDialog.stop();
                }
            }
        }
    }

    /**
     * More footer listener: asks for the next page at mItemCur in the current mFaqType with the
     * append tag, so the new rows go to the end of the list.
     */
    private class mOnClickListMore implements View.OnClickListener {

        private ICallback mCallBack;

        public mOnClickListMore setCallBack(ICallback aCallBack) 
        {
            mCallBack = aCallBack;
            return this;
        }

        @Override
        public void onClick(View v)
        {
            mLoadingCount = 1;
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.start();
            Notice.selectAll(mCallBack,
                    "MT13020000",
                    "",
                    LocalLanguage.getLocalLanguage(),
                    mFaqType,
                    "",
                    "",
                    "",
                    "",
                    Integer.toString(mItemCur),
                    Integer.toString(LIST_ITEM_TERM_COUNT),
                    "MT13020000");
            // Example: after the first load mItemCur is 10; More sends 10 and sets it to 20.
            mItemCur += LIST_ITEM_TERM_COUNT;
        }
    }

    /**
     * Category button listener: lights the tapped button, sets mFaqType and reloads that category
     * from offset 0.
     */
    private class OnClickFaqType implements View.OnClickListener
    {
        private ICallback mCallback = null;

        public OnClickFaqType setCallback(ICallback aCallback)
        {
            mCallback = aCallback;
            return this;
        }
        @Override
        public void onClick(View v) 
        {
            // All eight buttons go back to normal first, so only the one chosen below is lit.
            initButton();

            // An id not listed here leaves mFaqType as it was and no button lit, but the reload
            // below still runs.
            switch (v.getId()) 
            {
                case R.id.button_frag_tab_setting_faq_list_all:
                {
                    mFaqType = "";
                    mButtonMenuAll.setBackgroundResource(R.drawable.ka023_menu_01_over);
                }
                break;

                case R.id.button_frag_tab_setting_faq_list_register:
                {
                    mFaqType = "MT14010000";
                    mButtonMenuRegister.setBackgroundResource(R.drawable.ka023_menu_02_over);
                }
                break;

                case R.id.button_frag_tab_setting_faq_list_connect:
                {
                    mFaqType = "MT14110000";
                    mButtonMenuConnect.setBackgroundResource(R.drawable.ka023_menu_03_over);
                }
                break;

                case R.id.button_frag_tab_setting_faq_list_purchase_history:
                {
                    mFaqType = "MT14040000";
                    mButtonMenuPurchaseHistory.setBackgroundResource(R.drawable.ka023_menu_04_over);
                }
                break;

                case R.id.button_frag_tab_setting_faq_list_purchase_cancel:
                {
                    mFaqType = "MT14050000";
                    mButtonMenuPurchaseCancel.setBackgroundResource(R.drawable.ka023_menu_05_over);
                }
                break;

                case R.id.button_frag_tab_setting_faq_list_install:
                {
                    mFaqType = "MT14130000";
                    mButtonMenuInstall.setBackgroundResource(R.drawable.ka023_menu_06_over);
                }
                break;

                case R.id.button_frag_tab_setting_faq_list_product:
                {
                    mFaqType = "MT14080000";
                    mButtonMenuProduct.setBackgroundResource(R.drawable.ka023_menu_07_over);
                }
                break;

                case R.id.button_frag_tab_setting_faq_list_others:
                {
                    mFaqType = "MT14100000";
                    mButtonMenuOthers.setBackgroundResource(R.drawable.ka023_menu_08_over);
                }
                break;
            }

            mLoadingCount = 1;
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.start();
            // A new category starts again at the first page; e.g. tapping Connect sends MT14110000
            // with offset 0.
            mItemCur = 0;

            // FAQ 리스트 요청
            Notice.selectAll(mCallback,
                    "MT13020000",
                    "",
                    LocalLanguage.getLocalLanguage(),
                    mFaqType,
                    "",
                    "",
                    "",
                    "",
                    Integer.toString(mItemCur),
                    Integer.toString(LIST_ITEM_TERM_COUNT),
                    "MT14010000");
            // The request above ends with MT14010000, the tag for which Received clears the old
            // rows before adding. The offset then becomes 10 for More.
            mItemCur += LIST_ITEM_TERM_COUNT;
        }
    }

    /**
     * Sets all eight category buttons to their normal background so a caller can then light one;
     * the buttons must already be set by onWidget.
     */
    private void initButton()
    {
        mButtonMenuAll.setBackgroundResource(R.drawable.ka023_menu_01);
        mButtonMenuRegister.setBackgroundResource(R.drawable.ka023_menu_02);
        mButtonMenuConnect.setBackgroundResource(R.drawable.ka023_menu_03);
        mButtonMenuPurchaseHistory.setBackgroundResource(R.drawable.ka023_menu_04);
        mButtonMenuPurchaseCancel.setBackgroundResource(R.drawable.ka023_menu_05);
        mButtonMenuInstall.setBackgroundResource(R.drawable.ka023_menu_06);
        mButtonMenuProduct.setBackgroundResource(R.drawable.ka023_menu_07);
        mButtonMenuOthers.setBackgroundResource(R.drawable.ka023_menu_08);
    }
}
