/*
 * Drives login, the three join steps, the password finder and failing mail templates through
 * SettingUi, and checks the StubServers store's members, terms and mail outbox. Helpers type into
 * and tick the join pages: step1 ticks terms and confirms, and toStep2 goes from the login page to
 * a filled step 2. Several tests hold the store's monitor so that a request's answer is handled
 * only after the page that sent it has been left. Each test asserts the toast the app shows, so
 * validation order and server results are both visible.
 */
package com.brametec.koappstore.tab.setting;

import static com.brametec.koappstore.tab.setting.SettingUi.TESTER;
import static com.brametec.koappstore.tab.setting.SettingUi.TESTER_PASS;
import static com.brametec.koappstore.tab.setting.SettingUi.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.tab.home.Frag_Tab_Home_Controller;
import com.brametec.koappstore.tab.setting.login.Frag_Tab_Setting_Login_Join_Step2;
import com.brametec.koappstore.tab.setting.login.Frag_Tab_Setting_Login_Join_Step3;
import com.brametec.koappstore.tab.setting.login.Frag_Tab_Setting_Login_Login;
import com.brametec.koappstore.tab.setting.login.Frag_Tab_Setting_Login_PassFinder;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import stubs.Store;
import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class LoginJoinTest {

	/**
	 * JUnit builds a new instance for every test, so each test gets its own SettingUi.
	 */
	SettingUi ui = new SettingUi();

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	/**
	 * Returns the contents of the first terms row whose division matches, or null when none does,
	 * so a missing division makes the equality waits never succeed.
	 */
	private String terms(String aDivision) {
		for (JsonObject t : StubServers.store().table("terms"))
			if (t.get("division").getAsString().equals(aDivision))
				return t.get("contents").getAsString();
		return null;
	}

	/** Ticks the given terms of join step 1 and confirms. */
	private void step1(boolean aService, boolean aPrivacy) {
		// Each row toggles its tick, so ticks carry over between calls on the same page.
		if (aService)
			ui.click(R.id.join_step1_service_agree_ll);
		if (aPrivacy)
			ui.click(R.id.join_step1_privacy_agree_ll);
		ui.click(R.id.join_step1_confirm_btn);
	}

	/** From the login page to join step 2, with the id and both passwords typed. */
	private void toStep2(String aId) {
		ui.click(R.id.tab_setting_login_join_btn);
		// Waits for both terms texts before ticking, so the answer that loads them has already
		// arrived.
		TestHelp.waitUntil(() -> !ui.text(R.id.join_ste1_privacy_tv).isEmpty() && !ui.text(R.id.join_ste1_service_tv).isEmpty());
		step1(true, true);
		ui.type(R.id.join_ste2_email_et, aId);
		ui.type(R.id.join_ste2_pass_et, "new-pass");
		ui.type(R.id.join_ste2_pass_confirm_et, "new-pass");
		// Drops earlier toasts so a later waitToast can only be met by one from the taps that
		// follow.
		ui.clearToasts();
	}

	@Test
	public void loginChecksItsFieldsAndThePasswordThenStoresTheIdAndGoesHome() throws InterruptedException {
		ui.openLogin();
		ui.click(R.id.tab_setting_login_login_btn);
		// An empty id is reported before the password. An id with an empty password then gets the
		// password toast, and no request is sent in either case.
		assertEquals(ui.string(R.string.frag_tab_setting_login_login_id_check), ui.toast());
		ui.login(TESTER, "");
		assertEquals(ui.string(R.string.frag_tab_setting_login_login_pwd_check), ui.toast());

		// A wrong password reaches the store and fails, and no ID is saved to preferences.
		ui.login(TESTER, "wrong");
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_login_failure));
		assertEquals(null, ui.pref(SharedPreference.ID));
		// An answer held past WorkThread's 5 s timeout: the request fails.
		synchronized (StubServers.store()) {
			ui.login(TESTER, TESTER_PASS);
			// Holding the monitor for 5.5 s keeps the answer past the 5 s timeout, so even the
			// right password ends in the failure toast and no stored ID.
			Thread.sleep(5500);
		}
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_login_failure));
		assertEquals(null, ui.pref(SharedPreference.ID));

		// Ticks auto-login before a good login. Success must save the ID and IS_AUTOLOGIN, switch
		// to home and light the home tab.
		ui.click(R.id.setting_autologin_ll);
		ui.login(TESTER, TESTER_PASS);
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_login_success));
		assertEquals(TESTER, ui.pref(SharedPreference.ID));
		assertTrue(SharedPreference.getBooleanSharedPreference(ui.activity, SharedPreference.IS_AUTOLOGIN));
		assertTrue(ui.page(R.id.frame_main_body) instanceof Frag_Tab_Home_Controller);
		assertEquals(R.drawable.ka_b_btn_home_over, ui.background(R.id.tab_home));

		ui.click(R.id.tab_setting);
		// Once logged in, the settings menu shows logout and hides login.
		assertEquals(View.VISIBLE, ui.activity.findViewById(R.id.frag_tab_setting_menu_button_logout).getVisibility());
		assertEquals(View.GONE, ui.activity.findViewById(R.id.frag_tab_setting_menu_button_login).getVisibility());
	}

	@Test
	public void joinStep1ShowsBothTermsAndNeedsBothTicked() {
		ui.openLogin();
		ui.click(R.id.tab_setting_login_join_btn);
		// The service text must equal the MT02070000 terms and the privacy text the MT02060000
		// terms.
		TestHelp.waitUntil(() -> ui.text(R.id.join_ste1_service_tv).equals(terms("MT02070000"))
				&& ui.text(R.id.join_ste1_privacy_tv).equals(terms("MT02060000")));
		// Ticks persist: after (true, false) the service box stays ticked, so step1(false, true)
		// leaves both ticked and moves on to step 2. The first two attempts both show the service
		// toast.
		step1(false, false);
		assertEquals(ui.string(R.string.frag_tab_setting_login_join1_service_check), ui.toast());
		step1(true, false);
		assertEquals(ui.string(R.string.frag_tab_setting_login_join1_service_check), ui.toast());
		assertEquals(R.drawable.ka029_input_check_on, ui.background(R.id.join_step1_service_agree_iv));
		step1(false, true);
		assertTrue(ui.page(R.id.frame_tab_setting_login) instanceof Frag_Tab_Setting_Login_Join_Step2);
	}

	@Test
	public void joinStep2ChecksTheIdAndPasswordsThenStep3CreatesTheMemberAndMailsIt() {
		ui.openLogin();
		ui.click(R.id.tab_setting_login_join_btn);
		TestHelp.waitUntil(() -> !ui.text(R.id.join_ste1_privacy_tv).isEmpty() && !ui.text(R.id.join_ste1_service_tv).isEmpty());
		step1(true, true);

		// Confirm is refused until the id has passed the duplicate check. Checking an empty id
		// asks for an e-mail, and the existing TESTER gets id_check_y and still cannot confirm.
		ui.click(R.id.join_step2_confirm_btn);
		assertEquals(ui.string(R.string.frag_tab_setting_login_join2_email_dup_check), ui.toast());
		ui.click(R.id.join_step2_dupid_btn);
		assertEquals(ui.string(R.string.frag_tab_setting_login_join2_email_check), ui.toast());
		ui.type(R.id.join_ste2_email_et, TESTER);
		ui.click(R.id.join_step2_dupid_btn);
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_join2_id_check_y));
		ui.click(R.id.join_step2_confirm_btn);
		assertEquals(ui.string(R.string.frag_tab_setting_login_join2_email_dup_check), ui.toast());

		String id = "new@mail.example";
		ui.type(R.id.join_ste2_email_et, id);
		ui.click(R.id.join_step2_dupid_btn);
		// A free id gets id_check_n, after which only the password match stops confirm.
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_join2_id_check_n));
		ui.type(R.id.join_ste2_pass_et, "new-pass");
		ui.type(R.id.join_ste2_pass_confirm_et, "other");
		ui.click(R.id.join_step2_confirm_btn);
		assertEquals(ui.string(R.string.frag_tab_setting_login_join2_pass_check), ui.toast());

		ui.type(R.id.join_ste2_pass_confirm_et, "new-pass");
		ui.type(R.id.join_ste2_name_et, "홍길동");
		// The picked year, month and day are stored as "19900307", with the month as given and not
		// zero-based.
		ui.pickDate(R.id.join_step_birthday_ll, 1990, 3, 7);
		ui.click(R.id.join_step2_gender_m_ll);
		assertEquals(R.drawable.ka019_radio_on, ui.background(R.id.join_step2_gender_m_iv));
		ui.type(R.id.join_ste2_phonenum1_et, "010");
		ui.type(R.id.join_ste2_phonenum2_et, "1234");
		ui.type(R.id.join_ste2_phonenum3_et, "5678");
		ui.click(R.id.join_step2_confirm_btn);
		assertTrue(ui.page(R.id.frame_tab_setting_login) instanceof Frag_Tab_Setting_Login_Join_Step3);

		ui.waitToast(ui.string(R.string.frag_tab_setting_login_join3_welcome));
		// Only the SHA-256 hash made by ClientUtil of the typed password is stored. The member
		// also keeps two term agreements, and the profile is copied into preferences.
		assertEquals(ClientUtil.getEncryptionSha256("new-pass"), field(id, "pass"));
		assertEquals("19900307", field(id, "birthday"));
		assertEquals("M", field(id, "sex"));
		assertEquals(2, SettingUi.member(id).getAsJsonArray("terms").size());
		assertEquals("홍길동", ui.pref(SharedPreference.NAME));
		assertEquals("19900307", ui.pref(SharedPreference.BIRTHDAY));
		assertEquals("M", ui.pref(SharedPreference.GENDER));
		assertEquals(field(id, "phonenumber"), ui.pref(SharedPreference.PHONENUM));

		List<Store.Mail> outbox = StubServers.outbox();
		// Exactly one mail goes to the new id. Its link carries the id with "@" encoded as %40,
		// and no #NAME# style placeholder is left unfilled in the template.
		assertEquals(1, outbox.size());
		Store.Mail mail = outbox.get(0);
		assertEquals(id, mail.toEmail);
		assertEquals(ui.string(R.string.sys_constants_koapp_certify), mail.subject);
		assertTrue(mail.contents.contains("<h2>" + ui.string(R.string.sys_constants_oz_join_certify) + "</h2>"));
		assertTrue(mail.contents.contains("joinAuth.do?id=new%40mail.example&token="));
		assertTrue(mail.contents.contains(id + " " + ui.string(R.string.sys_constants_oz_right)));
		assertFalse(mail.contents.matches("(?s).*#[A-Z_0-9]+#.*"));

		ui.click(R.id.join_step3_go_login_btn);
		assertTrue(ui.page(R.id.frame_tab_setting_login) instanceof Frag_Tab_Setting_Login_Login);
	}

	@Test
	public void passwordFinderMailsTheFilledTemplate() {
		ui.openLogin();
		ui.click(R.id.tab_setting_login_findpass_btn);
		assertTrue(ui.page(R.id.frame_tab_setting_login) instanceof Frag_Tab_Setting_Login_PassFinder);
		ui.click(R.id.tab_setting_login_passfinder_confirm_btn);
		assertEquals(ui.string(R.string.frag_tab_setting_login_passfinder_email_check), ui.toast());

		ui.type(R.id.tab_setting_login_passfinder_email_et, TESTER);
		ui.click(R.id.tab_setting_login_passfinder_confirm_btn);
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_passfinder_email_send));
		// The outbox starts empty for this test, so index 0 is the password-finder mail.
		Store.Mail mail = StubServers.outbox().get(0);
		assertEquals("password find", mail.kind);
		assertEquals(TESTER, mail.toEmail);
		assertEquals(ui.string(R.string.sys_constants_koapp_passwd_guide), mail.subject);
		assertTrue(mail.contents.contains(TESTER + " 회원님"));
		assertFalse(mail.contents.matches("(?s).*#[A-Z_0-9]+#.*"));

		ui.click(R.id.tab_setting_login_passfinder_cancel_btn);
		assertTrue(ui.page(R.id.frame_tab_setting_login) instanceof Frag_Tab_Setting_Login_Login);
	}

	/** The stand-in's answers are held until each page has been left for the next one. */
	@Test
	public void answersHandledAfterTheLoginPagesAreLeftDoNotStopTheApp() {
		ui.openLogin();
		// The login answer is held while the user types another id and opens the password finder.
		// It must still show success and save TESTER, not the later typed id.
		synchronized (StubServers.store()) {
			ui.login(TESTER, TESTER_PASS);
			ui.type(R.id.tab_setting_login_email_et, "reviewer@mail.example");
			ui.click(R.id.tab_setting_login_findpass_btn);
		}
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_login_success));
		assertEquals(TESTER, ui.pref(SharedPreference.ID));

		ui.click(R.id.tab_setting);
		ui.openLogin();
		ui.click(R.id.tab_setting_login_findpass_btn);
		ui.type(R.id.tab_setting_login_passfinder_email_et, TESTER);
		// The finder's request is held while cancel returns to login, and the send toast must
		// still appear.
		synchronized (StubServers.store()) {
			ui.click(R.id.tab_setting_login_passfinder_confirm_btn);
			ui.click(R.id.tab_setting_login_passfinder_cancel_btn);
		}
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_passfinder_email_send));

		toStep2("new@mail.example");
		// The duplicate check is held while step 2 is cancelled, and its toast must still appear
		// after the page has gone.
		synchronized (StubServers.store()) {
			ui.click(R.id.join_step2_dupid_btn);
			ui.click(R.id.join_step2_cancel_btn);
		}
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_join2_id_check_n));

		toStep2("new@mail.example");
		ui.click(R.id.join_step2_dupid_btn);
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_join2_id_check_n));
		// The join request is held while step 3 is left for login, and the welcome toast must
		// still appear.
		synchronized (StubServers.store()) {
			ui.click(R.id.join_step2_confirm_btn);
			ui.click(R.id.join_step3_go_login_btn);
		}
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_join3_welcome));
	}

	/** The mail-template server answers 404 for a template it does not have. */
	@Test
	public void withoutItsMailTemplatePasswordFinderAndJoinEndAsFailed() {
		File find = new File("stubs/files/upload/email/passwordFind_ko.html"), join = new File("stubs/files/upload/email/joinAuth_ko.html");
		File findGone = new File(find.getPath() + ".gone"), joinGone = new File(join.getPath() + ".gone");
		// Both renames must succeed, or the test stops before touching anything. The finally block
		// moves the files back even when an assertion fails, so later tests find the templates.
		assertTrue(find.renameTo(findGone) && join.renameTo(joinGone));
		try {
			ui.openLogin();
			ui.click(R.id.tab_setting_login_findpass_btn);
			ui.type(R.id.tab_setting_login_passfinder_email_et, TESTER);
			ui.click(R.id.tab_setting_login_passfinder_confirm_btn);
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading instanceof LoadingDialog);
			// Without its template the finder's request ends without a mail, and the only check is
			// that its loading dialog closes.
			TestHelp.waitUntil(() -> !loading.isShowing());

			ui.click(R.id.tab_setting_login_passfinder_cancel_btn);
			toStep2("new@mail.example");
			ui.click(R.id.join_step2_dupid_btn);
			ui.waitToast(ui.string(R.string.frag_tab_setting_login_join2_id_check_n));
			ui.click(R.id.join_step2_confirm_btn);
			// Without its template the join fails with this toast and no member is created for the
			// new id.
			ui.waitToast("회원가입에 실패했습니다.");
			assertEquals(null, SettingUi.member("new@mail.example"));
		} finally {
			findGone.renameTo(find);
			joinGone.renameTo(join);
		}
	}
}
