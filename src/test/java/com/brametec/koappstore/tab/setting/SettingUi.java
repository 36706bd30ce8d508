/*
 * Base driver for the Setting tab tests. The constructor resets StubServers' store, builds
 * Activity_Tab_Controller through Robolectric, runs the main looper and opens the Setting tab.
 * Every UI action then calls idle, so work posted to the main thread runs before the test reads
 * the views. Toast checks read only the latest toast, so clearToasts must come before an action
 * whose toast waitToast expects, as login does. Member records are read from the store directly,
 * not through the app.
 */
package com.brametec.koappstore.tab.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.tab.Activity_Tab_Controller;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServers;

/** Starts the app on a fresh stand-in and drives its Setting tab: clicks, typing, waiting for answers. */
public class SettingUi {
	public static final String TESTER = "tester@mail.example";
	public static final String TESTER_PASS = "koapp1234";

	public final Activity_Tab_Controller activity;

	public SettingUi() {
		// The store is reset before the activity is built, so the app's first requests already see
		// fresh data.
		StubServers.store().reset();
		// setup drives the activity through create, start and resume, so its views exist when this
		// returns.
		activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();
		idle();
		click(R.id.tab_setting);
	}

	public void idle() {
		// Runs the main looper's pending tasks. Server answers that arrive later from other
		// threads still need waitUntil.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void click(int aId) {
		activity.findViewById(aId).performClick();
		idle();
	}

	public void type(int aId, String aText) {
		((TextView) activity.findViewById(aId)).setText(aText);
	}

	public String text(int aId) {
		return ((TextView) activity.findViewById(aId)).getText().toString();
	}

	public String toast() {
		// This is only the most recent toast, and null when none has been shown since the last
		// reset.
		return ShadowToast.getTextOfLatestToast();
	}

	public String string(int aId) {
		return activity.getString(aId);
	}

	public String pref(String aKey) {
		return SharedPreference.getSharedPreference(activity, aKey);
	}

	/** The page shown in the given frame. */
	public Fragment page(int aFrame) {
		return activity.getFragmentManager().findFragmentById(aFrame);
	}

	public int background(int aId) {
		return shadowOf(activity.findViewById(aId).getBackground()).getCreatedFromResId();
	}

	/** Waits for a toast with the given text, shown after the last clearToasts(). */
	public void waitToast(String aText) {
		// A matching toast left from before would pass this at once, which is why callers clear
		// toasts before the action.
		TestHelp.waitUntil(() -> aText.equals(toast()));
	}

	public void clearToasts() {
		ShadowToast.reset();
	}

	/** Opens the birthday picker through the given view and sets the date (month from 1). */
	public void pickDate(int aOpener, int aYear, int aMonth, int aDay) {
		click(aOpener);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The DatePicker counts months from 0, so aMonth 3 for March is passed as 2.
		dialog.updateDate(aYear, aMonth - 1, aDay);
		// Pressing the positive button delivers the date to the dialog's listener, which updates
		// the page.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Logs out from the menu and opens the login page. */
	public void openLogin() {
		// This only works when the test starts logged in, since the logout button is the one shown
		// then.
		click(R.id.frag_tab_setting_menu_button_logout);
		click(R.id.frag_tab_setting_menu_button_login);
	}

	public void login(String aId, String aPass) {
		type(R.id.tab_setting_login_email_et, aId);
		type(R.id.tab_setting_login_pass_et, aPass);
		// Clearing first means a later waitToast waits for this login's toast, not an earlier one.
		clearToasts();
		click(R.id.tab_setting_login_login_btn);
	}

	/** The stand-in's record of a member, or null. */
	public static JsonObject member(String aId) {
		return StubServers.store().member(aId);
	}

	public static String field(String aId, String aField) {
		JsonObject m = member(aId);
		// Returns null only for an unknown member; the field itself is expected to exist on the
		// record.
		return m == null ? null : m.get(aField).getAsString();
	}
}
