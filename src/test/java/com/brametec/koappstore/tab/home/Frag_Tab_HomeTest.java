/*
 * Each test starts from a fresh Activity_Tab_Controller, built by the @Before start and built
 * again inside tests that need a new app. Tests click the home page's more buttons to reach the
 * Bigstar, Cube and group pages. They compare what the lists, grid, pager dots and detail pages
 * show with values worked out from StubServers.store() tables. names, banners and rows compute the
 * expected values; titles and texts read the screen; checkPage and checkGroup combine the waiting
 * and the checks for a whole page. Expected names are cut to the length each page shows: 8
 * characters in app lists and the grid, 15 on the group page.
 */
package com.brametec.koappstore.tab.home;

import static com.brametec.koappstore.TestHelp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.tab.Activity_Tab_Controller;
import com.brametec.koappstore.tab.Activity_Tab_ControllerTest;
import com.brametec.koappstore.tab.home.vo.AppInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServers;

/** The home tab's pages (default, Bigstar, Cube, group) against the stand-in's catalogue and banners. */
@RunWith(RobolectricTestRunner.class)
public class Frag_Tab_HomeTest {

	Activity_Tab_Controller activity;

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	@Before
	public void start() {
		// Unlike Activity_Tab_ControllerTest, start does not idle the looper; tests wait through
		// waitUntil instead. Calling it again mid-test replaces activity, so views must then be
		// looked up anew.
		activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();
	}

	/** The names of the stand-in's products whose field has the value, rows aFrom to aTo, cut as the page cuts them. */
	private static List<String> names(String aField, String aValue, int aFrom, int aTo, int aCut) {
		List<String> names = new ArrayList<String>();
		// Matches with equals, unlike PageUi.names. With 5 matching names and aFrom 0, aTo 8, aCut
		// 8, the range is capped to 0..5, and a 10-character name keeps its first 8 characters.
		for (JsonObject p : StubServers.store().table("products"))
			if (p.get(aField).getAsString().equals(aValue))
				names.add(p.get("productName").getAsString());
		List<String> cut = new ArrayList<String>();
		for (String name : names.subList(Math.min(aFrom, names.size()), Math.min(aTo, names.size())))
			cut.add(name.substring(0, Math.min(aCut, name.length())));
		return cut;
	}

	/** The texts of the views with this id among the rows, in order. */
	private static List<String> texts(ViewGroup aRows, int aId) {
		List<String> texts = new ArrayList<String>();
		for (int n = 0; n < aRows.getChildCount(); n++) {
			// Children without a view of this id add nothing, so the result can be shorter than
			// the child count.
			View v = aRows.getChildAt(n).findViewById(aId);
			if (v != null)
				texts.add(((TextView) v).getText().toString());
		}
		return texts;
	}

	/** The titles shown in one HorizontalListView row. */
	private List<String> titles(int aListId) {
		// Child 0 of the list is the row whose children each hold one app title.
		return texts((ViewGroup) ((ViewGroup) activity.findViewById(aListId)).getChildAt(0), R.id.list_row_tab_home_group_app_title);
	}

	private int banners(String aClassType) {
		int n = 0;
		for (JsonObject b : StubServers.store().table("banners"))
			if (b.get("bannerType").getAsString().equals("MT21020000") && b.get("bannerClassType").getAsString().equals(aClassType))
				n++;
		return n;
	}

	private int background(View aView) {
		return shadowOf(aView.getBackground()).getCreatedFromResId();
	}

	/** Waits for the lists and the dots, then checks each list's titles and one dot per banner, the current one lit. */
	private void checkPage(int[] aLists, String[][] aWanted, int aPager, int aDots, String aClassType) {
		final LinearLayout dots = (LinearLayout) activity.findViewById(aDots);
		waitUntil(() -> {
			// Every list must show titles and the dots row must be filled before anything is
			// compared.
			for (int id : aLists)
				if (titles(id).isEmpty())
					return false;
			return dots.getChildCount() > 0;
		});
		for (int n = 0; n < aLists.length; n++)
			assertEquals(names(aWanted[n][0], aWanted[n][1], 0, 8, 8), titles(aLists[n]));
		assertEquals(banners(aClassType), dots.getChildCount());
		// This needs at least two banners of the class type: at item 0, dot 0 is lit and dot 1 is
		// plain.
		assertEquals(R.drawable.ka_m_ban_btn_over, background(dots.getChildAt(0)));
		assertEquals(R.drawable.ka_m_ban_btn, background(dots.getChildAt(1)));
		((ViewPager) activity.findViewById(aPager)).setCurrentItem(1);
		waitUntil(() -> background(dots.getChildAt(1)) == R.drawable.ka_m_ban_btn_over);
		assertEquals(R.drawable.ka_m_ban_btn, background(dots.getChildAt(0)));
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.frag_title_tv)).getText().toString();
	}

	private void click(int aId) {
		activity.findViewById(aId).performClick();
		// Unlike PageUi.click, there is no looper idle here. The only thing after the click is
		// waitUntil with an always-true condition.
		waitUntil(() -> true);
	}

	@Test
	public void defaultPageShowsTheBannersAndTheFourAppListsOfTheStandIn() {
		// The default page's four lists are keyed by two partnerCode values and two productClass
		// values. Its dots count the banners of class type MT22010000.
		checkPage(new int[] { R.id.list_tab_home_default_app_1, R.id.list_tab_home_default_app_2, R.id.list_tab_home_default_app_3,
				R.id.list_tab_home_default_app_4 },
				new String[][] { { "partnerCode", "MT20010000" }, { "partnerCode", "MT20020000" }, { "productClass", "MT04040000" },
						{ "productClass", "MT04010000" } },
				R.id.frag_tab_home_default_pager_banner, R.id.layout_list_row_tab_home_default_banner_selector, "MT22010000");
	}

	@Test
	public void bigstarPageShowsItsBannersAndThreePartnerLists() {
		// More button 1 of the default page opens the Bigstar page, whose three lists are keyed by
		// partnerClassType.
		click(R.id.frag_tab_home_default_image_more_1);
		assertEquals(activity.getString(R.string.frag_tab_home_bigstar_title), title());
		checkPage(new int[] { R.id.list_tab_home_bigstar_app_1, R.id.list_tab_home_bigstar_app_2, R.id.list_tab_home_bigstar_app_3 },
				new String[][] { { "partnerClassType", "MT20010100" }, { "partnerClassType", "MT20010200" }, { "partnerClassType", "MT20010300" } },
				R.id.frag_tab_home_bigstar_pager_banner, R.id.layout_list_row_tab_home_bigstar_banner_selector, "MT22030000");
	}

	@Test
	public void cubePageShowsTheBannerImageAndTheGridOfItsPartner() {
		// More button 2 of the default page opens the Cube page.
		click(R.id.frag_tab_home_default_image_more_2);
		assertEquals(activity.getString(R.string.frag_tab_home_cube_title), title());
		final GridView grid = (GridView) activity.findViewById(R.id.frag_tab_home_cube_grid);
		final ImageView banner = (ImageView) activity.findViewById(R.id.frag_tab_home_cube_image_banner);
		// The banner counts as shown only when its drawable holds a bitmap.
		waitUntil(() -> grid.getChildCount() > 0 && banner.getDrawable() != null && ((BitmapDrawable) banner.getDrawable()).getBitmap() != null);
		// The grid holds the partner's first eight apps; the rows that fit on the screen show them in order.
		assertEquals(8, grid.getCount());
		// For example, with 6 of 8 cells on screen, the first 6 names cut to 8 characters are
		// compared.
		assertEquals(names("partnerCode", "MT20020000", 0, grid.getChildCount(), 8), texts(grid, R.id.list_row_tab_home_group_app_title));
	}

	/** The names the group page's rows show, one row built for each app of its list. */
	private static List<String> rows(ListView aList) {
		List<String> rows = new ArrayList<String>();
		// Each row is built through the adapter with no view to reuse, so every row counts, not
		// only those on screen. The footer is left out by subtracting getFooterViewsCount.
		for (int n = 0; n < aList.getCount() - aList.getFooterViewsCount(); n++)
			rows.add(((TextView) aList.getAdapter().getView(n, null, aList).findViewById(R.id.text_list_row_tab_home_group_more_name)).getText().toString());
		return rows;
	}

	/** Starts the app anew, opens the group page through the more buttons and checks its title and first ten apps. */
	private ListView checkGroup(int[] aMores, int aTitle, String aField, String aValue) {
		// Rebuilding the activity first means each call starts on the default page, so several
		// checkGroup calls can run in one test.
		start();
		for (int id : aMores)
			click(id);
		assertEquals(activity.getString(aTitle), title());
		final ListView list = (ListView) activity.findViewById(R.id.list_tab_home_group_more);
		// The group page's first range is ten apps, with names cut to 15 characters.
		final List<String> wanted = names(aField, aValue, 0, 10, 15);
		waitUntil(() -> rows(list).size() == wanted.size());
		assertEquals(wanted, rows(list));
		return list;
	}

	@Test
	public void moreButtonsOpenTheGroupPageForEachOfTheFiveGroupTypes() {
		// The recommend and new groups open straight from the default page.
		checkGroup(new int[] { R.id.frag_tab_home_default_image_more_3 }, R.string.frag_tab_home_group_title_recommend, "productClass", "MT04040000");
		checkGroup(new int[] { R.id.frag_tab_home_default_image_more_4 }, R.string.frag_tab_home_group_title_new, "productClass", "MT04010000");
		int bigstar = R.id.frag_tab_home_default_image_more_1;
		// The kid, edu and entertainment groups are reached through the Bigstar page's own more
		// buttons.
		checkGroup(new int[] { bigstar, R.id.frag_tab_home_bigstar_image_more_1 }, R.string.frag_tab_home_group_title_kid, "partnerClassType", "MT20010100");
		checkGroup(new int[] { bigstar, R.id.frag_tab_home_bigstar_image_more_2 }, R.string.frag_tab_home_group_title_edu, "partnerClassType", "MT20010200");
		checkGroup(new int[] { bigstar, R.id.frag_tab_home_bigstar_image_more_3 }, R.string.frag_tab_home_group_title_entertainment, "partnerClassType",
				"MT20010300");
	}

	@Test
	public void groupPageShowsIconNamePriceAndItsMoreFooterAddsTheNextTen() {
		ListView list = checkGroup(new int[] { R.id.frag_tab_home_default_image_more_4 }, R.string.frag_tab_home_group_title_new, "productClass",
				"MT04010000");
		// A fresh row for adapter position 0 must show P0002's name, sale price, size and icon.
		View first = list.getAdapter().getView(0, null, list);
		JsonObject app = StubServers.store().product("P0002");
		assertEquals(app.get("productName").getAsString(), ((TextView) first.findViewById(R.id.text_list_row_tab_home_group_more_name)).getText());
		assertEquals(app.get("productPriceSale").getAsString(), ((TextView) first.findViewById(R.id.button_list_row_tab_home_group_more_price)).getText());
		// The size text is compared as written here, with a space before MB.
		assertEquals("(3.10 MB)", ((TextView) first.findViewById(R.id.text_list_row_tab_home_group_more_size)).getText());
		assertNotNull(((BitmapDrawable) ((ImageView) first.findViewById(R.id.image_list_row_tab_home_group_more_icon)).getDrawable()).getBitmap());

		// total counts with PageUi.names, which matches by contains, and only caps the second
		// step.
		int total = com.brametec.koappstore.tab.PageUi.names("productClass", "MT04010000").size();
		// Each footer tap adds up to ten rows. For example, with 25 matching apps the list grows
		// to 20 and then to 25.
		for (int shown : new int[] { 20, Math.min(30, total) }) {
			click(R.id.fotter_frag_tab_home_group_more_text_list_button_more);
			waitUntil(() -> rows(list).size() == shown);
			assertEquals(names("productClass", "MT04010000", 0, shown, 15), rows(list));
		}
	}

	/** The stand-in's answers are held until the page has been left for the search tab. */
	@Test
	public void groupPageLeftBeforeItsAnswersArriveDoesNotStopTheApp() {
		final ViewPager pager;
		// The pager is found while the group page is still shown. After leaving for search, the
		// test can then wait on that same view's adapter, that is, on the held answer reaching the
		// page that was left.
		synchronized (StubServers.store()) {
			click(R.id.frag_tab_home_default_image_more_3);
			pager = (ViewPager) activity.findViewById(R.id.pager_list_row_tab_home_group_more_banner);
			click(R.id.tab_search);
		}
		waitUntil(() -> pager.getAdapter() != null);
		// The search field being shown means the activity is still running after the late answer.
		assertTrue(activity.findViewById(R.id.search_ed).isShown());
	}

	private String detail(View aView) {
		return com.brametec.koappstore.tab.PageUi.openDetail(activity, aView, R.id.frame_tab_home);
	}

	/** The image of the banner page on screen, once the pager has laid out its banners. */
	private View banner(int aPager) {
		// Only children with a width have been laid out. Among them, the one whose left edge
		// equals scrollX is the page on screen.
		final ViewPager pager = (ViewPager) activity.findViewById(aPager);
		final View[] shown = new View[1];
		waitUntil(() -> {
			for (int n = 0; n < pager.getChildCount(); n++)
				if (pager.getChildAt(n).getWidth() > 0 && pager.getChildAt(n).getLeft() == pager.getScrollX())
					shown[0] = pager.getChildAt(n).findViewById(R.id.pager_row_tab_home_banner_image);
			return shown[0] != null;
		});
		return shown[0];
	}

	/** The first app of the default page's first list is P0001; the first banner (B001) opens P0002. */
	@Test
	public void tapOnAnAppOrABannerOpensThatProductsDetailPage() {
		// Child 0 of the list holds the app views, and the first app's icon is the one tapped.
		final ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.list_tab_home_default_app_1)).getChildAt(0);
		waitUntil(() -> row.getChildCount() > 0);
		assertEquals("P0001", detail(row.getChildAt(0).findViewById(R.id.list_row_tab_home_group_app_icon)));

		// The first tap left a detail page shown, so start gives a fresh default page before its
		// banner is tapped.
		start();
		assertEquals("P0002", detail(banner(R.id.frag_tab_home_default_pager_banner)));

		// checkGroup builds the app anew once more to reach the recommend group page and its own
		// banner pager.
		checkGroup(new int[] { R.id.frag_tab_home_default_image_more_3 }, R.string.frag_tab_home_group_title_recommend, "productClass",
				"MT04040000");
		assertEquals("P0002", detail(banner(R.id.pager_list_row_tab_home_group_more_banner)));
	}

	/** With no banners the default page still shows its apps, and no dot. */
	@Test
	public void pagesWithoutBannersStillShowTheirApps() {
		// The table is cleared before start, so the app is built with no banners at all.
		StubServers.store().table("banners").clear();
		start();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.frag_tab_home_default_pager_banner);
		waitUntil(() -> !titles(R.id.list_tab_home_default_app_1).isEmpty() && pager.getAdapter() != null);
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.layout_list_row_tab_home_default_banner_selector)).getChildCount());
	}

	/** Banners without their image make the banner answers of the Cube, Bigstar and group pages unreadable; each page's loading dialog still closes. */
	@Test
	public void anUnreadableBannerAnswerStillClosesTheLoadingDialog() {
		// Every banner loses its bannerImage. Then the Cube, Bigstar and recommend group pages are
		// each opened from a fresh start.
		for (JsonObject b : StubServers.store().table("banners"))
			b.remove("bannerImage");
		for (int[] mores : new int[][] { { R.id.frag_tab_home_default_image_more_2 }, { R.id.frag_tab_home_default_image_more_1 },
				{ R.id.frag_tab_home_default_image_more_3 } }) {
			start();
			// The dialog from before the clicks is kept, so the check below can tell that the
			// clicks showed a new LoadingDialog.
			Dialog before = ShadowDialog.getLatestDialog();
			for (int id : mores)
				click(id);
			final Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading != before && loading instanceof LoadingDialog);
			// The check passes once that same loading dialog is no longer showing, although the
			// banner answer could not be read.
			waitUntil(() -> !loading.isShowing());
		}
	}

	/** Back from an app's detail page shows the group page's first ten apps again. */
	@Test
	@Config(shadows = Activity_Tab_ControllerTest.DeviceBackShadow.class)
	public void groupPageShownAgainAfterTheDetailPageStartsAtItsFirstApps() {
		ListView list = checkGroup(new int[] { R.id.frag_tab_home_default_image_more_4 }, R.string.frag_tab_home_group_title_new, "productClass",
				"MT04010000");
		// Opens the detail page through the first visible row's icon, and Back then pops to the
		// group page.
		detail(list.getChildAt(0).findViewById(R.id.image_list_row_tab_home_group_more_icon));
		activity.onBackPressed();
		// The list is looked up again, since Back shows a rebuilt group page.
		final ListView again = (ListView) activity.findViewById(R.id.list_tab_home_group_more);
		final List<String> wanted = names("productClass", "MT04010000", 0, 10, 15);
		waitUntil(() -> rows(again).size() == wanted.size());
		assertEquals(wanted, rows(again));
	}

	/** The Cube grid scrolled to its last apps and back before their icons arrive: each row keeps its own app's icon. */
	@Test
	public void aLateIconDoesNotReplaceTheIconOfTheAppNowInItsRow() {
		click(R.id.frag_tab_home_default_image_more_2);
		final GridView grid = (GridView) activity.findViewById(R.id.frag_tab_home_cube_grid);
		// The Cube grid holds 8 apps, so item 7 is the last.
		waitUntil(() -> grid.getAdapter().getCount() == 8);
		final AppInfo last = (AppInfo) grid.getAdapter().getItem(7);
		// 6 cells on screen with item 5's icon present, and item 7 still without one, means the
		// visible apps are loaded while the last app is off screen.
		waitUntil(() -> grid.getChildCount() == 6 && ((AppInfo) grid.getAdapter().getItem(5)).getBitmapIcon() != null);
		assertNull(last.getBitmapIcon());
		// One grid height down and back up shows the last apps and then the first ones again
		// before item 7's icon arrives.
		grid.scrollListBy(grid.getHeight());
		grid.scrollListBy(-grid.getHeight());
		waitUntil(() -> last.getBitmapIcon() != null);
		// The extra 300 ms gives other late icons time to land before cells are compared.
		final long settled = System.currentTimeMillis() + 300;
		waitUntil(() -> System.currentTimeMillis() > settled);
		// Child n matches item n only because the grid is back at its top. assertSame requires the
		// very bitmap the AppInfo holds.
		for (int n = 0; n < grid.getChildCount(); n++)
			assertSame(((AppInfo) grid.getAdapter().getItem(n)).getBitmapIcon(),
					((BitmapDrawable) ((ImageView) grid.getChildAt(n).findViewById(R.id.list_row_tab_home_group_app_icon)).getDrawable()).getBitmap());
	}
}
