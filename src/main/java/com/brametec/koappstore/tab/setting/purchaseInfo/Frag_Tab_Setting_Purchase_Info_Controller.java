/*
 * Hosts the purchase-info screen as a container fragment that shows child pages inside one frame.
 * onCreateView inflates the layout, stores the fragment manager, runs the empty API and widget
 * hooks, then puts a purchase list page into the frame. pageGoTo swaps in a fresh list page when
 * given PAGE_FRAG_TAB_SETTING_PURCHASE_INFO_LIST. Each child receives this controller as its
 * parent before its transaction. Server answers are only parsed and logged.
 */
package com.brametec.koappstore.tab.setting.purchaseInfo;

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

/**
 * Frag_Tab_Setting_Purchase_Info_Controller
 * <pre>
 * 설정 - 구매 정보 컨트롤러
 * </pre>
 */
public class Frag_Tab_Setting_Purchase_Info_Controller extends IFragment implements ICallback, IBodyUPdate {
    
    String TAG = this.getClass().getSimpleName();
    
    public static final String  PAGE_FRAG_TAB_SETTING_PURCHASE_INFO_LIST    = "PAGE_FRAG_TAB_SETTING_PURCHASE_INFO_LIST";

    /**
     * Set in onCreateView and read by both transaction methods, so neither may be called before
     * the view is created.
     */
    FragmentManager _fm;
    
    /**
     * 생성
     */
    public static Frag_Tab_Setting_Purchase_Info_Controller newInstance() {
        Frag_Tab_Setting_Purchase_Info_Controller f = new Frag_Tab_Setting_Purchase_Info_Controller();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_tab_setting_purchase_info_controller, container, false);
        _fm = getFragmentManager();
        onApiCall(root);
        onWidget(root);
        
        // The list page opens its own loading dialog and sends its first request when its view is
        // created.
        fragmentAdd(Frag_Tab_Setting_Purchase_Info_List.newInstance());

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
            // Reads resData.head and resData.body; only head.method is used, for logging, and a
            // JSONException is printed and swallowed.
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
     * api 호출
     */
    @Override
    public void onApiCall(View root) {
    }

    /**
     * 위젯 초기화
     */
    @Override
    public void onWidget(View root) {
    }
    
    /**
     * 프레그먼트 셋팅
     */
    public void fragmentAdd(IFragment aFrg) {
        aFrg.setParent(this);
        FragmentTransaction fr_tr = _fm.beginTransaction();
        // replace drops any page already in the frame, so fragmentAdd and fragmentReplace behave
        // the same.
        fr_tr.replace(R.id.frame_tab_setting_purchase_info_controller,aFrg);
        fr_tr.commit();

    }
    
    /**
     * 페이지 교체
     */
    public void fragmentReplace(IFragment aFrg) {
        aFrg.setParent(this);
        FragmentTransaction fr_tr = _fm.beginTransaction();
        fr_tr.replace(R.id.frame_tab_setting_purchase_info_controller,aFrg);
        fr_tr.commit();

    }
    
    /**
     * 페이지 호출
     */
    @Override
    public void pageGoTo(String to, Bundle data) {
        // Other names are ignored, and data is not passed on, so each new list page starts again
        // from its first item.
        if (to.equals(PAGE_FRAG_TAB_SETTING_PURCHASE_INFO_LIST)) {
            Frag_Tab_Setting_Purchase_Info_List lFrg = Frag_Tab_Setting_Purchase_Info_List.newInstance();
            fragmentReplace(lFrg);
        } 
    }
}
