/*
 * Hosts the account-withdrawal pages inside one frame of its own layout, starting with a new
 * withdrawal form when its view is created. Child pages are placed with a replace transaction on
 * the activity's fragment manager after this controller is registered with them through setParent.
 * pageGoTo is the entry point for page requests: one target swaps in a fresh form, the other is
 * passed up through _update. `_fm` is only set in onCreateView, so page changes must come after
 * the view exists.
 */
package com.brametec.koappstore.tab.setting.withdrawal;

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

public class Frag_Tab_Setting_Withdrawal_Controller extends IFragment implements ICallback, IBodyUPdate {

    // Page
    public static final String PAGE_FRAG_TAB_SETTING_WITHDRAWAL_FORM = "PAGE_FRAG_TAB_SETTING_WITHDRAWAL_FORM";

    /**
     * Target key the form sends after a completed withdrawal; pageGoTo passes it upward unchanged
     * with null args.
     */
    public static final String PGAE_FRAG_GO_PARENT = "PGAE_FRAG_GO_PARENT";

    FragmentManager _fm;
    String TAG = getClass().getSimpleName();

    public Frag_Tab_Setting_Withdrawal_Controller() {

    }

    public static Frag_Tab_Setting_Withdrawal_Controller newInstance() {
        Frag_Tab_Setting_Withdrawal_Controller f = new Frag_Tab_Setting_Withdrawal_Controller();
        return f;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.frag_tab_setting_withdrawal_controller,
                container, false);

        // getFragmentManager returns the activity's manager, not a child manager; fragmentAdd and
        // fragmentReplace both call beginTransaction on it.
        _fm = getFragmentManager();

        // Both hooks are empty here, so the view only gains content when the form is placed into
        // frame_tab_setting_withdrawal_controller before root is returned.
        onApiCall(root);
        onWidget(root);

        // 첫 페이지
        fragmentAdd(Frag_Tab_Setting_Withdrawal_Form.newInstance());

        return root;
    }

    /**
     * Reads resData.head.method only to log it; a reply missing resData, head, body or method
     * throws JSONException, which is printed and otherwise ignored.
     */
    @Override
    public void Received(String json, String Tag) {
        Log.d(TAG, "Received");

        try {
            JSONObject root = new JSONObject(json);

            JSONObject result = root.getJSONObject("resData");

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
     * Replace removes whatever fragment the frame holds before showing the new one.
     */
    public void fragmentAdd(IFragment to) {
        to.setParent(this);
        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting_withdrawal_controller, to);
        tr.commit();
    }

    /**
     * pageGoTo uses this to swap in a new form instance.
     */
    public void fragmentReplace(IFragment to) {
        to.setParent(this);
        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting_withdrawal_controller, to);
        tr.commit();
    }

    /**
     * Any target other than the two constants is ignored, and target must be non-null because
     * equals is called on it.
     */
    @Override
    public void pageGoTo(String target, Bundle args) {
        Frag_Tab_Setting_Withdrawal_Form lFrag;

        // Page Check
        if (target.equals(PAGE_FRAG_TAB_SETTING_WITHDRAWAL_FORM)) {
            lFrag = Frag_Tab_Setting_Withdrawal_Form.newInstance();
            fragmentReplace(lFrag);
        } else if (target.equals(PGAE_FRAG_GO_PARENT)) {
            _update.pageGoTo(PGAE_FRAG_GO_PARENT, null);
        }
    }
}
