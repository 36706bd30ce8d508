/*
 * Shows the user's purchase history as a paged list, ten rows per request, with a "more" footer
 * button that asks for the next page. onCreateView opens a loading dialog, builds the list and
 * adapter in onWidget, then sends the first request in onApiCall. The footer listener sends later
 * requests using the same offset counter. Received parses the answer, downloads each row's icon
 * and hands the rows to RunUiPurchaseList, which appends them on the UI thread, refreshes the
 * adapter and stops the dialog. A null answer only stops the dialog.
 */
package com.brametec.koappstore.tab.setting.purchaseInfo;

import android.content.Context;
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
import com.brametec.koappstore.common.apicall.Member;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.downloader.Download;
import com.brametec.koappstore.tab.setting.purchaseInfo.adapter.Purchase_Info_Adapter;
import com.brametec.koappstore.tab.setting.purchaseInfo.vo.Purchase_Info;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Purchase_Info_List extends IFragment implements ICallback {


    String TAG = this.getClass().getSimpleName();

    /**
     * Page size sent with each request, and the step by which mItemCur advances.
     */
    private static final int LIST_ITEM_TERM_COUNT   = 10;


    /**
     * Backing list shared with the adapter, so rows added here appear after notifyDataSetChanged.
     */
    private ArrayList<Purchase_Info> mPurchaseInfoData = null;
    private HashMap<String,String> mCategoryData;
    private Purchase_Info_Adapter mPurchaseInfoAdapter;
    private ListView mPurchaseInfoListView;
    
    /**
     * Offset of the next page. It grows by LIST_ITEM_TERM_COUNT when a request is sent, not when
     * the answer arrives, so requests go out with offsets 0, 10, 20 and so on.
     */
    private int mItemCur = 0;

    /**
     * Loads still outstanding before the dialog may close; set to 1 for each request and
     * decremented by RunUiPurchaseList.
     */
    private int mLoadingCount = 0;
    private LoadingDialog mLoadingDialog;


    /**
     * 생성 한다. 
     */ 
    public static Frag_Tab_Setting_Purchase_Info_List newInstance() {
        Frag_Tab_Setting_Purchase_Info_List f = new Frag_Tab_Setting_Purchase_Info_List();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        
        // The dialog is started before onApiCall below sends the request, so it exists before any
        // answer can arrive.
        mLoadingCount = 1;
        
        mLoadingDialog = new LoadingDialog(this.getActivity());
        mLoadingDialog.start();
        
        
        
        View root = inflater.inflate(R.layout.frag_tab_setting_purchase_info_list, container, false);
        onWidget(root);
        onApiCall(root);
        return root;
    }

    
    /**
     * onApiCall
     */
    @Override
    public void onApiCall(View root) {
        
        
        // Arguments, in order: user ID from preferences, device language, an empty string, the
        // offset, the page size, and the request code that Received compares aTag against.
        Member.selectPurchaseList(this, 
                                  SharedPreference.getSharedPreference(this.getActivity(), SharedPreference.ID), 
                                  LocalLanguage.getLocalLanguage(), 
                                  "", 
                                  Integer.toString(mItemCur), 
                                  Integer.toString(LIST_ITEM_TERM_COUNT), 
                                  "MT14040000");
            
        mItemCur = mItemCur + LIST_ITEM_TERM_COUNT;
    }

    /**
     * widget 초기화
     */
    @Override
    public void onWidget(View root) {
        
        TextView ltv = (TextView) root.findViewById(R.id.frag_title_tv);
        ltv.setText(this.getString(R.string.frag_tab_setting_purchase_info_title));
        
        
        // Category codes mapped to localized titles and handed to the adapter.
        mCategoryData = new HashMap<String, String>();
        mCategoryData.put("MT12120000", this.getResources().getString(R.string.frag_tab_home_group_title_recommend));
        mCategoryData.put("MT05013400", this.getResources().getString(R.string.frag_tab_home_group_title_new));
        mCategoryData.put("MT05013300", this.getResources().getString(R.string.frag_tab_home_group_title_kid));
        mCategoryData.put("MT05010200", this.getResources().getString(R.string.frag_tab_home_group_title_edu));
        mCategoryData.put("MT05012100", this.getResources().getString(R.string.frag_tab_home_group_title_entertainment));
        
        mPurchaseInfoListView = (ListView)  root.findViewById(R.id.list_tab_setting_purchase_info);        
        mPurchaseInfoData = new ArrayList<Purchase_Info>();
        mPurchaseInfoAdapter = new Purchase_Info_Adapter(this.getActivity(), mPurchaseInfoData, mCategoryData);

        LayoutInflater inflater = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, then attached as a list footer so the more button appears
        // after the last row.
        View lFooterView = inflater.inflate(R.layout.footer_frag_tab_setting_purchase_more, null, false);
        // setCallBack returns the listener itself, so it can be created and wired in one
        // expression; the callback is this fragment.
        lFooterView.findViewById(R.id.fotter_frag_tab_setting_purchase_more_button_more).setOnClickListener(new mOnClickListMore().setCallBack(this));
        // The footer is added before setAdapter, an order that older Android versions require for
        // footers.
        mPurchaseInfoListView.addFooterView(lFooterView);
        // A null divider removes the lines between rows.
        mPurchaseInfoListView.setDivider(null);
        mPurchaseInfoListView.setAdapter(mPurchaseInfoAdapter);

    }

    /**
     * 더보기 버튼 눌렀을 경우
     *
     */
    private class mOnClickListMore implements View.OnClickListener{
        
        private ICallback  mCallBack;

        public mOnClickListMore setCallBack(ICallback aCallBack) {
            mCallBack = aCallBack;
            return this;
        }

        @Override
        public void onClick(View v) {
            
            // Each tap resets the count and opens a new dialog, replacing the field that
            // RunUiPurchaseList and RunUiLoadingClose stop.
            mLoadingCount = 1;
            mLoadingDialog = new LoadingDialog(Frag_Tab_Setting_Purchase_Info_List.this.getActivity());
            mLoadingDialog.start();
            
            
            Member.selectPurchaseList(mCallBack, 
                                    SharedPreference.getSharedPreference(Frag_Tab_Setting_Purchase_Info_List.this.getActivity(), SharedPreference.ID), 
                                    LocalLanguage.getLocalLanguage(), 
                                    "", 
                                    Integer.toString(mItemCur), 
                                    Integer.toString(LIST_ITEM_TERM_COUNT), 
                                    "MT14040000");

            
            // After the first tap the offset goes from 10 to 20, so a second tap asks for rows
            // starting at 20.
            mItemCur = mItemCur+LIST_ITEM_TERM_COUNT;

        }

    }
    /**
     * 서버 응답 수신
     * @param aJsonData     : json 데이터
     */
    @Override
    public void Received(String aJsonData, String aTag) {
        Log.d(TAG, "Received");
        
        try {
            // A failed request (no answer) only closes the dialog, and the list is left as it is.
            if (aJsonData == null) {
                this.getActivity().runOnUiThread(new RunUiLoadingClose());
                return;
            }
            JSONObject lJsonObject = new JSONObject(aJsonData).getJSONObject("resData");
            JSONObject lJsonHead = lJsonObject.getJSONObject("head");
            JSONObject lJsonBody = lJsonObject.getJSONObject("body");
            Log.d(TAG, lJsonHead.toString());
            Log.d(TAG, lJsonBody.toString());
            Log.d(TAG, "TAG : " + aTag);
            
            String lMethod = lJsonHead.getString("method");
            L.d(TAG, lMethod);

            // Only answers tagged with the purchase-list code build rows; other tags are logged
            // and otherwise ignored.
            if (aTag.equalsIgnoreCase("MT14040000")) {
                
                
                JSONArray lJsonPurchaseList = lJsonBody.getJSONArray("list");
                ArrayList<Purchase_Info> lRows = new ArrayList<Purchase_Info>();
                for (int n = 0 ; n < lJsonPurchaseList.length() ; n++){
                    JSONObject lJsonItem = (JSONObject)lJsonPurchaseList.get(n);
                    // Gson maps each list item's fields onto a Purchase_Info object.
                    Purchase_Info lPurchaseInfo = new Gson().fromJson(lJsonItem.toString(), Purchase_Info.class);
                    // Download.ImageFromURL runs here inside Received, once per row, before
                    // anything reaches the UI thread; the URL is a fixed base path plus the item's
                    // product image value.
                    lPurchaseInfo.setBitmapIcon(Download.ImageFromURL("http://images.example:20091/upload/product/image/" + lPurchaseInfo.getProductImageList()));
                    lRows.add(lPurchaseInfo);
                }
                
                // The rows join the list, the adapter is told, and the dialog stopped, on the UI
                // thread.
                this.getActivity().runOnUiThread(new RunUiPurchaseList(lRows));
                
            }
                        

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * UI 스레드 작업
     *
     */
    private class RunUiPurchaseList implements Runnable {
        private ArrayList<Purchase_Info> mRows;

        public RunUiPurchaseList(ArrayList<Purchase_Info> aRows) {
            mRows = aRows;
        }

        @Override
        public void run() {
            // Appends rather than replaces, so each page extends the rows already shown.
            mPurchaseInfoData.addAll(mRows);
            mPurchaseInfoAdapter.notifyDataSetChanged();
            synchronized (mLoadingDialog) {
                // Since mLoadingCount is set to 1 per request, the first answer brings it to 0 and
                // stops the dialog.
                if (--mLoadingCount <= 0) {
                    mLoadingDialog.stop();
                }
            }

        }
    }
    
    /**
     * 로딩창 종료
     *
     */
    private class RunUiLoadingClose implements Runnable {
        @Override
        public void run() {
            // Stops the dialog without touching mLoadingCount or the list.
            mLoadingDialog.stop();
        }
    }    
    



}
