/*
 * Drives Activity_Tab_Controller under Robolectric. Each test builds and sets up a fresh activity
 * and idles the main looper so that posted work runs. It then clicks tabs or presses Back and
 * checks four things: which drawable each tab's background was created from, the category dialog,
 * toasts, and the fragment held in a frame. The TestHelp.StandIns rule applies to every test, and
 * the stored account and product names are checked against StubServers.store(). DeviceBackShadow
 * is shared with other test classes so that Back pops the fragment back stack before it finishes.
 */
package com.brametec.koappstore.tab;

import static com.brametec.koappstore.TestHelp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.tab.event.Frag_Tab_Event_Detail;
import com.brametec.koappstore.tab.event.Frag_Tab_Event_Main;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class Activity_Tab_ControllerTest {

	Activity_Tab_Controller activity;

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume. The idle after it runs what
		// those steps posted to the main looper, so the views are filled before a test reads them.
		activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int background(int aId) {
		// Returns the resource the background drawable was created from. That is how these tests
		// tell a lit tab (an _over drawable) from a plain one.
		return shadowOf(activity.findViewById(aId).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsHomeTabWithDefaultPageAndStoresTestAccount() {
		// All five tab buttons must be visible from the start.
		for (int id : new int[] { R.id.tab_home, R.id.tab_category, R.id.tab_event, R.id.tab_search, R.id.tab_setting })
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		assertEquals(R.drawable.ka_b_btn_home_over, background(R.id.tab_home));
		assertEquals(R.drawable.ka_b_btn_search, background(R.id.tab_search));
		TextView title = (TextView) activity.findViewById(R.id.frag_title_tv);
		assertEquals(activity.getString(R.string.frag_tab_home_default_title), title.getText().toString());
		// The account ID preference must already be stored once setup and the first idle are done.
		assertEquals("tester@mail.example", SharedPreference.getSharedPreference(activity, SharedPreference.ID));
		// The first list of the default page shows the stand-in's first app (its name cut to 8 characters).
		final ViewGroup apps = (ViewGroup) activity.findViewById(R.id.list_tab_home_default_app_1);
		waitUntil(() -> apps.findViewById(R.id.list_row_tab_home_group_app_title) != null);
		String name = StubServers.store().product("P0001").get("productName").getAsString();
		// Math.min keeps short names whole. A 10-character name is compared by its first 8
		// characters, and a 5-character name by all 5.
		assertEquals(name.substring(0, Math.min(8, name.length())), ((TextView) apps.findViewById(R.id.list_row_tab_home_group_app_title)).getText().toString());
	}

	@Test
	public void categoryOpensTheDialogAndItsExitLightsTheLastTabAgain() {
		activity.findViewById(R.id.tab_category).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof Dialog_CategoryMenu);
		assertTrue(dialog.isShowing());
		// While the category dialog is open, the category tab is lit and home is dimmed.
		assertEquals(R.drawable.ka_b_btn_category_over, background(R.id.tab_category));
		assertEquals(R.drawable.ka_b_btn_home, background(R.id.tab_home));

		// The dialog's exit button closes it, and the light goes back to home, the tab lit before.
		dialog.findViewById(R.id.tab_category_exit_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(R.drawable.ka_b_btn_home_over, background(R.id.tab_home));
		assertEquals(R.drawable.ka_b_btn_category, background(R.id.tab_category));
	}

	@Test
	public void backAtTheRootWarnsThenFinishesOnlyWithinThreeSeconds() {
		activity.onBackPressed();
		assertEquals("한번더 누르면 종료 합니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// 3100 ms is past the three-second window. The next press therefore counts as a first
		// press again and only warns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		// A press within the window after a warning finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** Robolectric's activity finishes on Back; a device's pops the fragment back stack first. */
	@Implements(Activity.class)
	public static class DeviceBackShadow extends ShadowActivity {
		@RealObject
		Activity real;

		@Implementation
		protected void onBackPressed() {
			// popBackStackImmediate returns false when nothing was popped, so finish happens only
			// when the back stack is empty.
			if (!real.getFragmentManager().popBackStackImmediate())
				real.finish();
		}
	}

	@Test
	@Config(shadows = DeviceBackShadow.class)
	public void backWithAPageOnTheStackPopsIt() {
		activity.findViewById(R.id.tab_event).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView events = (ListView) activity.findViewById(R.id.event_list);
		// Tapping the first event row replaces the event main page in the event frame with the
		// detail page, and Back later brings the main page back.
		events.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_tab_event) instanceof Frag_Tab_Event_Detail);

		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_tab_event) instanceof Frag_Tab_Event_Main);
		assertFalse(activity.isFinishing());
		// No toast at all shows that Back was handled by the pop and never reached the root exit
		// warning.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
