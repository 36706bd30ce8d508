/*
 * Lets the user pick one of three partners with radio-style images and keeps the choice in shared
 * preferences under PARTNER_SETTING. onWidget wires the buttons, reads the stored tag (writing the
 * default tag when none is stored) and shows it through selectPartner. Tapping a partner image
 * changes only mSelectedPartner and the images. OK writes mSelectedPartner to preferences, and
 * Cancel reloads the stored tag and redraws it. The three ImageView fields and mSelectedPartner
 * are shared by onWidget, both click listeners and selectPartner, so onWidget must run before any
 * click.
 */
package com.brametec.koappstore.tab.setting.partnerSetting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Frag_Tab_Setting_Partner_Setting_Select
 * <pre>
 * 설정 - 파트너 설정
 * </pre>
 */
public class Frag_Tab_Setting_Partner_Setting_Select extends IFragment implements ICallback {

    String TAG = this.getClass().getSimpleName();
    

    /**
     * Radio indicator images; after a recognized tag is applied, exactly one of them shows the
     * "on" drawable.
     */
    private ImageView mImageDefaultRadio;
    private ImageView mImageBigstarRadio;
    private ImageView mImageCubeRadio;
    /**
     * Current, possibly unsaved, choice; once a partner is tapped it holds one of the three
     * PAGE_FRAG_TAB_HOME_* tags.
     */
    private String mSelectedPartner = "";
    
    /**
     * 생성 한다.
     */
    public static Frag_Tab_Setting_Partner_Setting_Select newInstance() {
        Frag_Tab_Setting_Partner_Setting_Select f = new Frag_Tab_Setting_Partner_Setting_Select();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_tab_setting_partner_setting_select, container, false);
        // onWidget runs before onApiCall here, the reverse of the controller's order; onApiCall is
        // empty, so the order has no effect yet.
        onWidget(root);
        onApiCall(root);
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

    /**
     *  widget 초기화
     */
    @Override
    public void onWidget(View root) {

        TextView ltv = (TextView) root.findViewById(R.id.frag_title_tv);
        ltv.setText(this.getResources().getString(R.string.frag_tab_setting_partner_setting_select_title));
        
        // OK and Cancel share one listener that branches on the view id.
        root.findViewById(R.id.frag_tab_setting_partner_setting_select_button_ok).setOnClickListener(mOnClickConfirm);
        root.findViewById(R.id.frag_tab_setting_partner_setting_select_button_cancel).setOnClickListener(mOnClickConfirm);
        
        root.findViewById(R.id.frag_tabg_setting_partner_setting_selector_image_default).setOnClickListener(mOnClickPartnerSelect);
        root.findViewById(R.id.frag_tabg_setting_partner_setting_selector_image_bigstar).setOnClickListener(mOnClickPartnerSelect);
        root.findViewById(R.id.frag_tabg_setting_partner_setting_selector_image_cube).setOnClickListener(mOnClickPartnerSelect);
        
        // These fields must be set before selectPartner below and before any tap reaches
        // mOnClickPartnerSelect, both of which write to them.
        mImageDefaultRadio = (ImageView)root.findViewById(R.id.frag_tabg_setting_partner_setting_selector_image_default_radio);
        mImageBigstarRadio = (ImageView)root.findViewById(R.id.frag_tabg_setting_partner_setting_selector_image_bigstar_radio);
        mImageCubeRadio = (ImageView)root.findViewById(R.id.frag_tabg_setting_partner_setting_selector_image_cube_radio);

        mSelectedPartner = SharedPreference.getSharedPreference(this.getActivity(), SharedPreference.PARTNER_SETTING);
        // Only null triggers the default; a stored empty string is kept, and selectPartner then
        // leaves every radio off.
        if (mSelectedPartner == null)
        {
            mSelectedPartner = "PAGE_FRAG_TAB_HOME_DEFAULT";
            // The default is written back at once, so the stored value and the screen agree before
            // the user does anything.
            SharedPreference.putSharedPreference(this.getActivity(), SharedPreference.PARTNER_SETTING, mSelectedPartner);
        }
        
        
        selectPartner(mSelectedPartner);
    }
    
    /**
     * Clears all three radios first, then lights the one whose tag matches ignoring case. For
     * example, "page_frag_tab_home_cube" lights the cube radio, and an unknown tag leaves all
     * three off.
     */
    private void selectPartner(String aPartnerTag)
    {
        mImageDefaultRadio.setImageResource(R.drawable.ka019_radio_off);
        mImageBigstarRadio.setImageResource(R.drawable.ka019_radio_off);
        mImageCubeRadio.setImageResource(R.drawable.ka019_radio_off);
        if( aPartnerTag.equalsIgnoreCase("PAGE_FRAG_TAB_HOME_DEFAULT")){
            mImageDefaultRadio.setImageResource(R.drawable.ka019_radio_on);
        }else if ( aPartnerTag.equalsIgnoreCase("PAGE_FRAG_TAB_HOME_BIGSTAR")) {
            mImageBigstarRadio.setImageResource(R.drawable.ka019_radio_on);
        }else if ( aPartnerTag.equalsIgnoreCase("PAGE_FRAG_TAB_HOME_CUBE")) {
            mImageCubeRadio.setImageResource(R.drawable.ka019_radio_on);
        }
    }
    
    private View.OnClickListener mOnClickPartnerSelect = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           
            // Radios are reset before the switch, so the previous choice is cleared whichever
            // partner image was tapped.
            mImageDefaultRadio.setImageResource(R.drawable.ka019_radio_off);
            mImageBigstarRadio.setImageResource(R.drawable.ka019_radio_off);
            mImageCubeRadio.setImageResource(R.drawable.ka019_radio_off);
            
            switch (v.getId()) {
            
                case R.id.frag_tabg_setting_partner_setting_selector_image_default:
                    mSelectedPartner = "PAGE_FRAG_TAB_HOME_DEFAULT";
                    mImageDefaultRadio.setImageResource(R.drawable.ka019_radio_on);
                break;
                    
                case R.id.frag_tabg_setting_partner_setting_selector_image_bigstar:
                    mSelectedPartner = "PAGE_FRAG_TAB_HOME_BIGSTAR";
                    mImageBigstarRadio.setImageResource(R.drawable.ka019_radio_on);
                break;
                case R.id.frag_tabg_setting_partner_setting_selector_image_cube:
                    mSelectedPartner = "PAGE_FRAG_TAB_HOME_CUBE";
                    mImageCubeRadio.setImageResource(R.drawable.ka019_radio_on);
                break;
                
            }
            
            
        }

        
    };
    

    
    private View.OnClickListener mOnClickConfirm = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           
            
            switch (v.getId()) {
            
                case R.id.frag_tab_setting_partner_setting_select_button_ok:
                    // Only saves; no page change or server call follows.
                    SharedPreference.putSharedPreference(Frag_Tab_Setting_Partner_Setting_Select.this.getActivity(), 
                                                         SharedPreference.PARTNER_SETTING,
                                                         mSelectedPartner);
                     break;
                    
                case R.id.frag_tab_setting_partner_setting_select_button_cancel:
                    // Discards any unsaved tap by rereading the stored tag and redrawing, so the
                    // in-memory choice returns to the saved one.
                    mSelectedPartner = SharedPreference.getSharedPreference(Frag_Tab_Setting_Partner_Setting_Select.this.getActivity(), 
                                                                      SharedPreference.PARTNER_SETTING);
                    selectPartner(mSelectedPartner);
                break;
                
            }
            
            
        }

        
    };



}
