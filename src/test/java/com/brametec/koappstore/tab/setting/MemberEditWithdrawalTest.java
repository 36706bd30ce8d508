/*
 * Drives member edit and withdrawal for the logged-in tester through SettingUi and checks the
 * member record in the StubServers store after each confirm. Edit loads the record into split date
 * and phone fields, needs the current password, and changes the password only when both new fields
 * match. Withdrawal checks e-mail, password and confirmation locally, then lets the store reject a
 * wrong password, and withdraws the e-mail whose password was checked.
 */
package com.brametec.koappstore.tab.setting;

import static com.brametec.koappstore.tab.setting.SettingUi.TESTER;
import static com.brametec.koappstore.tab.setting.SettingUi.TESTER_PASS;
import static com.brametec.koappstore.tab.setting.SettingUi.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.common.api.ClientUtil;
import com.brametec.koappstore.tab.home.Frag_Tab_Home_Controller;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class MemberEditWithdrawalTest {

	SettingUi ui = new SettingUi();

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	/**
	 * Returns the resource id the ImageView's drawable was created from, which shows which gender
	 * image is lit.
	 */
	private int image(int aId) {
		return shadowOf(((ImageView) ui.activity.findViewById(aId)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void memberEditShowsTheRecordUpdatesItAndChangesThePassword() {
		ui.click(R.id.frag_tab_setting_front_button_user_modify);
		// The name begins with "developer" only once the record has loaded. The stored birthday is
		// shown split into year, month and day fields, and the phone number into three parts.
		TestHelp.waitUntil(() -> ui.text(R.id.user_modify_name_et).startsWith("developer"));
		assertEquals(TESTER, ui.text(R.id.user_modify_email_tv));
		assertEquals("2000/05/08", ui.text(R.id.user_modify_birth_year_et) + "/" + ui.text(R.id.user_modify_birth_month_et) + "/" + ui.text(R.id.user_modify_birth_day_et));
		assertEquals(R.drawable.ka_m_ban_btn_over, image(R.id.user_modify_gender_m_iv));
		assertEquals("010-010-0100", ui.text(R.id.user_modify_phone1_et) + "-" + ui.text(R.id.user_modify_phone2_et) + "-" + ui.text(R.id.user_modify_phone3_et));

		// Without the current password, confirm stops at a toast before any request is made.
		ui.click(R.id.user_modify_confirm_btn);
		assertEquals("패스워드를 입력해주세요", ui.toast());

		ui.type(R.id.user_modify_current_pass_et, TESTER_PASS);
		ui.pickDate(R.id.user_modify_birth_ll, 1999, 12, 31);
		ui.click(R.id.user_modify_gender_w_ll);
		ui.type(R.id.user_modify_phone2_et, "1111");
		ui.type(R.id.user_modify_phone3_et, "2222");
		ui.click(R.id.user_modify_confirm_btn);
		// The wait ends when the new phone number is stored. Birthday "19991231" and sex "W" are
		// saved by the same request.
		TestHelp.waitUntil(() -> "010-1111-2222".equals(field(TESTER, "phonenumber")));
		assertEquals("19991231", field(TESTER, "birthday"));
		assertEquals("W", field(TESTER, "sex"));

		ui.type(R.id.user_modify_new_pass_et, "new-pass");
		ui.type(R.id.user_modify_new_pass_confirm_et, "other");
		// Mismatched new passwords are refused. Once they match, the stored pass becomes the
		// SHA-256 hash of "new-pass".
		ui.click(R.id.user_modify_confirm_btn);
		assertEquals("새로운 비밀번호 확인 바랍니다.", ui.toast());
		ui.type(R.id.user_modify_new_pass_confirm_et, "new-pass");
		ui.click(R.id.user_modify_confirm_btn);
		TestHelp.waitUntil(() -> ClientUtil.getEncryptionSha256("new-pass").equals(field(TESTER, "pass")));

		ui.click(R.id.tab_setting);
		ui.openLogin();
		// Logging in with the new password proves the change reached the stored record.
		ui.login(TESTER, "new-pass");
		ui.waitToast(ui.string(R.string.frag_tab_setting_login_login_success));
	}

	@Test
	public void aMemberWithNoBirthdaySetsOneWithThePicker() {
		// A member who joined without picking a birthday has an empty one.
		SettingUi.member(TESTER).addProperty("birthday", "");
		ui.click(R.id.frag_tab_setting_front_button_user_modify);
		TestHelp.waitUntil(() -> ui.text(R.id.user_modify_name_et).startsWith("developer"));
		ui.pickDate(R.id.user_modify_birth_ll, 1995, 1, 2);
		ui.type(R.id.user_modify_current_pass_et, TESTER_PASS);
		ui.click(R.id.user_modify_confirm_btn);
		TestHelp.waitUntil(() -> "19950102".equals(field(TESTER, "birthday")));
	}

	@Test
	public void withdrawalChecksItsFieldsAndThePasswordThenWithdrawsTheMember() {
		ui.click(R.id.frag_tab_setting_front_button_withdrawal);
		ui.click(R.id.setting_withdrawal_confirm_btn);
		// Local checks run in order: e-mail, password, then a mismatched confirmation, which shows
		// the same toast the store's rejection gives.
		assertEquals("이메일을 입력해주세요", ui.toast());
		ui.type(R.id.setting_withdrawal_email_et, TESTER);
		ui.click(R.id.setting_withdrawal_confirm_btn);
		assertEquals("패스워드를 입력해주세요", ui.toast());
		ui.type(R.id.setting_withdrawal_pass_et, "wrong");
		ui.type(R.id.setting_withdrawal_passconfirm_et, "other");
		ui.click(R.id.setting_withdrawal_confirm_btn);
		assertEquals("패스워드가 틀립니다.", ui.toast());

		// The fields now match but hold a wrong password, so the toast comes from the store's
		// answer and the status stays MT03020000.
		ui.type(R.id.setting_withdrawal_passconfirm_et, "wrong");
		ui.clearToasts();
		ui.click(R.id.setting_withdrawal_confirm_btn);
		ui.waitToast("패스워드가 틀립니다.");
		assertEquals("MT03020000", field(TESTER, "status"));

		ui.type(R.id.setting_withdrawal_pass_et, TESTER_PASS);
		ui.type(R.id.setting_withdrawal_passconfirm_et, TESTER_PASS);
		// The right password changes the status to MT03040000 and returns to home.
		ui.click(R.id.setting_withdrawal_confirm_btn);
		ui.waitToast("탈퇴 되었습니다.");
		assertEquals("MT03040000", field(TESTER, "status"));
		assertTrue(ui.page(R.id.frame_main_body) instanceof Frag_Tab_Home_Controller);
	}

	/** The stand-in's answers are held while the e-mail is changed. */
	@Test
	public void withdrawalIsForTheEmailWhosePasswordWasChecked() {
		ui.click(R.id.frag_tab_setting_front_button_withdrawal);
		ui.type(R.id.setting_withdrawal_email_et, TESTER);
		ui.type(R.id.setting_withdrawal_pass_et, TESTER_PASS);
		ui.type(R.id.setting_withdrawal_passconfirm_et, TESTER_PASS);
		synchronized (StubServers.store()) {
			ui.click(R.id.setting_withdrawal_confirm_btn);
			// The e-mail is changed while the answer is held. Only TESTER, whose password was
			// checked, is withdrawn, and the reviewer keeps status MT03020000.
			ui.type(R.id.setting_withdrawal_email_et, "reviewer@mail.example");
		}
		ui.waitToast("탈퇴 되었습니다.");
		assertEquals("MT03040000", field(TESTER, "status"));
		assertEquals("MT03020000", field("reviewer@mail.example", "status"));
	}
}
