/*
 * Tests the Setting tab's purchase info list against the "purchases" table of StubServers' store.
 * The list shows the tester's purchases ten rows at a time, newest first, and the footer button
 * loads the rest. A purchase recorded through Member.insertBuyInfo appears as the first row when
 * the page is opened again. A second test makes the server's list answer fail and checks that the
 * loading dialog closes and leaves no rows. purchases() derives the expected titles from the
 * store, so the expectations follow its data.
 */
package com.brametec.koappstore.tab.setting;

import static com.brametec.koappstore.TestHelp.waitUntil;
import static com.brametec.koappstore.tab.setting.SettingPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.common.apicall.Member;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class PurchaseInfoTest {

	static final int LIST = R.id.list_tab_setting_purchase_info;

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	/** The names (at most 10 letters) of the products the tester bought, newest first, as the stand-in holds them. */
	private static List<String> purchases() {
		// Keeps only the tester's rows. Each row is inserted at index 0, so the table order A, B,
		// C becomes C, B, A, which is newest first. Each name is cut to its first 10 characters,
		// so a 14-letter name keeps its first 10.
		List<String> names = new ArrayList<String>();
		for (JsonObject b : StubServers.store().table("purchases"))
			if (b.get("id").getAsString().equals("tester@mail.example")) {
				String name = StubServers.store().product(b.get("productId").getAsString()).get("productName").getAsString();
				names.add(0, name.substring(0, Math.min(10, name.length())));
			}
		return names;
	}

	@Test
	public void purchaseInfoListsTheStoredIdsPurchasesTenAtATimeWithANewPurchaseFirst() throws Exception {
		SettingPages ui = new SettingPages(R.id.frag_tab_setting_front_button_purchase_info);
		List<String> names = purchases();
		// The first page must show exactly the first ten titles. This needs the tester to own more
		// than ten purchases; with fewer, subList throws.
		ui.waitTexts(LIST, R.id.text_list_row_tab_setting_purchase_info_title, names.subList(0, 10));
		// The footer button loads the next page, after which the list holds every purchase.
		ui.more(LIST, R.id.fotter_frag_tab_setting_purchase_more_button_more);
		ui.waitTexts(LIST, R.id.text_list_row_tab_setting_purchase_info_title, names);

		// The buy button's call records a purchase of P0037; the page opened again shows it first.
		LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<String>();
		// The callback turns each answer into a string and queues it, so the test can wait on the
		// queue from its own thread.
		Member.insertBuyInfo((aJson, aTag) -> answers.add(String.valueOf(aJson)), "tester@mail.example", "ko", "P0037", "1.2.0", "MT15030000", "1500", "KRW", "");
		// poll returns null after ten seconds without an answer, and the contains call on null
		// then fails the test.
		assertTrue(answers.poll(10, TimeUnit.SECONDS).contains("\"isSuccess\":\"Y\""));
		// Reopening the page makes it request the list again, so the new purchase is read from the
		// store.
		ui.click(R.id.tab_setting);
		ui.click(R.id.frag_tab_setting_front_button_purchase_info);
		ui.waitTexts(LIST, R.id.text_list_row_tab_setting_purchase_info_title, purchases().subList(0, 10));
		View row = ui.rows(LIST).get(0);
		JsonObject product = StubServers.store().product("P0037");
		assertEquals(product.get("productName").getAsString(), text(row, R.id.text_list_row_tab_setting_purchase_info_title));
		assertEquals(ui.string(R.string.frag_tab_home_group_title_entertainment), text(row, R.id.text_list_row_tab_setting_purchase_info_date));
		// The size is the product's byte count divided by 1024 * 1024 and formatted to two
		// decimals. For example, 3145728 bytes gives "(3.00 MB)".
		assertEquals(String.format("(%.2f MB)", Float.parseFloat(product.get("productApkSize").getAsString()) / (1024 * 1024)),
				text(row, R.id.text_list_row_tab_home_group_more_size));
		assertEquals("1500.00", text(row, R.id.button_list_row_tab_setting_purchase_info_price));
		assertNotNull(((ImageView) row.findViewById(R.id.image_list_row_tab_setting_purchase_info_icon)).getDrawable());
		assertEquals("무료", text(ui.rows(LIST).get(1), R.id.button_list_row_tab_setting_purchase_info_price));
	}

	@Test
	public void aFailedRequestClosesTheLoadingDialogAndLeavesTheListEmpty() {
		// Only the Setting menu is opened here, so the broken price below is in place before the
		// purchase list is first requested.
		SettingPages ui = new SettingPages(R.id.tab_setting);
		// A product among the tester's purchases whose price the stand-in cannot read makes it answer the list request with an error.
		StubServers.store().product("P0024").addProperty("productPriceSale", "?");
		ui.click(R.id.frag_tab_setting_front_button_purchase_info);
		// The loading dialog must be the latest dialog right after the click, before the answer
		// arrives.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog);
		// The dialog closes even though the answer is an error, and no row is drawn.
		waitUntil(() -> !loading.isShowing());
		assertEquals(0, ui.rows(LIST).size());
	}
}
