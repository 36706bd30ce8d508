/*
 * Hosts the login and sign-up screens in one frame and switches between them by string keys. On
 * creation it takes the fragment manager and puts the login screen in the frame. After that,
 * pageGoTo takes a key, builds the matching fragment, makes this controller its parent and
 * replaces what the frame shows. The parent key is passed upward through _update instead of being
 * handled here, and Received parses a JSON reply and only logs its parts.
 */
package com.brametec.koappstore.tab.setting.login;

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

/*
* Tab 10 > 로그인/회원가입 컨트롤러
 */
public class Frag_Tab_Setting_Login_Controller extends IFragment implements ICallback, IBodyUPdate
{
    /**
     * Log tag, set to the concrete class's simple name.
     */
    String TAG = this.getClass().getSimpleName();
    /**
     * Each value is the same as its name; pageGoTo compares with equals, so senders must pass
     * these exact strings.
     */
    public static final String PGAE_FRAG_TAB_SETTING_LOGIN_LOGIN =  "PGAE_FRAG_TAB_SETTING_LOGIN_LOGIN";
    public static final String PGAE_FRAG_GO_PARENT =  "PGAE_FRAG_GO_PARENT";
    public static final String PGAE_FRAG_TAB_SETTING_LOGIN_PASSFINDER =  "PGAE_FRAG_TAB_SETTING_LOGIN_PASSFINDER";

    public static final String PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP1 =  "PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP1";
    public static final String PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP2 =  "PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP2";
    public static final String PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP3 =  "PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP3";

    /**
     * Set in onCreate; fragmentAdd and fragmentReplace use it, so they must not run before
     * onCreate.
     */
    FragmentManager _fm;



    public static Frag_Tab_Setting_Login_Controller newInstance() {
        Frag_Tab_Setting_Login_Controller f = new Frag_Tab_Setting_Login_Controller();
        return  f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        _fm = getFragmentManager();
        // Shows the login screen first, in the frame_tab_setting_login container from this
        // controller's layout.
        fragmentAdd(Frag_Tab_Setting_Login_Login.newInstance());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View root = inflater.inflate(R.layout.frag_tab_setting_login_controller, container, false);

        // Both hooks are empty here and are called in this order with the inflated root.
        onApiCall(root);
        onWidget(root);

        return root;
    }


    @Override
    public void onApiCall(View root)
    {

    }

    @Override
    public void onWidget(View root)
    {

    }

    @Override
    public void Received(String json, String Tag)
    {
        Log.d(TAG, "Received");
        JSONObject result;
        try
        {

            // Expects resData holding head and body objects, and a string method in head. A
            // missing or wrongly typed key throws JSONException, which is caught and printed, so
            // the remaining steps are skipped and no state changes.
            result = new JSONObject(json).getJSONObject("resData");
            JSONObject head = result.getJSONObject("head");
            JSONObject body = result.getJSONObject("body");
            Log.d(TAG,head.toString());
            Log.d(TAG,body.toString());
            // Tag is only logged; it does not change how the reply is handled.
            Log.d(TAG, "TAG : " + Tag);

            String method = head.getString("method");
            L.d(TAG,method);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as fragmentReplace: it replaces whatever is in the frame instead of adding on
     * top of it.
     */
    public void fragmentAdd(IFragment to)
    {
        to.setParent(this);
        // No addToBackStack call, so the replaced screen is not kept on the back stack.
        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting_login, to);//현재 프래그먼트와 대체할 프래그먼트
        tr.commit();
    }

    public void fragmentReplace(IFragment to)
    {
        to.setParent(this);
        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting_login, to);//현재 프래그먼트와 대체할 프래그먼트
        tr.commit();
    }

    @Override
    public void pageGoTo(String target, Bundle args)
    {


        // Only step 2 and step 3 receive args; the other targets ignore them. A key that matches
        // none does nothing, and a null target throws on equals.
        if(target.equals(PGAE_FRAG_TAB_SETTING_LOGIN_LOGIN))
        {
            Frag_Tab_Setting_Login_Login frag = Frag_Tab_Setting_Login_Login.newInstance();
            fragmentReplace(frag);
        }
        else if(target.equals(PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP1))
        {
            Frag_Tab_Setting_Login_Join_Step1 frag = Frag_Tab_Setting_Login_Join_Step1.newInstance();
            fragmentReplace(frag);
        }
        else if(target.equals(PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP2))
        {
            Frag_Tab_Setting_Login_Join_Step2 frag = Frag_Tab_Setting_Login_Join_Step2.newInstance(args);
            fragmentReplace(frag);
        }
        else if(target.equals(PGAE_FRAG_TAB_SETTING_LOGIN_INIT_JOIN_STEP3))
        {
            Frag_Tab_Setting_Login_Join_Step3 frag = Frag_Tab_Setting_Login_Join_Step3.newInstance(args);
            fragmentReplace(frag);
        }
        else if(target.equals(PGAE_FRAG_TAB_SETTING_LOGIN_PASSFINDER))
        {
            Frag_Tab_Setting_Login_PassFinder frag = Frag_Tab_Setting_Login_PassFinder.newInstance();
            fragmentReplace(frag);
        }
        else if(target.equals(PGAE_FRAG_GO_PARENT))
        {

            // args is dropped, and null is passed on with the same key.
            _update.pageGoTo(PGAE_FRAG_GO_PARENT, null);
        }
    }

}
