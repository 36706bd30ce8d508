/*
 * Runs a withdrawal in two server steps: the entered email and password are first checked by a
 * login call, and only after a login reply with isSuccess "Y" is the withdrawal call sent for that
 * email. The click handler validates the fields and sends the login request; replies come back
 * through Received, which turns them into handler messages; the handler sends the second request
 * or shows a toast. withdrawalEmail is the state shared between the click and the handler. After a
 * successful withdrawal the page asks its parent to go back.
 */
package com.brametec.koappstore.tab.setting.withdrawal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Login;
import com.brametec.koappstore.common.apicall.Member;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Setting_Withdrawal_Form extends IFragment implements ICallback {

    /**
     * Assigned in onWidget and read only when the confirm button is clicked.
     */
    EditText etEmail, etPass, etPassConfrim;
    /** The email whose password the login request checks; only this one is withdrawn. */
    String withdrawalEmail;
    /** The activity, kept at onCreate: the answer can be handled after the page has left it. */
    Context mContext;

    String TAG = getClass().getSimpleName();

    public Frag_Tab_Setting_Withdrawal_Form() {

    }

    public static Frag_Tab_Setting_Withdrawal_Form newInstance() {
        Frag_Tab_Setting_Withdrawal_Form f = new Frag_Tab_Setting_Withdrawal_Form();
        return f;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

        // Here the frag layout attach
        View root = inflater.inflate(R.layout.frag_tab_setting_withdrawal_form,
                container, false);
        onApiCall(root);
        onWidget(root);

        // Here return widget
        return root;
    }

    /**
     * A null reply is dropped. Replies are turned into handler messages: 0 for login ok, 1 for
     * login failed, 2 for withdrawal done, 3 for a failed withdrawal or a reply that can't be
     * read. The toasts and the next API call then run on the handler's looper thread rather than
     * the callback's.
     */
    @Override
    public void Received(String json, String Tag) {
        if (json == null)
            return;

        Log.d(TAG, "Received");
        try {
            JSONObject root = new JSONObject(json);

            JSONObject result = root.getJSONObject("resData");

            JSONObject head = result.getJSONObject("head");
            JSONObject body = result.getJSONObject("body");

            Log.d(TAG, head.toString());
            Log.d(TAG, body.toString());

            Log.d(TAG, "TAG : " + Tag);

            // A method other than these two sends no message, so the page shows nothing for it.
            String method = head.getString("method");

            if(method.equals("member.login")) {
                // Only the value "Y" counts as success. A missing isSuccess throws, is caught
                // below, and the failure message is sent.
                if (body.getString("isSuccess").equals("Y")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } else if(method.equals("member.register.update.status")) {
                // This reply follows the Member.withDrawal call made in handler case 0, and uses
                // the same "Y" rule as the login reply.
                if (body.getString("isSuccess").equals("Y")) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
            L.d(TAG, method);

        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable login reply therefore shows the withdrawal-failed toast, not the
            // wrong-password one.
            handler.sendEmptyMessage(3);
        }

    }
    @Override
    public void onApiCall(View root) {

    }

    /**
     * Must run before any click, since onClick reads the three fields it assigns here.
     */
    @Override
    public void onWidget(View root) {

        ((TextView)root.findViewById(R.id.frag_title_tv)).setText("회원탈퇴");

        etEmail = (EditText) root.findViewById(R.id.setting_withdrawal_email_et);
        etPass = (EditText) root.findViewById(R.id.setting_withdrawal_pass_et);
        etPassConfrim = (EditText) root.findViewById(R.id.setting_withdrawal_passconfirm_et);

        root.findViewById(R.id.setting_withdrawal_confirm_btn)
                .setOnClickListener(mOnClickListener);
        root.findViewById(R.id.setting_withdrawal_cancel_btn)
                .setOnClickListener(mOnClickListener);
    }

    /**
     * The checks run in order (empty email, empty password, password not equal to confirm), and
     * only the first failing one is toasted. Example: email filled, password "a", confirm "b"
     * gives the mismatch toast and no request is sent.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.setting_withdrawal_confirm_btn:
                    if (etEmail.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "이메일을 입력해주세요", Toast.LENGTH_SHORT).show();
                    } else if (etPass.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "패스워드를 입력해주세요", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!etPass.getText().toString().equals(etPassConfrim.getText().toString())) {
                            Toast.makeText(getActivity(), "패스워드가 틀립니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            withdrawalEmail = etEmail.getText().toString();
                            // The password text is passed through ClientUtil.getEncryptionSha256
                            // before sending; the reply arrives in Received with method
                            // member.login.
                            Login.memberLogin(Frag_Tab_Setting_Withdrawal_Form.this,
                                    withdrawalEmail, ClientUtil.getEncryptionSha256(etPass.getText().toString()), "");

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates this
     * fragment, so the toasts and the follow-up call run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The email saved at click time, whose password the login reply has verified.
                    Member.withDrawal(Frag_Tab_Setting_Withdrawal_Form.this, withdrawalEmail, "");
                    break;
                case 1:
                    Toast.makeText(mContext, "패스워드가 틀립니다.", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(mContext, "탈퇴 되었습니다.", Toast.LENGTH_SHORT).show();
                    // The controller receives this target and forwards it through its own _update.
                    _update.pageGoTo(Frag_Tab_Setting_Withdrawal_Controller.PGAE_FRAG_GO_PARENT, null);
                    break;
                case 3:
                    Toast.makeText(mContext, "탈퇴에 실패했습니다.", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
