/*
 * Hosts the bottom tab bar and swaps the body fragment in frame_main_body as tabs are tapped. Tab
 * clicks go through pageGoTo: for home, event, search and setting it clears the back stack,
 * replaces the fragment and highlights the tab. The category tab instead opens a
 * Dialog_CategoryMenu, whose buttons either load a category fragment keyed by CATEGORY_KIND or
 * restore the previous tab's highlight. Back first pops any back-stack entry; otherwise it needs
 * two presses within three seconds to finish. The class also implements ICallback, unpacks JSON
 * replies in Received, and at startup stores fixed account values and sends a purchase-list
 * request.
 */
package com.brametec.koappstore.tab;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Member;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IBodyUPdate;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.tab.category.Frag_Tab_Category_Controller;
import com.brametec.koappstore.tab.event.Frag_Tab_Event_Controller;
import com.brametec.koappstore.tab.home.Frag_Tab_Home_Controller;
import com.brametec.koappstore.tab.search.Frag_Tab_Search_Controller;
import com.brametec.koappstore.tab.setting.Frag_Tab_Setting_Controller;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Tab_Controller extends Activity implements
		IBodyUPdate, ICallback {
	String TAG = this.getClass().getSimpleName();

	/**
	 * Page keys compared by pageGoTo and tabUpdateUI; any other string matches no branch and does
	 * nothing there.
	 */
	public static final String PGAE_Frag_Tab_Home_Main = "Frag_Tab_Home_Main";
	public static final String PGAE_Frag_Tab_Category_Main = "Frag_Tab_Category_Main";
	public static final String PGAE_Frag_Tab_Event_Main = "Frag_Tab_Event_Main";
	public static final String PGAE_Frag_Tab_Search_Main = "Frag_Tab_Search_Main";
	public static final String PGAE_Frag_Tab_Setting_Main = "Frag_Tab_Setting_Main";

	/**
	 * Id of the layout that every fragment transaction in this class replaces.
	 */
	int containerBody = R.id.frame_main_body;
	FragmentManager _fm;
	/**
	 * One Bundle reused by every category button: each click overwrites CATEGORY_KIND, and the
	 * same object is handed to newInstance.
	 */
	Bundle bundle = new Bundle();
	/**
	 * on/off
	 * */
	int[] d_home = { R.drawable.ka_b_btn_home, R.drawable.ka_b_btn_home_over };
	/**
	 * Each of these pairs, like d_home above, is {normal, selected}: tabUnSelected uses index 0
	 * and tabSelected uses index 1.
	 */
	int[] d_cate = { R.drawable.ka_b_btn_category,
			R.drawable.ka_b_btn_category_over };
	int[] d_event = { R.drawable.ka_b_btn_event,
			R.drawable.ka_b_btn_event_over };
	int[] d_search = { R.drawable.ka_b_btn_search,
			R.drawable.ka_b_btn_search_over };
	int[] d_setting = { R.drawable.ka_b_btn_setting,
			R.drawable.ka_b_btn_setting_over };

	/**
	 * Main
	 * */

	TextView tab_home;
	TextView tab_category;
	TextView tab_event;
	TextView tab_search;
	TextView tab_setting;
	
	/**
	 * 
	 * Api_Log
	 * */
	TextView tvApi_Log;
	
	/**
	 * Created once in onCreate with mOnClickCategory; pageGoTo shows or dismisses it.
	 */
	Dialog_CategoryMenu dialogCategoryMenu;

	/**
	 * Set by fragmentAdd and fragmentReplace before each transaction.
	 */
	IFragment nowFragment;

	/**
	 * Each category button dismisses the dialog and loads a new category fragment with its own
	 * CATEGORY_KIND code. The exit button only dismisses the dialog and re-highlights BeforeTab,
	 * leaving the body fragment unchanged.
	 */
	View.OnClickListener mOnClickCategory = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab_category_kids_btn:
				Log.d(TAG, "tab_category_kids_btn");
				shotCategoryOff();
				bundle.putString("CATEGORY_KIND",
						"MT05013300");
				Frag_Tab_Category_Controller frag = Frag_Tab_Category_Controller
						.newInstance(bundle);
				fragmentReplace(frag);
				break;
			case R.id.tab_category_enter_btn:
				Log.d(TAG, "tab_category_kids_btn");
				shotCategoryOff();
				bundle.putString("CATEGORY_KIND",
						"MT05012100");
				Frag_Tab_Category_Controller frag1 = Frag_Tab_Category_Controller
						.newInstance(bundle);
				fragmentReplace(frag1);
				break;
			case R.id.tab_category_edu_btn:
				Log.d(TAG, "tab_category_kids_btn");
				shotCategoryOff();
				bundle.putString("CATEGORY_KIND",
						"MT05010200");
				Frag_Tab_Category_Controller fr = Frag_Tab_Category_Controller
						.newInstance(bundle);
				fragmentReplace(fr);
				break;
			case R.id.tab_category_util_btn:
				Log.d(TAG, "tab_category_kids_btn");
				shotCategoryOff();
				bundle.putString("CATEGORY_KIND",
						"MT05013400");
				Frag_Tab_Category_Controller frag2 = Frag_Tab_Category_Controller
						.newInstance(bundle);
				fragmentReplace(frag2);
				break;
			case R.id.tab_category_exit_btn:
				Log.d(TAG, "tab_category_kids_btn");
				shotCategoryOff();
				setBeforeTarget();
				break;
			default:
				break;

			}
		}
	};

	/**
	 * All five tabs route through pageGoTo with a null Bundle.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab_home:
				pageGoTo(PGAE_Frag_Tab_Home_Main, null);
				break;
			case R.id.tab_category:
				pageGoTo(PGAE_Frag_Tab_Category_Main, null);
				break;
			case R.id.tab_event:
				pageGoTo(PGAE_Frag_Tab_Event_Main, null);
				break;
			case R.id.tab_search:
				pageGoTo(PGAE_Frag_Tab_Search_Main, null);
				break;
			case R.id.tab_setting:
				pageGoTo(PGAE_Frag_Tab_Setting_Main, null);
				break;
			default:
				break;
			}
			
		}
	};

	

	/**
	 * Order matters here. _fm and dialogCategoryMenu must exist before pageGoTo, which replaces a
	 * fragment through _fm and calls shotCategoryOff. testAccount writes the ID before apiTest
	 * reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_controller);
		_fm = getFragmentManager();

		tab_home = (TextView) findViewById(R.id.tab_home);
		tab_category = (TextView) findViewById(R.id.tab_category);
		tab_event = (TextView) findViewById(R.id.tab_event);
		tab_search = (TextView) findViewById(R.id.tab_search);
		tab_setting = (TextView) findViewById(R.id.tab_setting);
		
		tab_home.setOnClickListener(mOnClickListener);
		tab_category.setOnClickListener(mOnClickListener);
		tab_event.setOnClickListener(mOnClickListener);
		tab_search.setOnClickListener(mOnClickListener);
		tab_setting.setOnClickListener(mOnClickListener);

		dialogCategoryMenu = new Dialog_CategoryMenu(this, mOnClickCategory);

		pageGoTo(PGAE_Frag_Tab_Home_Main, null);
		testAccount();
		apiTest();
	}

	/**
	 * Clears all five highlights, then highlights the tab that matches pageName. An unknown name
	 * leaves every tab plain, and a null name throws NullPointerException.
	 */
	public void tabUpdateUI(String pageName) {
		tabUnSelected(tab_home);
		tabUnSelected(tab_category);
		tabUnSelected(tab_event);
		tabUnSelected(tab_search);
		tabUnSelected(tab_setting);

		if (pageName.equals(PGAE_Frag_Tab_Home_Main))
			tabSelected(tab_home);
		else if (pageName.equals(PGAE_Frag_Tab_Category_Main))
			tabSelected(tab_category);
		else if (pageName.equals(PGAE_Frag_Tab_Event_Main))
			tabSelected(tab_event);
		else if (pageName.equals(PGAE_Frag_Tab_Search_Main))
			tabSelected(tab_search);
		else if (pageName.equals(PGAE_Frag_Tab_Setting_Main))
			tabSelected(tab_setting);
	}

	/**
	 * Picks the selected drawable by view id; a view that is not one of the five tabs is left
	 * unchanged.
	 */
	public void tabSelected(TextView tview) {
		switch (tview.getId()) {
		case R.id.tab_home:
			tview.setBackgroundResource(d_home[1]);
			break;
		case R.id.tab_category:
			tview.setBackgroundResource(d_cate[1]);
			break;
		case R.id.tab_event:
			tview.setBackgroundResource(d_event[1]);
			break;
		case R.id.tab_search:
			tview.setBackgroundResource(d_search[1]);
			break;
		case R.id.tab_setting:
			tview.setBackgroundResource(d_setting[1]);
			break;
		default:
			break;
		}
	}

	public void tabUnSelected(TextView tview) {
		switch (tview.getId()) {
		case R.id.tab_home:
			tview.setBackgroundResource(d_home[0]);
			break;
		case R.id.tab_category:
			tview.setBackgroundResource(d_cate[0]);
			break;
		case R.id.tab_event:
			tview.setBackgroundResource(d_event[0]);
			break;
		case R.id.tab_search:
			tview.setBackgroundResource(d_search[0]);
			break;
		case R.id.tab_setting:
			tview.setBackgroundResource(d_setting[0]);
			break;
		default:
			break;
		}
	}

	/**
	 * Works like fragmentReplace but keeps existing back-stack entries. Neither method calls
	 * addToBackStack, so Back does not bring the replaced fragment back.
	 */
	public void fragmentAdd(IFragment to) {
		nowFragment = to;
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(containerBody, to);
		tr.commit();
	}

	/**
	 * popBackStack is asynchronous, so the count is read once up front and one pop is queued for
	 * each entry.
	 */
	public void removeSubStack() {
		int count = _fm.getBackStackEntryCount();
		for (int i = 0; i < count; i++) {
			_fm.popBackStack();
		}
	}

	/**
	 * Lets onBackPressed choose between the default pop and the double-press exit check.
	 */
	public boolean isStackExist() {
		int count = _fm.getBackStackEntryCount();
		if (count > 0)
			return true;
		return false;
	}

	/**
	 * Clearing the stack first means that after any tab switch, Back goes straight to the exit
	 * check.
	 */
	public void fragmentReplace(IFragment to) {
		removeSubStack();
		nowFragment = to;
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(containerBody, to);
		tr.commit();
	}

	public void shotCategoryOn() {
		dialogCategoryMenu.show();
	}

	public void shotCategoryOff() {
		dialogCategoryMenu.dismiss();
	}

	/**
	 * Last non-category page passed to pageGoTo, used by setBeforeTarget. Example: on the event
	 * tab, tapping category leaves BeforeTab as the event key, so the exit button lights the event
	 * tab again.
	 */
	String BeforeTab;

	public void setBeforeTarget() {
		Log.d(TAG, "before : " + BeforeTab);
		tabUpdateUI(BeforeTab);
	}

	/**
	 * Each non-category branch replaces the body, highlights its tab and dismisses the category
	 * dialog. The category branch only shows the dialog and highlights its tab, keeping the
	 * current fragment.
	 */
	@Override
	public void pageGoTo(String target, Bundle Param) {
		if (!target.equals(PGAE_Frag_Tab_Category_Main))
			BeforeTab = target;
		if (target.equals(PGAE_Frag_Tab_Home_Main)) {
			Frag_Tab_Home_Controller frag = Frag_Tab_Home_Controller
					.newInstance();
			fragmentReplace(frag);
			tabUpdateUI(PGAE_Frag_Tab_Home_Main);
			shotCategoryOff();
		} else if (target.equals(PGAE_Frag_Tab_Category_Main)) {
			shotCategoryOn();
			tabUpdateUI(PGAE_Frag_Tab_Category_Main);
		} else if (target.equals(PGAE_Frag_Tab_Event_Main)) {
			Frag_Tab_Event_Controller frag = Frag_Tab_Event_Controller
					.newInstance();
			fragmentReplace(frag);
			tabUpdateUI(PGAE_Frag_Tab_Event_Main);
			shotCategoryOff();
		} else if (target.equals(PGAE_Frag_Tab_Search_Main)) {
			Frag_Tab_Search_Controller frag = Frag_Tab_Search_Controller
					.newInstance();
			fragmentReplace(frag);
			tabUpdateUI(PGAE_Frag_Tab_Search_Main);
			shotCategoryOff();
		} else if (target.equals(PGAE_Frag_Tab_Setting_Main)) {
			Frag_Tab_Setting_Controller frag = Frag_Tab_Setting_Controller.newInstance();
			fragmentReplace(frag);
			tabUpdateUI(PGAE_Frag_Tab_Setting_Main);
			shotCategoryOff();
		}
	}

	/**
	 * Null contents are ignored. The reply must contain resData with head and body objects; a
	 * missing key or malformed JSON raises JSONException, which is printed and the reply is
	 * dropped.
	 */
	@Override
	public void Received(String contents, String tag) {
		if (contents != null) {
			Log.d(TAG, "Received");
			JSONObject head;
			JSONObject body;
			try {
				JSONObject result = new JSONObject(contents);
				JSONObject resData = result.getJSONObject("resData");
				head = resData.getJSONObject("head");
				body = resData.getJSONObject("body");

				Log.d(TAG, head.toString());
				Log.d(TAG, body.toString());
				Log.d(TAG, tag);

				String str = head.getString("method");
				// The body text goes to handler with what 1, which it ignores (0 would clear isExit
				// and so break the double-press exit).
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = body.toString();
				handler.sendMessage(msg);

				L.d(TAG, str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Set by the first Back press with an empty back stack, and cleared by message 0 three seconds
	 * later.
	 */
	boolean isExit = false;

	@Override
	public void onBackPressed() {
		if (isStackExist()) {
			super.onBackPressed();
		} else {
			if (isExit) {
				finish();
			} else {

				Toast.makeText(this, "한번더 누르면 종료 합니다.", Toast.LENGTH_SHORT)
						.show();
				isExit = true;
				// Example: Back at 0 s sets isExit and Back again at 2 s finishes the activity. If
				// the second press comes after 3 s, the flag has been cleared and the toast shows
				// again.
				handler.sendEmptyMessageDelayed(0, 3000);
			}
		}
	}

	

	/**
	 * Bound to the thread that builds the activity, so handleMessage runs on the main thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				isExit = false;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Overwrites the stored ID, phone number, name, gender and birthday with fixed values on every
	 * onCreate.
	 */
	public void testAccount() {
		SharedPreference.putSharedPreference(this, SharedPreference.ID,
				"tester@mail.example");
		SharedPreference.putSharedPreference(this, SharedPreference.PHONENUM,
				"010-010-0100");
		SharedPreference.putSharedPreference(this, SharedPreference.NAME,
				"developer");
		SharedPreference.putSharedPreference(this, SharedPreference.GENDER, "M");
		SharedPreference.putSharedPreference(this, SharedPreference.BIRTHDAY, "20000508");
	}


	/**
	 * Requests the purchase list for the stored ID, passing this activity, which implements
	 * ICallback; the other arguments are fixed literals.
	 */
	public void apiTest() {
		Member.selectPurchaseList(this,
				SharedPreference.getSharedPreference(this, SharedPreference.ID),
				"ko", "", "2", "4", "");
	}
}
