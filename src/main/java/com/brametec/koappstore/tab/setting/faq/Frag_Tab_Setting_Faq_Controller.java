/*
 * Hosts the FAQ page inside a single frame: onCreateView inflates the layout, takes the child
 * fragment manager and puts a new FAQ list fragment in the frame, setting itself as that
 * fragment's parent. pageGoTo swaps in a fresh list through the same replace transaction when it
 * is given the list page key. Received only parses a reply's head and body and logs the method
 * name.
 */
package com.brametec.koappstore.tab.setting.faq;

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

public class Frag_Tab_Setting_Faq_Controller  extends IFragment implements  ICallback, IBodyUPdate {

    String TAG = this.getClass().getSimpleName();
    FragmentManager _fm;

    /**
     * Key that pageGoTo compares with equals; any other target string leaves the frame as it is.
     */
    public static final String  PAGE_FRAG_TAB_SETTING_FAQ_LIST = "PAGE_FRAG_TAB_SETTING_FAQ_LIST";

    public static Frag_Tab_Setting_Faq_Controller newInstance() {
        Frag_Tab_Setting_Faq_Controller f = new Frag_Tab_Setting_Faq_Controller();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; the frame that fragmentAdd fills is part of this layout.
        View root = inflater.inflate(R.layout.frag_tab_setting_faq_controller, container, false);

        // _fm must be set before fragmentAdd below, because fragmentAdd starts its transaction on
        // it. It is this controller's own manager, so the list goes and comes back with this page.
        _fm = getChildFragmentManager();

        onApiCall(root);
        onWidget(root);
        // Runs on every onCreateView, so each time this page's view is rebuilt a brand-new list,
        // with offset 0 and no rows, takes the frame.
        fragmentAdd(Frag_Tab_Setting_Faq_List.newInstance());

        return root;
    }

    @Override
    public void Received(String obj, String aTag) {

        Log.d(TAG, "Received");

        try {
            JSONObject lJsonObject = new JSONObject(obj);
            JSONObject data = lJsonObject.getJSONObject("resData");
            JSONObject lJsonHead=null, lJsonBody=null;
            lJsonHead = data.getJSONObject("head");
            lJsonBody = data.getJSONObject("body");

            Log.d(TAG, lJsonHead.toString());
            Log.d(TAG, lJsonBody.toString());
            Log.d(TAG, "TAG : "+aTag);

            String lMethod = lJsonHead.getString("method");
            L.d(TAG, lMethod);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onApiCall(View root){}

    @Override
    public void onWidget(View root){}


    /**
     * Uses replace, so any fragment already in the frame is removed; commit only schedules the
     * change, so the list is not attached yet when this returns.
     */
    public void fragmentAdd(IFragment to) {
        to.setParent(this);
        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting_faq_controller, to);
        tr.commit();
    }

    public void fragmentReplace(IFragment to) {
        to.setParent(this);
        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting_faq_controller, to);
        tr.commit();
    }

    @Override
    public void pageGoTo(String target, Bundle args) {
        if (target.equals(PAGE_FRAG_TAB_SETTING_FAQ_LIST)) {
            Frag_Tab_Setting_Faq_List lFrag = Frag_Tab_Setting_Faq_List.newInstance();
            fragmentReplace(lFrag);
        }
    }

}
