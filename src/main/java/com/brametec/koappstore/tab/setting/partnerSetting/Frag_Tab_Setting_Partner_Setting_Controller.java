/*
 * Hosts the partner-setting screen as a container fragment whose job is to place child pages into
 * its own frame. onCreateView inflates the layout, stores the fragment manager, runs the empty API
 * and widget hooks, then puts a selection page into the frame. pageGoTo later swaps a fresh
 * selection page in by name. Each child gets this controller as its parent before the transaction,
 * so it can call pageGoTo back. Server answers are only parsed and logged.
 */
package com.brametec.koappstore.tab.setting.partnerSetting;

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

public class Frag_Tab_Setting_Partner_Setting_Controller extends IFragment implements ICallback, IBodyUPdate {    String TAG = this.getClass().getSimpleName();

    /**
     * Page name accepted by pageGoTo; callers must pass this exact spelling, since the comparison
     * uses equals.
     */
    public static final String  PGAE_FRAG_TAB_SETTING_PARTNER_SETTING_SELECT    = "PGAE_FRAG_TAB_SETTING_PARTNER_SETTING_SELECT";

    FragmentManager _fm;
    
    public static Frag_Tab_Setting_Partner_Setting_Controller newInstance() {
        Frag_Tab_Setting_Partner_Setting_Controller f = new Frag_Tab_Setting_Partner_Setting_Controller();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_tab_setting_partner_setting_controller, container, false);
        // _fm must be set here before fragmentAdd below, because both transaction methods read it.
        _fm = getFragmentManager();
        onApiCall(root);
        onWidget(root);
        fragmentAdd(Frag_Tab_Setting_Partner_Setting_Select.newInstance());
        return root;
    }

    /**
     * 서버 응답 수신
     * @param aJsonData     : json 데이터
     */
    @Override
    public void Received(String aJsonData, String aTag) {
        Log.d(TAG, "Received");
        
        try {
            // Expects the answer wrapped as resData with head and body objects; a missing key
            // throws JSONException, which is printed and dropped.
            JSONObject lJsonObject = new JSONObject(aJsonData).getJSONObject("resData");
            JSONObject lJsonHead = lJsonObject.getJSONObject("head");
            JSONObject lJsonBody = lJsonObject.getJSONObject("body");
            Log.d(TAG, lJsonHead.toString());
            Log.d(TAG, lJsonBody.toString());
            Log.d(TAG, "TAG : " + aTag);
            
            String lMethod = lJsonHead.getString("method");
            L.d(TAG, lMethod);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * onApiCall
     */
    @Override
    public void onApiCall(View root) {
        
    }

    @Override
    public void onWidget(View root) {
        
    }

    public void fragmentAdd(IFragment aFrg) {
        aFrg.setParent(this);
        FragmentTransaction fr_tr = _fm.beginTransaction();
        // replace, not add, so whatever page already sits in the frame is removed; fragmentAdd and
        // fragmentReplace therefore have the same effect.
        fr_tr.replace(R.id.frag_tab_setting_partner_setting_controller,aFrg);
        fr_tr.commit();

    }
    
    public void fragmentReplace(IFragment aFrg) {
        aFrg.setParent(this);
        FragmentTransaction fr_tr = _fm.beginTransaction();
        fr_tr.replace(R.id.frag_tab_setting_partner_setting_controller,aFrg);
        fr_tr.commit();

    }
    

    @Override
    public void pageGoTo(String to, Bundle data) {
        // Any other name is ignored, and data is not used.
        if (to.equals(PGAE_FRAG_TAB_SETTING_PARTNER_SETTING_SELECT)) {
            Frag_Tab_Setting_Partner_Setting_Select lFrg = Frag_Tab_Setting_Partner_Setting_Select.newInstance();
            fragmentReplace(lFrg);
        }
    }


}
