/*
 * Shows the Q&A list ten rows at a time. onCreateView starts a loading dialog and asks
 * Notice.selectAll for the first page; the footer's "more" button asks for the next page. Replies
 * arrive in Received, which turns each entry of body.list into a QnaInfo with Gson and posts them
 * to the UI thread. There, RunUiQnaList appends them to the list the adapter shows and stops the
 * dialog. mItemCur, mLoadingCount and mLoadingDialog are shared by the network callback, the UI
 * runnables and the "more" listener. Tapping a row toggles its selection; the write button asks
 * the parent for the write page.
 */
package com.brametec.koappstore.tab.setting.qna;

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
import com.brametec.koappstore.tab.setting.qna.adapter.Qna_Adapter;
import com.brametec.koappstore.tab.setting.qna.vo.QnaInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Qna_List extends IFragment implements ICallback {

    String TAG = getClass().getSimpleName();
    private Qna_Adapter mQnaAdapter;
    private ListView mQnaListView;
    /**
     * The same list object is handed to Qna_Adapter, so appending to it and notifying the adapter
     * is how new rows appear.
     */
    private ArrayList<QnaInfo> mQnaData = null;
    private LoadingDialog mLoadingDialog;
    /**
     * Replies still awaited before the dialog may close; it is set to 1 before each request and
     * counted down in RunUiQnaList.
     */
    private int mLoadingCount = 0;
    /**
     * The activity from onCreate. Received posts to it, since an answer can come after the page is
     * left and getActivity() returns null.
     */
    private Context mContext;
    /**
     * Offset of the next page to request. It advances as soon as a request is sent, before any
     * reply. For example, after the first load and one "more" tap, offsets 0 and 10 have been
     * requested and this holds 20. A reply that can't be read takes it back a page.
     */
    private int mItemCur = 0;
    /**
     * Page size, sent as the count and added to mItemCur after each request.
     */
    private final static int LIST_ITEM_TERM_COUNT = 10;

    public static Frag_Tab_Setting_Qna_List newInstance() {
        Frag_Tab_Setting_Qna_List f = new Frag_Tab_Setting_Qna_List();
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
        // One request is about to be in flight. RunUiQnaList counts it down and stops the dialog
        // at zero.
        mLoadingCount = 1;
        // The dialog starts before the view is inflated, so it covers the whole first load.
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.start();
        View root = inflater.inflate(R.layout.frag_tab_setting_qna_list, container, false);
        // onWidget runs first, so mQnaData and the adapter that RunUiQnaList uses exist before the
        // request is sent.
        onWidget(root);
        onApiCall(root);
        return root;
    }

    @Override
    public void onApiCall(View root) {
        // Offset and count go as strings: the first call sends "0" and "10". Received acts only on
        // a reply tagged with this same code.
        Notice.selectAll(this, "MT13030000", "", LocalLanguage.getLocalLanguage(), "",
                "", "", "", "",
                Integer.toString(mItemCur), Integer.toString(LIST_ITEM_TERM_COUNT), "MT13030000");
        mItemCur = mItemCur + LIST_ITEM_TERM_COUNT;
    }

    @Override
    public void onWidget(View root) {
        TextView title = (TextView) root.findViewById(R.id.frag_title_tv);
        title.setText(getString(R.string.frag_tab_setting_qna_title));
        Button lButtonWrite = (Button) root.findViewById(R.id.frag_tab_setting_qna_list_button_write);
        lButtonWrite.setOnClickListener(mOnClickListener);

        mQnaData = new ArrayList<QnaInfo>();
        mQnaAdapter = new Qna_Adapter(getActivity(), mQnaData, mOnClickQna);

        mQnaListView = (ListView)root.findViewById(R.id.list_tab_setting_qna);

        // LayoutInflater 준비
        LayoutInflater lInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The footer is inflated without a parent and added as the list's footer, so the "more"
        // button sits after the last row. It is added before setAdapter, which older Android
        // versions require.
        View lFooterView = lInflater.inflate(R.layout.footer_frag_tab_setting_qna_more, null, false);
        // setCallBack returns the listener itself, so it can be built and wired in one line; the
        // replies it triggers come back to this fragment's Received.
        lFooterView.findViewById(R.id.fotter_frag_tab_setting_qna_more_button_more).setOnClickListener(new mOnClickListMore().setCallBack(this));
        mQnaListView.addFooterView(lFooterView);
        mQnaListView.setDivider(null);
        mQnaListView.setAdapter(mQnaAdapter);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Asks the parent controller to replace this page with the write form; no arguments
            // are passed.
            _update.pageGoTo(Frag_Tab_Setting_Qna_Controller.PAGE_FRAG_TAB_SETTING_QNA_WRITE, null);
        }
    };

    private View.OnClickListener mOnClickQna = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tapped view carries its QnaInfo as its tag. Flipping isSelected and notifying
            // the adapter redraws the row in its new state.
            QnaInfo lQnaInfo = (QnaInfo)view.getTag();
            lQnaInfo.setIsSelected(!lQnaInfo.getIsSelected());
            mQnaAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void Received(String json, String aTag) {
        Log.d(TAG, "Received");
        try {
            // A null reply only closes the dialog; the list is left as it was.
            if(json == null) {
                ((Activity)mContext).runOnUiThread(new RunUiLoadingClose());
            } else {
                JSONObject result = new JSONObject(json)
                        .getJSONObject("resData");
                JSONObject head = result.getJSONObject("head");
                JSONObject body = result.getJSONObject("body");
                Log.d(TAG, head.toString());
                Log.d(TAG, body.toString());
                Log.d(TAG, "TAG : " + aTag);
                String method = head.getString("method");
                L.d(TAG, method);
                // Replies with any other tag are parsed and logged but do not change the list.
                if (aTag.equalsIgnoreCase("MT13030000")) {
                    JSONArray lJsonQnaList = body.getJSONArray("list");
                    ArrayList<QnaInfo> lRows = new ArrayList<QnaInfo>();
                    // An empty list still posts RunUiQnaList, so the dialog closes.
                    for (int n = 0; n < lJsonQnaList.length(); n++) {
                        JSONObject lJsonItem = (JSONObject) lJsonQnaList.get(n);
                        // Each item is re-serialised and mapped by field name onto QnaInfo with a
                        // new Gson instance.
                        QnaInfo lQnaInfo = new Gson().fromJson(lJsonItem.toString(), QnaInfo.class);
                        lRows.add(lQnaInfo);
                    }

                    ((Activity)mContext).runOnUiThread(new RunUiQnaList(lRows));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that can't be read closes the dialog too, and "more" asks for that page again.
            mItemCur = mItemCur - LIST_ITEM_TERM_COUNT;
            ((Activity)mContext).runOnUiThread(new RunUiLoadingClose());
        }
    }

    /**
     * Requests the next page from the current mItemCur. It resets the count to 1 and starts a new
     * dialog, as onCreateView does for the first page.
     */
    private class mOnClickListMore implements View.OnClickListener {

        private ICallback mCallBack;

        public mOnClickListMore setCallBack(ICallback aCallBack) {
            mCallBack = aCallBack;
            return this;
        }

        @Override
        public void onClick(View view) {
            mLoadingCount = 1;
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.start();

            Notice.selectAll(mCallBack, "MT13030000", "", LocalLanguage.getLocalLanguage(),
                    "", "", "", "", "",
                    Integer.toString(mItemCur), Integer.toString(LIST_ITEM_TERM_COUNT), "MT13030000");
            mItemCur = mItemCur + LIST_ITEM_TERM_COUNT;
        }
    }

    /**
     * Runs on the UI thread with the rows parsed from one reply.
     */
    private class RunUiQnaList implements Runnable {

        private ArrayList<QnaInfo> mRows;

        public RunUiQnaList(ArrayList<QnaInfo> aRows) {
            mRows = aRows;
        }

        @Override
        public void run() {
            // The rows join mQnaData here, on the UI thread, just before the list is told.
            mQnaData.addAll(mRows);
            mQnaAdapter.notifyDataSetChanged();

            // The countdown runs under the dialog's lock. With the count at 1, a single reply
            // stops the dialog.
            synchronized (mLoadingDialog) {
                if (--mLoadingCount <= 0) {
                    mLoadingDialog.stop();
                }
            }
        }
    }

    /**
     * Stops the dialog directly, without touching mLoadingCount.
     */
    private class RunUiLoadingClose implements Runnable {

        @Override
        public void run() {

            mLoadingDialog.stop();
        }
    }
}
