/*
 * Builds the settings menu page. onCreateView inflates the layout, and onWidget sets the title,
 * wires all ten buttons to one shared click listener and shows either the login or the logout
 * button, depending on whether an ID is stored in SharedPreference. Navigation clicks turn into a
 * page key from Frag_Tab_Setting_Controller and are passed to _update.pageGoTo, which is how the
 * menu hands control to another page. Purchase info, user modify and QnA first check the stored ID
 * and show a login toast instead when it is missing. Logout clears the stored ID and swaps the two
 * buttons in place.
 */
package com.brametec.koappstore.tab.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Menu extends IFragment implements ICallback {

    String TAG = getClass().getSimpleName();

    /**
     * Set in onWidget. Exactly one of the pair is visible, chosen by whether SharedPreference.ID
     * is stored.
     */
    private Button mButtonLogin;
    private Button mButtonLogout;

    public static Frag_Tab_Setting_Menu newInstance() {
        Frag_Tab_Setting_Menu f = new Frag_Tab_Setting_Menu();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_tab_setting_menu,
                container, false);

        // onApiCall is empty, so onWidget does all the setup. It runs each time the view is built,
        // so coming back to the menu with Back reads the stored ID again.
        onApiCall(root);
        onWidget(root);

        L.d(TAG, "onCreateView");
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        L.d(TAG, "onPause");
    }

    /**
     * Expects resData to hold head and body objects; it logs both along with the head's method and
     * does nothing else with the data. A missing key or malformed text raises JSONException, which
     * is caught and printed here, so those cases do not propagate to the caller.
     */
    @Override
    public void Received(String json, String Tag) {
        Log.d(TAG, "Received");

        try {
            JSONObject jObject = new JSONObject(json);
            JSONObject result = jObject.getJSONObject("resData");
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

    /**
     * One listener serves all ten buttons. It dispatches on the clicked view's id, and an id with
     * no case is ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.frag_tab_setting_front_button_partner_setting:
                    _update.pageGoTo(Frag_Tab_Setting_Controller.PGAE_FRAG_TAB_SETTING_PARTNER_SETTING, null);
                    break;
                case R.id.frag_tab_setting_front_button_partner_request:
                    _update.pageGoTo(Frag_Tab_Setting_Controller.PGAE_FRAG_TAB_SETTING_PARTNER_REQUEST, null);
                    break;
                case R.id.frag_tab_setting_front_button_notice:
                    _update.pageGoTo(Frag_Tab_Setting_Controller.PGAE_FRAG_TAB_SETTING_NOTICE, null);
                    break;
                case R.id.frag_tab_setting_front_button_faq:
                    _update.pageGoTo(Frag_Tab_Setting_Controller.PGAE_FRAG_TAB_SETTING_FAQ, null);
                    break;
                case R.id.frag_tab_setting_front_button_purchase_info:
                    // A null ID means no user is stored; in that case only a toast is shown and no
                    // page opens. For example, after logout removes the key, tapping this button
                    // shows only the toast.
                    String lId = SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID);
                    if(lId == null) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.frag_tab_setting_menu_login_alert), Toast.LENGTH_SHORT).show();
                    } else {
                        _update.pageGoTo(Frag_Tab_Setting_Controller.PGAE_FRAG_TAB_SETTING_PURCHASE_INFO, null);
                    }
                    break;
                case R.id.frag_tab_setting_front_button_user_modify:
                    // Same ID check as purchase info, but under a different local name, because
                    // all switch cases share one block scope and reusing lId would redeclare it.
                    String lIds = SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID);
                    if(lIds == null) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.frag_tab_setting_menu_login_alert), Toast.LENGTH_SHORT).show();
                    } else {
                        _update.pageGoTo(Frag_Tab_Setting_Controller.PGAE_FRAG_TAB_SETTING_USER_MODIFY, null);
                    }
                    break;
                case R.id.frag_tab_setting_front_button_qna:
                    String lIdy = SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID);
                    if(lIdy == null) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.frag_tab_setting_menu_login_alert), Toast.LENGTH_SHORT).show();
                    } else {
                        _update.pageGoTo(Frag_Tab_Setting_Controller.PGAE_FRAG_TAB_SETTING_QNA, null);
                    }
                    break;
                // Withdrawal, like the partner, notice and FAQ entries, opens without checking the
                // stored ID.
                case R.id.frag_tab_setting_front_button_withdrawal:
                    _update.pageGoTo(Frag_Tab_Setting_Controller.PGAE_FRAG_TAB_SETTING_WITHDRAWL, null);
                    break;
                case R.id.frag_tab_setting_menu_button_login:
                    _update.pageGoTo(Frag_Tab_Setting_Controller.PGAE_FRAG_TAB_SETTING_LOGIN, null);
                    break;
                case R.id.frag_tab_setting_menu_button_logout:
                    // Clears the stored ID. The buttons are swapped here directly because
                    // onWidget, which otherwise sets their visibility, runs only when the view is
                    // built.
                    SharedPreference.removeKey(getActivity(), SharedPreference.ID);
                    mButtonLogin.setVisibility(View.VISIBLE);
                    mButtonLogout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getActivity().getString(R.string.frag_tab_setting_menu_login_logout_confirm), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onWidget(View root) {

        TextView title = (TextView) root.findViewById(R.id.frag_title_tv);
        title.setText(getString(R.string.frag_tab_setting_menu_title));

        // Kept as fields because the logout case in the listener changes their visibility later.
        mButtonLogin = (Button) root.findViewById(R.id.frag_tab_setting_menu_button_login);
        mButtonLogout = (Button) root.findViewById(R.id.frag_tab_setting_menu_button_logout);

        root.findViewById(R.id.frag_tab_setting_front_button_partner_setting).setOnClickListener(mOnClickListener);
        root.findViewById(R.id.frag_tab_setting_front_button_partner_request).setOnClickListener(mOnClickListener);
        root.findViewById(R.id.frag_tab_setting_front_button_notice).setOnClickListener(mOnClickListener);
        root.findViewById(R.id.frag_tab_setting_front_button_faq).setOnClickListener(mOnClickListener);
        root.findViewById(R.id.frag_tab_setting_front_button_purchase_info).setOnClickListener(mOnClickListener);
        root.findViewById(R.id.frag_tab_setting_front_button_user_modify).setOnClickListener(mOnClickListener);
        root.findViewById(R.id.frag_tab_setting_front_button_qna).setOnClickListener(mOnClickListener);
        root.findViewById(R.id.frag_tab_setting_front_button_withdrawal).setOnClickListener(mOnClickListener);
        mButtonLogin.setOnClickListener(mOnClickListener);
        mButtonLogout.setOnClickListener(mOnClickListener);

        // The stored ID decides which button shows: null shows only login, and any other value
        // shows only logout.
        String lId = SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID);
        if(lId == null) {
            mButtonLogin.setVisibility(View.VISIBLE);
            mButtonLogout.setVisibility(View.GONE);
        } else {
            mButtonLogin.setVisibility(View.GONE);
            mButtonLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiCall(View root) {


    }

}
