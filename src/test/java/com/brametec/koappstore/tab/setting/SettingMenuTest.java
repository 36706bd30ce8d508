/*
 * Checks the Setting tab's menu page in several ways. It must appear inside the Setting controller
 * with its title and the highlighted tab button. Logout must clear the stored id and swap the
 * login and logout buttons, after which the login-only entries refuse with a toast. The member
 * edit and withdrawal buttons must open their form pages. Each test gets a fresh SettingUi from
 * the field initializer, so the app starts anew with the Setting tab open and, as the logout
 * test's first assertion shows, a member logged in.
 */
package com.brametec.koappstore.tab.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.tab.setting.login.Frag_Tab_Setting_Login_Login;
import com.brametec.koappstore.tab.setting.userModify.Frag_Tab_Setting_User_Modify_Form;
import com.brametec.koappstore.tab.setting.withdrawal.Frag_Tab_Setting_Withdrawal_Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingMenuTest {

	/**
	 * JUnit makes a new instance for every test method, so this initializer resets the store and
	 * starts a new activity for each test.
	 */
	SettingUi ui = new SettingUi();

	@Test
	public void settingTabShowsTheMenuAndLightsItsTab() {
		assertTrue(ui.page(R.id.frame_main_body) instanceof Frag_Tab_Setting_Controller);
		assertTrue(ui.page(R.id.frame_tab_setting) instanceof Frag_Tab_Setting_Menu);
		assertEquals(ui.string(R.string.frag_tab_setting_menu_title), ui.text(R.id.frag_title_tv));
		// The Setting tab button's background must be built from the "over" drawable, the one that
		// marks the current tab.
		assertEquals(R.drawable.ka_b_btn_setting_over, shadowOf(ui.activity.findViewById(R.id.tab_setting).getBackground()).getCreatedFromResId());
	}

	@Test
	public void logoutRemovesTheIdAndTheLoginOnlyPagesThenAskForALogin() {
		// At the start the login button is hidden, which shows that a member is logged in.
		assertEquals(View.GONE, ui.activity.findViewById(R.id.frag_tab_setting_menu_button_login).getVisibility());
		ui.click(R.id.frag_tab_setting_menu_button_logout);
		assertEquals(ui.string(R.string.frag_tab_setting_menu_login_logout_confirm), ui.toast());
		assertNull(ui.pref(SharedPreference.ID));
		assertEquals(View.VISIBLE, ui.activity.findViewById(R.id.frag_tab_setting_menu_button_login).getVisibility());
		assertEquals(View.GONE, ui.activity.findViewById(R.id.frag_tab_setting_menu_button_logout).getVisibility());
		// Each login-only entry shows the login alert toast and leaves the menu page in place
		// instead of opening its page.
		for (int id : new int[] { R.id.frag_tab_setting_front_button_purchase_info, R.id.frag_tab_setting_front_button_user_modify, R.id.frag_tab_setting_front_button_qna }) {
			ui.click(id);
			assertEquals(ui.string(R.string.frag_tab_setting_menu_login_alert), ui.toast());
			assertTrue(ui.page(R.id.frame_tab_setting) instanceof Frag_Tab_Setting_Menu);
		}
		ui.click(R.id.frag_tab_setting_menu_button_login);
		assertTrue(ui.page(R.id.frame_tab_setting_login) instanceof Frag_Tab_Setting_Login_Login);
	}

	@Test
	public void menuButtonsOpenMemberEditAndWithdrawal() {
		ui.click(R.id.frag_tab_setting_front_button_withdrawal);
		assertTrue(ui.page(R.id.frame_tab_setting_withdrawal_controller) instanceof Frag_Tab_Setting_Withdrawal_Form);
		// Clicking the Setting tab goes back to the menu so the next menu button can be found.
		ui.click(R.id.tab_setting);
		ui.click(R.id.frag_tab_setting_front_button_user_modify);
		assertTrue(ui.page(R.id.frame_tab_setting_user_modify_controller) instanceof Frag_Tab_Setting_User_Modify_Form);
	}
}
