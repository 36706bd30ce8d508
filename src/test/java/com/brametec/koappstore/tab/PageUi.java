package com.brametec.koappstore.tab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app from its start through its tabs: clicks, typing, waiting for the stand-in, reading pages. */
public class PageUi {
	public final Activity_Tab_Controller activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();

	public PageUi() {
		idle();
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void click(View aView) {
		aView.performClick();
		idle();
	}

	/** The page shown in the given frame. */
	public Fragment page(int aFrame) {
		return activity.getFragmentManager().findFragmentById(aFrame);
	}

	public static String text(View aRoot, int aId) {
		return ((TextView) aRoot.findViewById(aId)).getText().toString();
	}

	/** The list's rows on screen, its footer left out. */
	public static List<View> rows(ListView aList) {
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < aList.getChildCount(); i++)
			if (aList.getFirstVisiblePosition() + i < aList.getCount() - aList.getFooterViewsCount())
				rows.add(aList.getChildAt(i));
		return rows;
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
}
