package com.brametec.koappstore.tab.home;

import static com.brametec.koappstore.TestHelp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.tab.Activity_Tab_Controller;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class Frag_Tab_Home_DefaultTest {

	@BeforeClass
	public static void stubs() {
		StubServers.start();
	}

	/** The first eight names of the stand-in's products whose field has the value. */
	private static List<String> names(String aField, String aValue) {
		List<String> names = new ArrayList<String>();
		for (JsonObject p : StubServers.store().table("products"))
			if (names.size() < 8 && p.get(aField).getAsString().equals(aValue))
				names.add(p.get("productName").getAsString());
		return names;
	}

	/** The titles shown in one HorizontalListView row. */
	private static List<String> titles(Activity_Tab_Controller aActivity, int aListId) {
		ViewGroup row = (ViewGroup) ((ViewGroup) aActivity.findViewById(aListId)).getChildAt(0);
		List<String> titles = new ArrayList<String>();
		for (int n = 0; n < row.getChildCount(); n++)
			titles.add(((TextView) row.getChildAt(n).findViewById(R.id.list_row_tab_home_group_app_title)).getText().toString());
		return titles;
	}

	@Test
	public void homeShowsTheBannersAndTheFourAppListsOfTheStandIn() {
		final Activity_Tab_Controller activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();
		final int[] lists = { R.id.list_tab_home_default_app_1, R.id.list_tab_home_default_app_2, R.id.list_tab_home_default_app_3,
				R.id.list_tab_home_default_app_4 };
		final LinearLayout dots = (LinearLayout) activity.findViewById(R.id.layout_list_row_tab_home_default_banner_selector);
		waitUntil(() -> {
			for (int id : lists)
				if (titles(activity, id).isEmpty())
					return false;
			return dots.getChildCount() > 0;
		});
		String[][] wanted = { { "partnerCode", "MT20010000" }, { "partnerCode", "MT20020000" }, { "productClass", "MT04040000" },
				{ "productClass", "MT04010000" } };
		for (int n = 0; n < 4; n++) {
			List<String> shown = new ArrayList<String>();
			for (String name : names(wanted[n][0], wanted[n][1]))
				shown.add(name.substring(0, Math.min(8, name.length())));
			assertEquals(shown, titles(activity, lists[n]));
		}
		int banners = 0;
		for (JsonObject b : StubServers.store().table("banners"))
			if (b.get("bannerType").getAsString().equals("MT21020000") && b.get("bannerClassType").getAsString().equals("MT22010000"))
				banners++;
		assertEquals(banners, dots.getChildCount());
	}
}
