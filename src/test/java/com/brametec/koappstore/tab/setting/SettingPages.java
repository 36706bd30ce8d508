/*
 * Adds list and image readers to SettingUi for tests that start on one page of the Setting menu.
 * rows rebuilds every data item of a list through its adapter, and texts and waitTexts read one
 * TextView from each rebuilt row. more and tap click inside the list and then run the main looper,
 * so the app's reaction is applied before the next read. notices works out expected notice values
 * from StubServers' store in the order the app is expected to show them.
 */
package com.brametec.koappstore.tab.setting;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brametec.koappstore.TestHelp;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServers;

/** Opens a page of the Setting tab's menu and reads its list rows and images. */
public class SettingPages extends SettingUi {

	/**
	 * The SettingUi constructor runs first, so the store is already reset and the Setting menu is
	 * open when this button is clicked.
	 */
	public SettingPages(int aMenuButton) {
		click(aMenuButton);
	}

	public static String text(View aView, int aId) {
		return ((TextView) aView.findViewById(aId)).getText().toString();
	}

	/** The drawable resource an ImageView shows. */
	public static int image(View aImage) {
		return shadowOf(((ImageView) aImage).getDrawable()).getCreatedFromResId();
	}

	private HeaderViewListAdapter adapter(int aList) {
		// The cast holds only while the list has a header or footer view, because ListView wraps
		// its adapter in HeaderViewListAdapter only then.
		return (HeaderViewListAdapter) ((ListView) activity.findViewById(aList)).getAdapter();
	}

	/** The list's rows as its adapter draws them (header and footer left out). */
	public List<View> rows(int aList) {
		// The wrapped adapter excludes header and footer rows, so index 0 is the first data row.
		Adapter rows = adapter(aList).getWrappedAdapter();
		List<View> views = new ArrayList<View>();
		for (int n = 0; n < rows.getCount(); n++)
			views.add(rows.getView(n, null, (ListView) activity.findViewById(aList)));
		return views;
	}

	public List<String> texts(int aList, int aText) {
		List<String> texts = new ArrayList<String>();
		for (View row : rows(aList))
			texts.add(text(row, aText));
		return texts;
	}

	/** Waits until the list's rows show these texts. */
	public void waitTexts(int aList, int aText, List<String> aWanted) {
		// The comparison is a list equality, so both order and count must match, not just the set
		// of texts.
		TestHelp.waitUntil(() -> texts(aList, aText).equals(aWanted));
	}

	/** Clicks the button of the list's footer. */
	public void more(int aList, int aButton) {
		HeaderViewListAdapter a = adapter(aList);
		// The outer adapter's count includes headers and footers, so its last position is the
		// footer that holds the button.
		a.getView(a.getCount() - 1, null, null).findViewById(aButton).performClick();
		idle();
	}

	/** Taps the row's title bar and draws the row again. */
	public View tap(int aList, int aRow, int aTitleBar) {
		// The clicked view is a fresh snapshot, so after the click the row is rebuilt to show what
		// the adapter now holds.
		rows(aList).get(aRow).findViewById(aTitleBar).performClick();
		idle();
		return rows(aList).get(aRow);
	}

	/** The stand-in's notices of the type (and category, unless empty), newest first, with the field's values. */
	public static List<String> notices(String aType, String aCategory, String aField) {
		// Keeps rows of the given type, and also of the given category unless aCategory is empty.
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject n : StubServers.store().table("notices"))
			if (n.get("noticeType").getAsString().equals(aType) && (aCategory.isEmpty() || n.get("noticeCategory").getAsString().equals(aCategory)))
				rows.add(n);
		// Sorts by noticeId as a number, highest first. With ids "9" and "10", this puts 10 first,
		// which plain string order would not.
		rows.sort((a, b) -> Integer.parseInt(b.get("noticeId").getAsString()) - Integer.parseInt(a.get("noticeId").getAsString()));
		List<String> values = new ArrayList<String>();
		for (JsonObject n : rows)
			values.add(n.get(aField).getAsString());
		return values;
	}
}
