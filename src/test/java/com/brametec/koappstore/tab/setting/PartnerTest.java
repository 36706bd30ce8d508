/*
 * Robolectric tests of the Setting tab's partner pages. The partner setting selector keeps one
 * Home page choice in shared preferences, and that choice decides which page class the Home tab
 * opens. The partner request form checks its required fields one at a time with a toast, then
 * sends a request that ends up in the "partnerRequests" table of StubServers' store. Each test
 * builds SettingPages on a menu button, so the app starts on a reset store with that Setting page
 * open and is then driven by clicks, typing and waits.
 */
package com.brametec.koappstore.tab.setting;

import static com.brametec.koappstore.TestHelp.waitUntil;
import static org.junit.Assert.assertEquals;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.tab.home.Frag_Tab_Home_Bigstar;
import com.brametec.koappstore.tab.home.Frag_Tab_Home_Cube;
import com.brametec.koappstore.tab.home.Frag_Tab_Home_Default;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	/**
	 * CHOICES and RADIOS are parallel arrays indexed 0 default, 1 bigstar, 2 cube. The tests pass
	 * the same index to assertRadioOn and pickAndGoHome, so the three entries must stay in this
	 * order in both arrays.
	 */
	private static final int[] CHOICES = { R.id.frag_tabg_setting_partner_setting_selector_image_default,
			R.id.frag_tabg_setting_partner_setting_selector_image_bigstar, R.id.frag_tabg_setting_partner_setting_selector_image_cube };
	private static final int[] RADIOS = { R.id.frag_tabg_setting_partner_setting_selector_image_default_radio,
			R.id.frag_tabg_setting_partner_setting_selector_image_bigstar_radio, R.id.frag_tabg_setting_partner_setting_selector_image_cube_radio };

	/**
	 * Checks all three radios, not just the chosen one: only index aOn may show the on drawable.
	 * For example, aOn 2 expects off, off, on. The loop bound 3 is the length of RADIOS.
	 */
	private static void assertRadioOn(SettingPages aUi, int aOn) {
		for (int n = 0; n < 3; n++)
			assertEquals(n == aOn ? R.drawable.ka019_radio_on : R.drawable.ka019_radio_off, SettingPages.image(aUi.activity.findViewById(RADIOS[n])));
	}

	/** Picks a page on the partner setting page, presses OK and opens the Home tab; returns its page's class. */
	private static Class<?> pickAndGoHome(SettingPages aUi, int aChoice) {
		// Clicking the Setting tab first brings back the menu from wherever the previous step left
		// the app, such as the Home tab after an earlier pick.
		aUi.click(R.id.tab_setting);
		aUi.click(R.id.frag_tab_setting_front_button_partner_setting);
		aUi.click(CHOICES[aChoice]);
		aUi.click(R.id.frag_tab_setting_partner_setting_select_button_ok);
		aUi.click(R.id.tab_home);
		// Reads whichever fragment the Home tab placed in its frame after the OK stored the pick.
		return aUi.page(R.id.frame_tab_home).getClass();
	}

	@Test
	public void partnerSettingStoresThePickOnOkRestoresItOnCancelAndHomeOpensIt() {
		SettingPages ui = new SettingPages(R.id.frag_tab_setting_front_button_partner_setting);
		// Before any pick, the stored preference holds the default page and its radio is on.
		assertEquals("PAGE_FRAG_TAB_HOME_DEFAULT", ui.pref(SharedPreference.PARTNER_SETTING));
		assertRadioOn(ui, 0);
		// Picking a choice only moves the radio; the preference is still unchanged until OK is
		// pressed.
		ui.click(CHOICES[2]);
		assertRadioOn(ui, 2);
		assertEquals("PAGE_FRAG_TAB_HOME_DEFAULT", ui.pref(SharedPreference.PARTNER_SETTING));
		// Cancel puts the radio back to the stored pick, index 0, rather than leaving the unsaved
		// choice on.
		ui.click(R.id.frag_tab_setting_partner_setting_select_button_cancel);
		assertRadioOn(ui, 0);

		// OK stores BIGSTAR, and the Home tab then opens the Bigstar page.
		assertEquals(Frag_Tab_Home_Bigstar.class, pickAndGoHome(ui, 1));
		assertEquals("PAGE_FRAG_TAB_HOME_BIGSTAR", ui.pref(SharedPreference.PARTNER_SETTING));
		// Reopening the partner setting page shows the stored pick's radio on.
		ui.click(R.id.tab_setting);
		ui.click(R.id.frag_tab_setting_front_button_partner_setting);
		assertRadioOn(ui, 1);
		// Later picks overwrite the stored one, and going back to index 0 opens the default page
		// again.
		assertEquals(Frag_Tab_Home_Cube.class, pickAndGoHome(ui, 2));
		assertEquals(Frag_Tab_Home_Default.class, pickAndGoHome(ui, 0));
	}

	@Test
	public void partnerRequestChecksTheRequiredFieldsAndStoresTheRequest() {
		SettingPages ui = new SettingPages(R.id.frag_tab_setting_front_button_partner_request);
		assertEquals(ui.string(R.string.frag_tab_setting_partner_setting_partner_resquest_info_title), ui.text(R.id.frag_title_tv));
		// The register button on the info page leads to the register form, whose title replaces
		// the info title.
		ui.click(R.id.frag_tab_setting_partner_request_info_regi_button);
		assertEquals(ui.string(R.string.frag_tab_setting_partner_request_register_title), ui.text(R.id.frag_title_tv));

		// fields and toasts are parallel and follow the order in which the form checks them:
		// company, name, phone, email.
		int[] fields = { R.id.setting_partner_register_company_et, R.id.setting_partner_register_name_et,
				R.id.setting_partner_register_phonenum1_et, R.id.setting_partner_register_email_et };
		int[] toasts = { R.string.frag_tab_setting_partner_request_register_company_check, R.string.frag_tab_setting_partner_request_register_name_check,
				R.string.frag_tab_setting_partner_request_register_phone_check, R.string.frag_tab_setting_partner_request_register_email_check };
		String[] values = { "바다상사", "홍길동", "010", "partner@mail.example" };
		// The second and third phone parts are filled beforehand, so the phone check depends only
		// on the first part typed in the loop.
		ui.type(R.id.setting_partner_register_phonenum2_et, "1234");
		ui.type(R.id.setting_partner_register_phonenum3_et, "5678");
		// Each pass presses confirm while fields n and later are empty, expects the toast for
		// field n, then fills that field. For example, on pass 2 company and name are set, so the
		// phone toast is expected.
		for (int n = 0; n < 4; n++) {
			ui.click(R.id.frag_tab_setting_partner_register_confirm_btn);
			assertEquals(ui.string(toasts[n]), ui.toast());
			ui.type(fields[n], values[n]);
		}
		// The list is taken before the final confirm. The check that it is still empty shows that
		// none of the four refused confirms sent a request.
		List<JsonObject> requests = StubServers.store().table("partnerRequests");
		assertEquals(0, requests.size());
		ui.type(R.id.setting_partner_register_homepage_url_et, "http://sea.example");
		ui.type(R.id.setting_partner_register_address_et, "부산");
		ui.type(R.id.setting_partner_register_message_et, "입점 문의");
		ui.click(R.id.frag_tab_setting_partner_register_confirm_btn);
		// The request reaches the server off the main thread, so the test polls the same list
		// until the row appears.
		waitUntil(() -> requests.size() == 1);
		// The expected body uses the request's field names. The three phone parts arrive joined
		// with hyphens, and the id equals the e-mail typed.
		String[][] stored = { { "partName", "바다상사" }, { "name", "홍길동" }, { "partContPhonNumb", "010-1234-5678" },
				{ "partContEmai", "partner@mail.example" }, { "partUrl", "http://sea.example" }, { "partAddr", "부산" },
				{ "partCont", "입점 문의" }, { "id", "partner@mail.example" } };
		for (String[] f : stored)
			assertEquals(f[1], requests.get(0).get(f[0]).getAsString());
		// After the request is stored, the success toast appears and the page returns to the info
		// title.
		ui.waitToast("제휴 신청이 접수되었습니다.");
		assertEquals(ui.string(R.string.frag_tab_setting_partner_setting_partner_resquest_info_title), ui.text(R.id.frag_title_tv));
	}
}
