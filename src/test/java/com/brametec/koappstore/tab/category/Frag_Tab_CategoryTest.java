/*
 * Tests the category page that the Category tab's dialog opens. For each of the four dialog
 * buttons it checks the title, the banner pager and its dots, the first range of products and the
 * more control. It also checks a row's texts, and that banners and rows open Product_Controller
 * detail pages. The class-wide +h2000dp qualifier gives a tall screen, so every row of a range is
 * laid out as a list child, which PageUi.rows counts; the late-icon test overrides it with a short
 * screen. open is the shared entry point and waits for both the list rows and the pager adapter.
 */
package com.brametec.koappstore.tab.category;

import static com.brametec.koappstore.TestHelp.waitUntil;
import static com.brametec.koappstore.tab.PageUi.names;
import static com.brametec.koappstore.tab.PageUi.rows;
import static com.brametec.koappstore.tab.PageUi.text;
import static com.brametec.koappstore.tab.PageUi.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.tab.Activity_Tab_ControllerTest;
import com.brametec.koappstore.tab.PageUi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class Frag_Tab_CategoryTest {

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	/** Opens a category page through the Category tab's dialog and waits for its banners and products. */
	private static View open(PageUi ui, int aButton) {
		ui.click(ui.activity.findViewById(R.id.tab_category));
		// After the tab click has idled, the category menu is the latest dialog shown.
		ui.click(ShadowDialog.getLatestDialog().findViewById(aButton));
		// The category controller goes into the main body frame, and its own pages go into
		// frame_tab_category.
		assertTrue(ui.page(R.id.frame_main_body) instanceof Frag_Tab_Category_Controller);
		final View page = ui.page(R.id.frame_tab_category).getView();
		final ViewPager pager = (ViewPager) page.findViewById(R.id.list_row_tab_home_group_banner_pager);
		waitUntil(() -> rows((ListView) page.findViewById(R.id.category_list)).size() > 0 && pager.getAdapter() != null);
		return page;
	}

	@Test
	public void eachDialogButtonOpensItsCategoryWithTitleBannersAndProductsAndABannerOpensTheDetailPage() {
		PageUi ui = new PageUi();
		int[] buttons = { R.id.tab_category_kids_btn, R.id.tab_category_enter_btn, R.id.tab_category_edu_btn, R.id.tab_category_util_btn };
		// buttons, codes and titles are parallel arrays. Index n pairs a dialog button with the
		// productCategory value its products carry and with the page title it must show.
		String[] codes = { "MT05013300", "MT05012100", "MT05010200", "MT05013400" };
		String[] titles = { "키즈", "엔터테인먼트", "교육", "유틸리티" };
		for (int n = 0; n < 4; n++) {
			View page = open(ui, buttons[n]);
			assertEquals(titles[n], text(page, R.id.frag_title_tv));
			// Four banners give four pager pages and four selector dots.
			assertEquals(4, ((ViewPager) page.findViewById(R.id.list_row_tab_home_group_banner_pager)).getAdapter().getCount());
			assertEquals(4, ((LinearLayout) page.findViewById(R.id.list_row_tab_home_group_banner_selector)).getChildCount());
			ListView list = (ListView) page.findViewById(R.id.category_list);
			// The first range must list the first 11 products of the category in the store's
			// order. Rows are counted without the footer.
			assertEquals(names("productCategory", codes[n]).subList(0, 11), titles(list));
			// The first row's detail text repeats the category title.
			assertEquals(titles[n], text(rows(list).get(0), R.id.detail_tx));
		}
		View page = open(ui, R.id.tab_category_kids_btn);
		// Row 1 is the category's second product, whose title, price and size are checked against
		// fixed texts.
		final View row = rows((ListView) page.findViewById(R.id.category_list)).get(1);
		assertEquals("무지개 동화", text(row, R.id.title_tx));
		// The icon is waited for first, so the row is fully bound when its price and size are
		// read.
		waitUntil(() -> ((BitmapDrawable) ((ImageView) row.findViewById(R.id.product_list_im)).getDrawable()).getBitmap() != null);
		assertEquals("1,500원", text(row, R.id.category_list_btn));
		assertEquals("(3.10Mb)", text(row, R.id.size_tx));

		ViewPager pager = (ViewPager) page.findViewById(R.id.list_row_tab_home_group_banner_pager);
		View shown = null;
		// The page on screen is the pager child whose left edge equals the pager's scroll offset.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				shown = pager.getChildAt(i);
		// Tapping the shown banner's image must open the detail page of P0002 in the category
		// frame.
		assertEquals("P0002", PageUi.openDetail(ui.activity, shown.findViewById(R.id.pager_row_tab_home_banner_image), R.id.frame_tab_category));
	}

	@Test
	@Config(shadows = Activity_Tab_ControllerTest.DeviceBackShadow.class)
	public void moreAppendsTheNextRangeAndARowOpensTheDetailPage() {
		PageUi ui = new PageUi();
		View page = open(ui, R.id.tab_category_kids_btn);
		final ListView list = (ListView) page.findViewById(R.id.category_list);
		assertEquals(View.VISIBLE, page.findViewById(R.id.list_more).getVisibility());
		// The more control is visible while products remain, and its text reads 10 of 13.
		assertEquals("더보기(10/13)", text(page, R.id.more_tx));

		ui.click(page.findViewById(R.id.more_ibtn));
		// Waits until more than the first 11 rows show. Then every product of the category must be
		// listed and the more control hidden.
		waitUntil(() -> rows(list).size() > 11);
		assertEquals(names("productCategory", "MT05013300"), titles(list));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.list_more).getVisibility());

		// Row 2 of the full list opens the detail page of P0009.
		assertEquals("P0009", PageUi.openDetail(ui.activity, rows(list).get(2), R.id.frame_tab_category));

		// Back shows the page anew, from its first range.
		ui.activity.onBackPressed();
		// The page view is looked up again after Back, since the view from before the detail page
		// is not the one the frame now holds.
		final View again = ui.page(R.id.frame_tab_category).getView();
		waitUntil(() -> rows((ListView) again.findViewById(R.id.category_list)).size() > 0);
		assertEquals(names("productCategory", "MT05013300").subList(0, 11), titles((ListView) again.findViewById(R.id.category_list)));
		assertEquals("더보기(10/13)", text(again, R.id.more_tx));
	}

	@Test
	public void aCategoryWithoutBannersStillListsItsProducts() {
		// The banners table is cleared before PageUi builds the app. The pager still gets an
		// adapter, with 0 pages, so open's wait can end, and the list still fills.
		StubServers.store().table("banners").clear();
		View page = open(new PageUi(), R.id.tab_category_kids_btn);
		assertEquals(0, ((ViewPager) page.findViewById(R.id.list_row_tab_home_group_banner_pager)).getAdapter().getCount());
	}

	/** The list scrolled to its last products and back before their icons arrive: each row keeps its own product's icon. */
	@Test
	@Config(qualifiers = "ko-rKR-h470dp")
	public void aLateIconDoesNotReplaceTheIconOfTheProductNowInItsRow() {
		// The short h470dp screen is chosen so the 11th product starts off screen, which
		// checkLateIconsStayInTheirRows requires.
		ListView list = (ListView) open(new PageUi(), R.id.tab_category_kids_btn).findViewById(R.id.category_list);
		PageUi.checkLateIconsStayInTheirRows(list);
	}
}
