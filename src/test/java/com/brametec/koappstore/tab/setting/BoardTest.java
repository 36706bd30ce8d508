/*
 * Drives the settings board pages (notices, FAQ and Q&A) through SettingPages and SettingUi and
 * compares them with the notices table of the StubServers store. Expected lists come from
 * notices(type, category, field), where an empty category stands for the unfiltered list. Several
 * tests hold the store's monitor while they click: the request has already been sent, but its
 * answer waits until the block ends. That lets a test leave a page, or outlast the request wait,
 * before the answer is handled, and then check that the loading dialog closes and the right toast
 * still appears.
 */
package com.brametec.koappstore.tab.setting;

import static com.brametec.koappstore.TestHelp.waitUntil;
import static com.brametec.koappstore.tab.setting.SettingPages.notices;
import static com.brametec.koappstore.tab.setting.SettingPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.StubServers;

/** Notices, FAQ and Q&A: the stand-in's notices of types MT13010000, MT13020000 and MT13030000. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	@Test
	public void noticesComeTenAtATimeAndATapOnATitleShowsOrHidesItsText() {
		SettingPages ui = new SettingPages(R.id.frag_tab_setting_front_button_notice);
		int list = R.id.frag_tab_setting_notice_list;
		// Titles of every notice of the notice type, in the order the list is expected to show
		// them.
		List<String> titles = notices("MT13010000", "", "noticeTitle");
		// Only the first ten titles come on the first page. The more footer below loads the rest,
		// after which the whole list must be shown.
		ui.waitTexts(list, R.id.list_row_tab_setting_notice_title, titles.subList(0, 10));
		assertEquals(notices("MT13010000", "", "noticeDate").get(0), text(ui.rows(list).get(0), R.id.list_row_tab_setting_notice_date));
		ui.more(list, R.id.fotter_frag_tab_setting_notice_more_button_more);
		ui.waitTexts(list, R.id.list_row_tab_setting_notice_title, titles);

		// Tapping the second row's title opens its body with its contents and the bottom arrow.
		// The first row stays closed, so one row's tap does not open another. A second tap closes
		// the row and turns the arrow back to the right.
		View row = ui.tap(list, 1, R.id.list_row_tab_setting_notice_title_layout);
		assertEquals(View.VISIBLE, row.findViewById(R.id.list_row_tab_setting_notice_body_layout).getVisibility());
		assertEquals(notices("MT13010000", "", "noticeContents").get(1), text(row, R.id.list_row_tab_setting_notice_content));
		assertEquals(R.drawable.ka022_icon_bottom, SettingPages.image(row.findViewById(R.id.list_row_tab_setting_notice_image_indicator)));
		assertEquals(View.GONE, ui.rows(list).get(0).findViewById(R.id.list_row_tab_setting_notice_body_layout).getVisibility());
		row = ui.tap(list, 1, R.id.list_row_tab_setting_notice_title_layout);
		assertEquals(View.GONE, row.findViewById(R.id.list_row_tab_setting_notice_body_layout).getVisibility());
		assertEquals(R.drawable.ka022_icon_right, SettingPages.image(row.findViewById(R.id.list_row_tab_setting_notice_image_indicator)));
	}

	@Test
	public void faqCategoryButtonsFilterTheListMorePagesOnAndATapShowsTheAnswer() {
		SettingPages ui = new SettingPages(R.id.frag_tab_setting_front_button_faq);
		int list = R.id.list_tab_setting_faq, title = R.id.list_row_tab_setting_faq_title;
		List<String> all = notices("MT13020000", "", "noticeTitle");
		// The FAQ starts unfiltered with the "all" button lit and, like notices, pages ten at a
		// time.
		ui.waitTexts(list, title, all.subList(0, 10));
		assertEquals(R.drawable.ka023_menu_01_over, ui.background(R.id.button_frag_tab_setting_faq_list_all));
		ui.more(list, R.id.fotter_frag_tab_setting_faq_more_button_more);
		ui.waitTexts(list, title, all);
		// Row 12 exists only after the second page has loaded, so this checks that rows added by
		// paging also open on a tap.
		View row = ui.tap(list, 12, R.id.list_row_tab_setting_faq_title_layout);
		assertEquals(View.VISIBLE, row.findViewById(R.id.list_row_tab_setting_faq_body_layout).getVisibility());
		assertEquals(notices("MT13020000", "", "noticeContents").get(12), text(row, R.id.list_row_tab_setting_faq_content));

		int[] buttons = { R.id.button_frag_tab_setting_faq_list_register, R.id.button_frag_tab_setting_faq_list_connect,
				R.id.button_frag_tab_setting_faq_list_purchase_history, R.id.button_frag_tab_setting_faq_list_purchase_cancel,
				R.id.button_frag_tab_setting_faq_list_install, R.id.button_frag_tab_setting_faq_list_product, R.id.button_frag_tab_setting_faq_list_others };
		// The three arrays are read in parallel by index. Button n filters to category code n and
		// lights drawable n, so an entry added to one array needs a matching entry in the other
		// two.
		String[] categories = { "MT14010000", "MT14110000", "MT14040000", "MT14050000", "MT14130000", "MT14080000", "MT14100000" };
		int[] lit = { R.drawable.ka023_menu_02_over, R.drawable.ka023_menu_03_over, R.drawable.ka023_menu_04_over, R.drawable.ka023_menu_05_over,
				R.drawable.ka023_menu_06_over, R.drawable.ka023_menu_07_over, R.drawable.ka023_menu_08_over };
		// Each category tap replaces the list with that category's titles, lights only the tapped
		// button and turns "all" back to its plain drawable.
		for (int n = 0; n < buttons.length; n++) {
			ui.click(buttons[n]);
			ui.waitTexts(list, title, notices("MT13020000", categories[n], "noticeTitle"));
			assertEquals(lit[n], ui.background(buttons[n]));
			assertEquals(R.drawable.ka023_menu_01, ui.background(R.id.button_frag_tab_setting_faq_list_all));
		}
		ui.click(R.id.button_frag_tab_setting_faq_list_all);
		// Going back to "all" shows only the first ten again, so filtering restarts the paging.
		ui.waitTexts(list, title, all.subList(0, 10));
	}

	/** The stand-in's answer is held until the FAQ (then the notice) page has been left for the home tab. */
	@Test
	public void faqOrNoticesLeftBeforeTheAnswerArrivesCloseTheLoadingDialogAndLeaveNoPageBehind() {
		SettingUi ui = new SettingUi();
		// Each pair is the front button that opens a page and the view id of that page's
		// controller. After the answer is handled, the controller must not be found.
		int[][] pages = { { R.id.frag_tab_setting_front_button_faq, R.id.frame_tab_setting_faq_controller },
				{ R.id.frag_tab_setting_front_button_notice, R.id.frag_tab_setting_notice_controller } };
		for (int[] page : pages) {
			Dialog loading;
			// Clicking home while the answer is held means the page is already gone when its
			// answer is handled. The dialog is captured inside the block, while it is still the
			// latest one.
			synchronized (StubServers.store()) {
				ui.click(page[0]);
				loading = ShadowDialog.getLatestDialog();
				ui.click(R.id.tab_home);
			}
			waitUntil(() -> !loading.isShowing());
			assertNull(ui.page(page[1]));
			// Returns to the settings tab so the next pair's front button can be clicked.
			ui.click(R.id.tab_setting);
		}
	}

	@Test
	public void qnaListShowsTheAnsweredAndTheWaitingQuestions() {
		SettingPages ui = new SettingPages(R.id.frag_tab_setting_front_button_qna);
		int list = R.id.list_tab_setting_qna;
		ui.waitTexts(list, R.id.list_row_tab_setting_qna_text_title, notices("MT13030000", "", "noticeTitle"));
		List<String> answered = notices("MT13030000", "", "noticeAnswerYn");
		List<View> rows = ui.rows(list);
		for (int n = 0; n < rows.size(); n++) {
			// noticeAnswerYn decides each row's label and colour: "Y" gives the answered string in
			// 0xFFB35900, anything else the waiting string in 0xFFFF8C00.
			boolean yes = answered.get(n).equals("Y");
			assertEquals(ui.string(yes ? R.string.qna_adapter_answer_y : R.string.qna_adapter_answer_n), text(rows.get(n), R.id.list_row_tab_setting_qna_text_type));
			assertEquals(yes ? 0xFFB35900 : 0xFFFF8C00, ((TextView) rows.get(n).findViewById(R.id.list_row_tab_setting_qna_text_type)).getCurrentTextColor());
			View row = ui.tap(list, n, R.id.layout_list_row_tab_setting_qna_title);
			assertEquals(View.VISIBLE, row.findViewById(R.id.layout_list_row_tab_setting_qna_body).getVisibility());
			// The answer part of the body shows only for answered questions, yet its text view is
			// still expected to hold the row's noticeAnswer.
			assertEquals(yes ? View.VISIBLE : View.GONE, row.findViewById(R.id.layout_list_row_tab_setting_qna_body_1).getVisibility());
			assertEquals(notices("MT13030000", "", "noticeAnswer").get(n), text(row, R.id.text_list_row_tab_setting_qna_content_answer));
			assertEquals(notices("MT13030000", "", "noticeContents").get(n), text(row, R.id.text_list_row_tab_setting_qna_content_question));
		}
	}

	/** The list's answer is held until the write page is shown. */
	@Test
	public void qnaListLeftForTheWritePageBeforeItsAnswerArrivesClosesItsLoadingDialog() {
		SettingUi ui = new SettingUi();
		Dialog loading;
		synchronized (StubServers.store()) {
			ui.click(R.id.frag_tab_setting_front_button_qna);
			// The write page opens while the list's answer is held. The e-mail field must still
			// show the tester's address once that answer has closed the list's dialog.
			loading = ShadowDialog.getLatestDialog();
			ui.click(R.id.frag_tab_setting_qna_list_button_write);
		}
		waitUntil(() -> !loading.isShowing());
		assertEquals("tester@mail.example", ui.text(R.id.frag_tab_setting_qna_write_text_email));
	}

	@Test
	public void qnaWriteChecksItsFieldsStoresTheQuestionAndReturnsToTheListThatShowsIt() {
		SettingPages ui = new SettingPages(R.id.frag_tab_setting_front_button_qna);
		ui.click(R.id.frag_tab_setting_qna_list_button_write);
		assertEquals("tester@mail.example", ui.text(R.id.frag_tab_setting_qna_write_text_email));
		// A category tapped and then cancelled is not chosen.
		ui.click(R.id.frag_tab_setting_qna_write_edit_select);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(4);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ui.idle();
		ui.click(R.id.frag_tab_setting_qna_write_button_ok);
		assertEquals(ui.string(R.string.frag_tab_setting_qna_select_alert_select), ui.toast());
		assertEquals("", ui.text(R.id.frag_tab_setting_qna_write_edit_select));
		ui.click(R.id.frag_tab_setting_qna_write_edit_select);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 2 confirmed with the positive button fills the field with the purchase category
		// string.
		shadowOf(dialog).clickOnItem(2);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ui.idle();
		assertEquals(ui.string(R.string.frag_tab_setting_qna_select_purchase), ui.text(R.id.frag_tab_setting_qna_write_edit_select));
		// OK checks the fields in order: category, then title, then content. Each tap shows the
		// toast for the first one still empty, and only a complete form is sent.
		ui.click(R.id.frag_tab_setting_qna_write_button_ok);
		assertEquals(ui.string(R.string.frag_tab_setting_qna_select_alert_title), ui.toast());
		ui.type(R.id.frag_tab_setting_qna_write_edit_title, "환불 문의");
		ui.click(R.id.frag_tab_setting_qna_write_button_ok);
		assertEquals(ui.string(R.string.frag_tab_setting_qna_select_alert_content), ui.toast());
		ui.type(R.id.frag_tab_setting_qna_write_edit_content, "구매한 앱을 환불받고 싶습니다.");
		ui.click(R.id.frag_tab_setting_qna_write_button_ok);
		ui.waitToast(ui.string(R.string.frag_tab_setting_qna_select_confirm));

		List<String> titles = notices("MT13030000", "", "noticeTitle");
		// The new question comes first in the expected titles, so the list shown after saving puts
		// it on top, still marked as not answered.
		assertEquals("환불 문의", titles.get(0));
		ui.waitTexts(R.id.list_tab_setting_qna, R.id.list_row_tab_setting_qna_text_title, titles);
		assertEquals(ui.string(R.string.qna_adapter_answer_n),
				text(ui.rows(R.id.list_tab_setting_qna).get(0), R.id.list_row_tab_setting_qna_text_type));
		List<JsonObject> all = StubServers.store().table("notices");
		// The saved question is the last row of the notices table. It carries the logged-in
		// tester's id and the category code for purchase item 2.
		JsonObject question = all.get(all.size() - 1);
		assertEquals("tester@mail.example", question.get("createId").getAsString());
		assertEquals("MT16110000", question.get("noticeCategory").getAsString());
		assertEquals("구매한 앱을 환불받고 싶습니다.", question.get("noticeContents").getAsString());
	}

	/** The Q&A write page opened from the list, its category confirmed as shown, title and content typed. */
	private static SettingPages questionFilledIn() {
		SettingPages ui = new SettingPages(R.id.frag_tab_setting_front_button_qna);
		ui.waitTexts(R.id.list_tab_setting_qna, R.id.list_row_tab_setting_qna_text_title, notices("MT13030000", "", "noticeTitle"));
		ui.click(R.id.frag_tab_setting_qna_list_button_write);
		ui.click(R.id.frag_tab_setting_qna_write_edit_select);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ui.idle();
		ui.type(R.id.frag_tab_setting_qna_write_edit_title, "환불 문의");
		ui.type(R.id.frag_tab_setting_qna_write_edit_content, "구매한 앱을 환불받고 싶습니다.");
		return ui;
	}

	/** The stand-in's answer is held past WorkThread's 5 s wait, so the question's request fails. */
	@Test
	public void qnaWriteWhoseRequestFailsClosesItsLoadingDialogAndAsksToRetry() throws InterruptedException {
		SettingPages ui = questionFilledIn();
		Dialog loading;
		synchronized (StubServers.store()) {
			ui.click(R.id.frag_tab_setting_qna_write_button_ok);
			loading = ShadowDialog.getLatestDialog();
			// Holding the monitor for 6 s keeps the answer past the 5 s wait, so the request fails
			// while the answer is still held. The retry toast must appear and the loading dialog
			// must be closed.
			Thread.sleep(6000);
		}
		ui.waitToast(ui.string(R.string.frag_tab_setting_qna_select_retry));
		assertFalse(loading.isShowing());
	}

	/** The question's answer is held until the page has been left for the home tab. */
	@Test
	public void qnaWriteLeftBeforeItsAnswerArrivesStillTellsTheResult() {
		SettingPages ui = questionFilledIn();
		synchronized (StubServers.store()) {
			ui.click(R.id.frag_tab_setting_qna_write_button_ok);
			// Leaves for home while the answer is held, yet the confirm toast must still appear
			// once the answer is handled.
			ui.click(R.id.tab_home);
		}
		ui.waitToast(ui.string(R.string.frag_tab_setting_qna_select_confirm));
	}
}
