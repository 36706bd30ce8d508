/*
 * Hosts the Q&A pages in one child container of its own layout and shows the list page first.
 * Pages are swapped when pageGoTo is called with one of the two page keys; each call builds a
 * fresh page. Before each swap, setParent hands the page this controller, and the pages call
 * pageGoTo on their _update to move between list and write. Received here only parses and logs a
 * reply.
 */
package com.brametec.koappstore.tab.setting.qna;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.struct.IBodyUPdate;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Qna_Controller extends IFragment implements ICallback ,IBodyUPdate   {

    String TAG = getClass().getSimpleName();

    /**
     * pageGoTo compares its target with these two keys using equals; any other value changes
     * nothing.
     */
    public static final String PAGE_FRAG_TAB_SETTING_QNA_LIST = "PAGE_FRAG_TAB_SETTING_QNA_LIST";
    public static final String PAGE_FRAG_TAB_SETTING_QNA_WRITE = "PAGE_FRAG_TAB_SETTING_QNA_WRITE";
    FragmentManager _fm;

    /**
     * Builds the page with no arguments bundle, so there is no saved state for it to restore.
     */
    public static Frag_Tab_Setting_Qna_Controller newInstance() {
        Frag_Tab_Setting_Qna_Controller f = new Frag_Tab_Setting_Qna_Controller();

        return f;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View root = inflater.inflate(R.layout.frag_tab_setting_qna_controller, container, false);
        // _fm has to be set before fragmentAdd below, which begins its transaction on it. It is
        // this controller's own manager, so its pages go and come back with it.
        _fm = getChildFragmentManager();
        // Both hooks are empty in this controller.
        onApiCall(root);
        onWidget(root);
        fragmentAdd(Frag_Tab_Setting_Qna_List.newInstance());

        return root;
    }

    /**
     * Reads resData.head and resData.body and logs them with the method name; a missing key throws
     * JSONException, which is printed and nothing else happens.
     */
    @Override
    public void Received(String json, String Tag) {
        Log.d(TAG, "Received");
        try {
            JSONObject result = new JSONObject(json).getJSONObject("resData");
            JSONObject head = result.getJSONObject("head");
            JSONObject body = result.getJSONObject("body");
            Log.d(TAG, head.toString());
            Log.d(TAG, body.toString());
            Log.d(TAG, "TAG : " + Tag);
            String method = head.getString("method");
            L.d(TAG, method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onApiCall(View root) {

    }

    @Override
    public void onWidget(View root) {

    }

    /**
     * replace, not add, so the container holds one page at a time; commit is queued and runs after
     * this returns.
     */
    public void fragmentAdd(IFragment to){
        to.setParent(this);
        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting_qna_list_controller,  to);
        tr.commit();
    }

    public void fragmentReplace(IFragment to){
        to.setParent(this);
        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting_qna_list_controller,  to);
        tr.commit();
    }

    /**
     * args is ignored. A null target throws NullPointerException at equals. Since a new page is
     * built each time, returning to the list reloads it from offset 0.
     */
    @Override
    public void pageGoTo(String target, Bundle args){
        if(target.equals(PAGE_FRAG_TAB_SETTING_QNA_LIST)){
            Frag_Tab_Setting_Qna_List lFrag = Frag_Tab_Setting_Qna_List.newInstance();
            fragmentReplace(lFrag);
        }  else if(target.equals(PAGE_FRAG_TAB_SETTING_QNA_WRITE)){
            Frag_Tab_Setting_Qna_Write lFrag = Frag_Tab_Setting_Qna_Write.newInstance();
            fragmentReplace(lFrag);
        }
    }
}
