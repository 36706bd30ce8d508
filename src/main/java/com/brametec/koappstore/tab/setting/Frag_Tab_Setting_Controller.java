/*
 * Hosts the settings tab. Its layout supplies a frame, R.id.frame_tab_setting, that shows one
 * child page at a time, starting with Frag_Tab_Setting_Menu. Child pages navigate by calling
 * pageGoTo on their inherited _update field with the string keys declared here. pageGoTo builds a
 * fresh page for each known key and swaps it into the frame. The first page is placed without a
 * back-stack entry and every later page is pushed onto the back stack, so Back walks through the
 * pages back to the menu.
 */
package com.brametec.koappstore.tab.setting;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.struct.IBodyUPdate;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.tab.setting.faq.Frag_Tab_Setting_Faq_Controller;
import com.brametec.koappstore.tab.setting.login.Frag_Tab_Setting_Login_Controller;
import com.brametec.koappstore.tab.setting.notice.Frag_Tab_Setting_Notice_Controller;
import com.brametec.koappstore.tab.setting.partnerRequest.Frag_Tab_Setting_Partner_Request_Controller;
import com.brametec.koappstore.tab.setting.partnerSetting.Frag_Tab_Setting_Partner_Setting_Controller;
import com.brametec.koappstore.tab.setting.purchaseInfo.Frag_Tab_Setting_Purchase_Info_Controller;
import com.brametec.koappstore.tab.setting.qna.Frag_Tab_Setting_Qna_Controller;
import com.brametec.koappstore.tab.setting.userModify.Frag_Tab_Setting_User_Modify_Controller;
import com.brametec.koappstore.tab.setting.withdrawal.Frag_Tab_Setting_Withdrawal_Controller;

public class Frag_Tab_Setting_Controller extends IFragment implements ICallback, IBodyUPdate {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();

    /**
     * Saved in onCreateView; fragmentAdd and fragmentReplace both use it, so neither may run
     * before the view has been created.
     */
    FragmentManager _fm;
    /**
     * Key that pageGoTo does not show here but forwards to this fragment's own _update as
     * "Frag_Tab_Home_Main".
     */
    public static final String PGAE_FRAG_GO_PARENT = "PGAE_FRAG_GO_PARENT" ;

    /**
     * Page keys are compared with equals in pageGoTo, and each value is the constant's own name.
     * Callers must pass these constants or the same exact strings; any other string is ignored.
     */
    public static final String PGAE_FRAG_TAB_SETTING_MENU = "PGAE_FRAG_TAB_SETTING_MENU";
    public static final String PGAE_FRAG_TAB_SETTING_PARTNER_SETTING = "PGAE_FRAG_TAB_SETTING_PARTNER_SETTING";
    public static final String PGAE_FRAG_TAB_SETTING_PARTNER_REQUEST = "PGAE_FRAG_TAB_SETTING_PARTNER_REQUEST";
    public static final String PGAE_FRAG_TAB_SETTING_NOTICE = "PGAE_FRAG_TAB_SETTING_NOTICE";
    public static final String PGAE_FRAG_TAB_SETTING_FAQ = "PGAE_FRAG_TAB_SETTING_FAQ";
    public static final String PGAE_FRAG_TAB_SETTING_PURCHASE_INFO = "PGAE_FRAG_TAB_SETTING_PURCHASE_INFO";
    public static final String PGAE_FRAG_TAB_SETTING_USER_MODIFY = "PGAE_FRAG_TAB_SETTING_USER_MODIFY";
    public static final String PGAE_FRAG_TAB_SETTING_QNA = "PGAE_FRAG_TAB_SETTING_QNA";
    public static final String PGAE_FRAG_TAB_SETTING_WITHDRAWL = "PGAE_FRAG_TAB_SETTING_WITHDRAWL";
    public static final String PGAE_FRAG_TAB_SETTING_LOGIN = "PGAE_FRAG_TAB_SETTING_LOGIN";

    public static Frag_Tab_Setting_Controller newInstance() {
        Frag_Tab_Setting_Controller f = new Frag_Tab_Setting_Controller();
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
        Log.d(TAG, "onCreateView");

        View root =  inflater.inflate(R.layout.frag_tab_setting_controller,
                container, false);

        // getFragmentManager returns the hosting activity's manager, not a child manager, so the
        // transactions below run on the activity's fragment manager.
        _fm = getFragmentManager();
        // Both hooks are empty here; the menu is placed after them, once the manager is stored.
        onApiCall(root);
        onWidget(root);

        // The first page uses fragmentAdd, so it has no back-stack entry and stays the bottom page
        // that Back returns to.
        fragmentAdd(Frag_Tab_Setting_Menu.newInstance());

        return root;
    }

    /**
     * Only usable after onCreateView has returned, because getView is null before then; the view
     * is looked up again on each call.
     */
    public void setText(String item) {
        TextView view = (TextView) getView().findViewById(R.id.detailsText);
        view.setText(item);
    }

    @Override
    public void onWidget(View root) {
    }

    @Override
    public void onApiCall(View root) {
    }

    /**
     * Makes this controller the page's parent, then replaces whatever is in the frame without
     * recording a back-stack entry, so Back cannot return to the replaced page.
     */
    public void fragmentAdd(IFragment to){
        to.setParent(this);

        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting, to);
        tr.commit();
    }

    /**
     * Differs from fragmentAdd only by recording the transaction on the back stack, so Back undoes
     * it and restores the previous page.
     */
    public void fragmentReplace(IFragment to){
        to.setParent(this);

        FragmentTransaction tr = _fm.beginTransaction();
        tr.replace(R.id.frame_tab_setting, to);
        tr.addToBackStack(null);
        tr.commit();
    }

    @Override
    public void Received(String json, String tag) {

    }

    /**
     * Each branch creates a new instance, so no page state carries over from an earlier visit. A
     * target that matches no key does nothing, and a null target throws because equals is called
     * on it.
     */
    @Override
    public void pageGoTo(String target, Bundle args) {
        if(target.equals(PGAE_FRAG_TAB_SETTING_MENU)){
            Frag_Tab_Setting_Menu lFrag = Frag_Tab_Setting_Menu.newInstance();

            // Choosing the menu pushes a second menu on top of the first rather than popping back
            // to it, so the back stack grows by one.
            fragmentReplace(lFrag);
        } else
        if(target.equals(PGAE_FRAG_TAB_SETTING_PARTNER_SETTING)){
            Frag_Tab_Setting_Partner_Setting_Controller lFrag = Frag_Tab_Setting_Partner_Setting_Controller.newInstance();

            fragmentReplace(lFrag);
        }else
        if(target.equals(PGAE_FRAG_TAB_SETTING_PARTNER_REQUEST)){
            Frag_Tab_Setting_Partner_Request_Controller lFrag = Frag_Tab_Setting_Partner_Request_Controller.newInstance();

            fragmentReplace(lFrag);
        }else
        if(target.equals(PGAE_FRAG_TAB_SETTING_NOTICE)){
            Frag_Tab_Setting_Notice_Controller lFrag = Frag_Tab_Setting_Notice_Controller.newInstance();

            fragmentReplace(lFrag);
        }else
        if(target.equals(PGAE_FRAG_TAB_SETTING_FAQ)){
            Frag_Tab_Setting_Faq_Controller lFrag = Frag_Tab_Setting_Faq_Controller.newInstance();

            fragmentReplace(lFrag);
        }else
        if(target.equals(PGAE_FRAG_TAB_SETTING_PURCHASE_INFO)){
            Frag_Tab_Setting_Purchase_Info_Controller lFrag = Frag_Tab_Setting_Purchase_Info_Controller.newInstance();

            fragmentReplace(lFrag);
        }else
        if(target.equals(PGAE_FRAG_TAB_SETTING_USER_MODIFY)){
            Frag_Tab_Setting_User_Modify_Controller lFrag = Frag_Tab_Setting_User_Modify_Controller.newInstance();

            fragmentReplace(lFrag);
        }else
        if(target.equals(PGAE_FRAG_TAB_SETTING_QNA)){
            Frag_Tab_Setting_Qna_Controller lFrag = Frag_Tab_Setting_Qna_Controller.newInstance();

            fragmentReplace(lFrag);
        }else
        if(target.equals(PGAE_FRAG_TAB_SETTING_WITHDRAWL)){
            Frag_Tab_Setting_Withdrawal_Controller lFrag = Frag_Tab_Setting_Withdrawal_Controller.newInstance();

            fragmentReplace(lFrag);
        }else
        if(target.equals(PGAE_FRAG_TAB_SETTING_LOGIN)){
            Frag_Tab_Setting_Login_Controller lFrag = Frag_Tab_Setting_Login_Controller.newInstance();

            fragmentReplace(lFrag);
        }else
        if(target.equals(PGAE_FRAG_GO_PARENT)){
            _update.pageGoTo("Frag_Tab_Home_Main", null);
        }
    }
}
