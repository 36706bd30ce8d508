package com.brametec.koappstore.tab.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.tab.Activity_Tab_Controller;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Drives the app from its start to the Setting tab: clicks, typing, waiting for the stand-in. */
public class SettingUi {
	public final Activity_Tab_Controller activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();

	public SettingUi() {
		idle();
		click(R.id.tab_setting);
	}

	public void idle() {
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

	/** Runs the main looper until the condition holds or 10 s pass. */
	public boolean await(BooleanSupplier aCondition) {
		long end = System.currentTimeMillis() + 10000;
		while (!aCondition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return aCondition.getAsBoolean();
	}

	/** Waits for a toast with the given text. */
	public boolean awaitToast(String aText) {
		return await(() -> aText.equals(toast()));
	}
}
