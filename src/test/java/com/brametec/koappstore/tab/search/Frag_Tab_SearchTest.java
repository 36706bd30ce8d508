/*
 * Drives the search tab under Robolectric against the StubServers store. It runs searches and
 * checks the result-count text, the paged list of titles, the more footer, the detail page a row
 * opens, icon binding after the list scrolls, and that the loading dialog closes when an answer
 * cannot be read. Every test goes through a PageUi, which starts the activity and does the clicks
 * and view reads. The search helper must be used for each query, because it clears the count text
 * that the next wait depends on.
 */
package com.brametec.koappstore.tab.search;

import static com.brametec.koappstore.TestHelp.waitUntil;
import static com.brametec.koappstore.tab.PageUi.names;
import static com.brametec.koappstore.tab.PageUi.rows;
import static com.brametec.koappstore.tab.PageUi.text;
import static com.brametec.koappstore.tab.PageUi.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.tab.PageUi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServers;

/**
 * The tall screen lets the list lay out every result row at once, so rows(list) sees them all. The
 * icon test overrides this with a short screen so that rows have to scroll and be reused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class Frag_Tab_SearchTest {

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	/** Types the name, taps search and waits for the result count. */
	private static void search(PageUi ui, final View aPage, String aName) {
		((EditText) aPage.findViewById(R.id.search_ed)).setText(aName);
		((TextView) aPage.findViewById(R.id.result_tx)).setText("");
		ui.click(aPage.findViewById(R.id.search_ibtn));
		// The count view was emptied just before the tap, so this wait ends only when the new
		// answer has been written. If it still held the previous "검색 결과 12건", the wait would pass
		// at once.
		waitUntil(() -> !text(aPage, R.id.result_tx).isEmpty());
	}

	@Test
	public void searchTabListsMatchesWithTheirCountPagesOnAndARowOpensTheDetailPage() {
		PageUi ui = new PageUi();
		ui.click(ui.activity.findViewById(R.id.tab_search));
		// Tapping the tab puts the search controller in frame_main_body, lights the search tab's
		// drawable and leaves home with its plain one.
		assertTrue(ui.page(R.id.frame_main_body) instanceof Frag_Tab_Search_Controller);
		assertEquals(R.drawable.ka_b_btn_search_over, shadowOf(ui.activity.findViewById(R.id.tab_search).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ka_b_btn_home, shadowOf(ui.activity.findViewById(R.id.tab_home).getBackground()).getCreatedFromResId());
		final View page = ui.page(R.id.frame_tab_search).getView();
		assertEquals("검색", text(page, R.id.frag_title_tv));
		final ListView list = (ListView) page.findViewById(R.id.search_list);

		search(ui, page, "무지개");
		// The count reports all 12 matches, but the first page lists only 11, so the titles are
		// compared with the first 11 names the store holds for "무지개".
		assertEquals("검색 결과 12건", text(page, R.id.result_tx));
		assertEquals(names("productName", "무지개").subList(0, 11), titles(list));
		assertEquals(View.GONE, page.findViewById(R.id.nm_tx).getVisibility());
		// The footer shows while more matches remain. After the last page it becomes INVISIBLE,
		// not GONE, as checked below.
		assertEquals(View.VISIBLE, page.findViewById(R.id.list_more).getVisibility());

		ui.click(page.findViewById(R.id.more_ibtn));
		// The second page is appended below the first, so more than 11 rows means it has arrived.
		// The full list of 12 names is then expected in order.
		waitUntil(() -> rows(list).size() > 11);
		assertEquals(names("productName", "무지개"), titles(list));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.list_more).getVisibility());

		search(ui, page, "없는 앱");
		assertEquals("검색 결과 0건", text(page, R.id.result_tx));
		// A term with no match also empties the list, so no rows from the previous search are left
		// behind.
		assertEquals(0, rows(list).size());

		search(ui, page, "퍼즐");
		assertEquals(names("productName", "퍼즐"), titles(list));
		// Taps the second row, which must open the detail page for P0009 inside frame_tab_search.
		assertEquals("P0009", PageUi.openDetail(ui.activity, rows(list).get(1), R.id.frame_tab_search));
	}

	/** The results scrolled to their last products and back before their icons arrive: each row keeps its own product's icon. */
	@Test
	@Config(qualifiers = "ko-rKR-h470dp")
	public void aLateIconDoesNotReplaceTheIconOfTheProductNowInItsRow() {
		PageUi ui = new PageUi();
		ui.click(ui.activity.findViewById(R.id.tab_search));
		View page = ui.page(R.id.frame_tab_search).getView();
		search(ui, page, "무지개");
		ListView list = (ListView) page.findViewById(R.id.search_list);
		// The shared check scrolls the short list while icons are still loading and compares each
		// row's icon with its product.
		PageUi.checkLateIconsStayInTheirRows(list);
	}

	/** A found product without its icon field makes the answer unreadable; the loading dialog still closes. */
	@Test
	public void anUnreadableAnswerStillClosesTheLoadingDialog() {
		// Only P0009 loses its icon field, and it is one of the "퍼즐" matches, so only this
		// search's answer fails to parse.
		StubServers.store().product("P0009").remove("productImageIcon");
		PageUi ui = new PageUi();
		ui.click(ui.activity.findViewById(R.id.tab_search));
		View page = ui.page(R.id.frame_tab_search).getView();
		((EditText) page.findViewById(R.id.search_ed)).setText("퍼즐");
		ui.click(page.findViewById(R.id.search_ibtn));
		// Taken right after the tap, the latest dialog is the one the search opened, and it must
		// be a LoadingDialog.
		final Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog);
		waitUntil(() -> !loading.isShowing());
	}
}
