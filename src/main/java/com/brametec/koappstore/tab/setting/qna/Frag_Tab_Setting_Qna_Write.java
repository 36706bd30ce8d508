/*
 * Form for sending a new question. The user picks one of seven categories in a single-choice
 * dialog, then enters a title and content. OK checks all three and sends them, with the stored
 * user ID, through Notice.create. Received reads body.isSuccess and posts a RunUiResult to the UI
 * thread. That runnable stops the loading dialog and shows a toast, and on "Y" asks the controller
 * for a fresh list page. Cancel returns to the list without sending. mCurrentSelect links the
 * picker to OK: it stays -1 until a category is confirmed, and the same index selects both the
 * label and the code.
 */
package com.brametec.koappstore.tab.setting.qna;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Notice;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Qna_Write extends IFragment implements ICallback {

    String TAG = getClass().getSimpleName();

    private EditText mEditSelect, mEditTitle, mEditContent;
    /**
     * Parallel arrays: index i holds a category's label in mSelectStrings and the code sent for it
     * in mValueStrings.
     */
    private String[] mSelectStrings, mValueStrings;
    /**
     * Size of both arrays. It must match the seven entries onWidget fills, or the fill runs past
     * the end with ArrayIndexOutOfBoundsException.
     */
    private static final int SELECT_COUNT = 7;
    /**
     * Index of the confirmed category in both arrays; -1 means none has been chosen, and OK
     * refuses to send.
     */
    private int mCurrentSelect = -1;
    /**
     * The item tapped in the open picker, -1 before a tap. Only the picker's OK makes it the
     * category.
     */
    private int mTappedSelect = -1;
    private LoadingDialog mLoadingDialog;
    private Context mContext;

    public static Frag_Tab_Setting_Qna_Write newInstance() {
        Frag_Tab_Setting_Qna_Write f = new Frag_Tab_Setting_Qna_Write();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept from onCreate so Received can post its result to the UI thread, and RunUiResult
        // can show it, also after the page is left.
        mContext = getActivity();
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_tab_setting_qna_write, container, false);
        // onApiCall is empty here; nothing is sent until OK is pressed.
        onApiCall(root);
        onWidget(root);
        return root;
    }

    @Override
    public void Received(String json, String Tag) {
        Log.d(TAG, "Received");
        try {
            // A failed request (no answer) shows the retry toast, and the dialog stops.
            if (json == null) {
                ((Activity)mContext).runOnUiThread(new RunUiResult());
                return;
            }
            JSONObject result = new JSONObject(json)
                    .getJSONObject("resData");
            JSONObject head = result.getJSONObject("head");
            JSONObject body = result.getJSONObject("body");
            Log.d(TAG, head.toString());
            Log.d(TAG, body.toString());
            Log.d(TAG, "TAG : " + Tag);
            String method = head.getString("method");
            L.d(TAG, method);
            // A missing isSuccess throws JSONException, which the catch below treats as a failure.
            String lIsSuccess = body.getString("isSuccess");
            ((Activity)mContext).runOnUiThread(new RunUiResult().setIsSuccess(lIsSuccess));
        } catch (JSONException e) {
            e.printStackTrace();
            // An answer that can't be read is a failure too.
            ((Activity)mContext).runOnUiThread(new RunUiResult());
        }
    }

    @Override
    public void onApiCall(View root){

    }

    @Override
    public void onWidget(View root){
        TextView title = (TextView) root.findViewById(R.id.frag_title_tv);
        title.setText(getString(R.string.frag_tab_setting_qna_title));
        // The stored ID is shown as the e-mail and sent as the author. If no ID is stored, the
        // method returns here: the arrays stay null and no click listeners are set.
        String lId = SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID);
        if(lId == null) {
            Log.e(TAG, "Invalid Id");
            return;
        }

        // Reset so a recreated view starts with no category, even if the fragment object is
        // reused.
        mCurrentSelect = -1;
        mSelectStrings = new String[SELECT_COUNT];
        mValueStrings = new String[SELECT_COUNT];
        // lCur walks from 0 to 6, and this order pairs each label with its code: picking index 2
        // shows the purchase label and sends MT16110000.
        int lCur = 0;
        mSelectStrings[lCur] = getString(R.string.frag_tab_setting_qna_select_register);
        mValueStrings[lCur] = "MT16090000";
        lCur++;
        mSelectStrings[lCur] = getString(R.string.frag_tab_setting_qna_select_connect);
        mValueStrings[lCur] = "MT16100000";
        lCur++;
        mSelectStrings[lCur] = getString(R.string.frag_tab_setting_qna_select_purchase);
        mValueStrings[lCur] = "MT16110000";
        lCur++;
        mSelectStrings[lCur] = getString(R.string.frag_tab_setting_qna_select_payment);
        mValueStrings[lCur] = "MT16120000";
        lCur++;
        mSelectStrings[lCur] = getString(R.string.frag_tab_setting_qna_select_install);
        mValueStrings[lCur] = "MT16020000";
        lCur++;
        mSelectStrings[lCur] = getString(R.string.frag_tab_setting_qna_select_product);
        mValueStrings[lCur] = "MT16140000";
        lCur++;
        mSelectStrings[lCur] = getString(R.string.frag_tab_setting_qna_select_others);
        mValueStrings[lCur] = "MT16150000";
        lCur++;

        TextView lEmail = (TextView) root.findViewById(R.id.frag_tab_setting_qna_write_text_email);
        lEmail.setText(lId);

        mEditSelect = (EditText) root.findViewById(R.id.frag_tab_setting_qna_write_edit_select);
        // The EditText serves as the tap target that opens the picker and as the display of the
        // chosen label.
        mEditSelect.setOnClickListener(mOnClickEditSelect);
        root.findViewById(R.id.frag_tab_setting_qna_write_button_ok).setOnClickListener(new OnClickOk(this));
        root.findViewById(R.id.frag_tab_setting_qna_write_button_cancel).setOnClickListener(new OnClickCancel());
        mEditTitle = (EditText) root.findViewById(R.id.frag_tab_setting_qna_write_edit_title);
        mEditContent = (EditText) root.findViewById(R.id.frag_tab_setting_qna_write_edit_content);
    }

    private View.OnClickListener mOnClickEditSelect = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cleared on each open so a tap from an earlier, cancelled picker is not carried into
            // this one. Cancel dismisses the picker and leaves mCurrentSelect as it was.
            mTappedSelect = -1;
            AlertDialog.Builder lBuilder = new AlertDialog.Builder(getActivity()).setTitle(
                    getResources().getString(R.string.frag_tab_setting_qna_select_alert_select))
                    .setSingleChoiceItems(mSelectStrings, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A tap only records the item; it takes effect when OK is pressed.
                            mTappedSelect = which;
                        }
                    }).setPositiveButton(getResources().getString(R.string.frag_tab_setting_qna_select_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mCurrentSelect = mTappedSelect;
                            // the first item is shown checked, so confirming without a tap picks it
                            if (mCurrentSelect < 0) {
                                mCurrentSelect = 0;
                            }
                            mEditSelect.setText(mSelectStrings[mCurrentSelect]);
                        }
                    }).setNegativeButton(getActivity().getString(R.string.frag_tab_setting_qna_select_cancel), null);
            lBuilder.show();
        }
    };

    /**
     * The checks run in order: category, then title, then content. The first that fails shows its
     * toast, and nothing is sent. The emptiness test uses the raw text, so a title of only spaces
     * passes.
     */
    private class OnClickOk implements View.OnClickListener {

        private ICallback mCallback;

        public OnClickOk(ICallback aCallback) {
            mCallback = aCallback;
        }

        @Override
        public void onClick(View view) {
            if(-1 == mCurrentSelect) {
                Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.frag_tab_setting_qna_select_alert_select), Toast.LENGTH_SHORT);
                toast.show();
            } else if(mEditTitle.getText().toString().isEmpty()) {
                Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_qna_select_alert_title), Toast.LENGTH_SHORT);
                toast.show();
            } else if(mEditContent.getText().toString().isEmpty()) {
                Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.frag_tab_setting_qna_select_alert_content), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // A new dialog is started for each send; RunUiResult stops it when the answer, or
                // a failure, comes back.
                mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.start();
                // The category is sent as its code from mValueStrings, not its label. The ID is
                // read from preferences again at send time.
                Notice.create(mCallback, "MT13030000", LocalLanguage.getLocalLanguage(), mValueStrings[mCurrentSelect],
                        mEditTitle.getText().toString(), mEditContent.getText().toString(),
                        SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID), "");
            }
        }
    }

    /**
     * Sends nothing. The controller builds a new list page, so whatever was typed is discarded.
     */
    private class OnClickCancel implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            _update.pageGoTo(Frag_Tab_Setting_Qna_Controller.PAGE_FRAG_TAB_SETTING_QNA_LIST, null);
        }
    }

    private class RunUiResult implements Runnable {

        /**
         * Defaults to an empty string, so a RunUiResult built without setIsSuccess always takes
         * the failure branch.
         */
        private String mIsSuccess = "";

        public RunUiResult setIsSuccess(String aIsSuccess) {
            mIsSuccess = aIsSuccess;
            return this;
        }

        @Override
        public void run() {
            // Stopped first, whatever the result, so the dialog never stays open after an answer.
            mLoadingDialog.stop();

            // On success the form is left for a new list page that reloads from the start, if the
            // page is still shown (a page left has no controller to ask). On failure the form
            // stays filled so the user can retry. The toasts use mContext, which stays set.
            if(mIsSuccess.equalsIgnoreCase("Y")) {
                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.frag_tab_setting_qna_select_confirm), Toast.LENGTH_SHORT);
                toast.show();
                if (isAdded())
                    _update.pageGoTo(Frag_Tab_Setting_Qna_Controller.PAGE_FRAG_TAB_SETTING_QNA_LIST, null);
            } else {
                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.frag_tab_setting_qna_select_retry), Toast.LENGTH_SHORT);
                toast.show();
            }
        }

    }
}
