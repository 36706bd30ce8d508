/*
 * Runs the product detail, buying and review screens inside Activity_Tab_Controller against
 * StubServers. It taps views and waits with waitUntil until the screen shows the expected state.
 * Most tests open a product through openFirstApp, read titles, stars and the review list with the
 * helpers, then check the server's Store for purchases and reviews. The StandIns rule resets the
 * store after each test, so a new review or purchase does not carry over. Tests that press back
 * run with DeviceBackShadow.
 */
package com.brametec.koappstore.product;

import static com.brametec.koappstore.TestHelp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.downloader.service;
import com.brametec.koappstore.tab.Activity_Tab_Controller;
import com.brametec.koappstore.tab.Activity_Tab_ControllerTest.DeviceBackShadow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	Activity_Tab_Controller activity;

	@Rule
	public final TestHelp.StandIns standIns = new TestHelp.StandIns();

	/** Starts the app and taps the first app of a home list; waits for the detail page to show it. */
	private void openFirstApp(final int aListId) {
		activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();
		// A home list counts as loaded once its first child holds at least one row; only then is
		// there an app icon to tap.
		waitUntil(() -> ((ViewGroup) ((ViewGroup) activity.findViewById(aListId)).getChildAt(0)).getChildCount() > 0);
		((ViewGroup) ((ViewGroup) activity.findViewById(aListId)).getChildAt(0)).getChildAt(0)
				.findViewById(R.id.list_row_tab_home_group_app_icon).performClick();
		// The wait also requires a review row, so both the product and its review list are on
		// screen before the test goes on.
		waitUntil(() -> activity.findViewById(R.id.product_title_tx) != null && text(R.id.product_title_tx).length() > 0
				&& reviews().size() > 0);
	}

	private String text(int aId) {
		return ((TextView) activity.findViewById(aId)).getText().toString();
	}

	/** The reviews the list shows, as "id rating contents". */
	private List<String> reviews() {
		// review_list is absent while another page shows, so a missing list gives an empty result
		// instead of failing.
		ListView list = (ListView) activity.findViewById(R.id.review_list);
		List<String> rows = new ArrayList<String>();
		for (int n = 0; list != null && n < list.getChildCount(); n++) {
			View row = list.getChildAt(n);
			if (row.findViewById(R.id.id_tx) != null)
				rows.add(((TextView) row.findViewById(R.id.id_tx)).getText() + " " + ((RatingBar) row.findViewById(R.id.rating)).getRating()
						+ " " + ((TextView) row.findViewById(R.id.contents_tx)).getText());
		}
		return rows;
	}

	/** Which of the five stars of the review page are lit, as "11100". */
	private String stars() {
		String lit = "";
		// A star counts as lit when its background was made from ka039_big_sta_01. The array order
		// gives the left-to-right order of the string.
		for (int id : new int[] { R.id.rating_1_ibtn, R.id.rating_2_ibtn, R.id.rating_3_ibtn, R.id.rating_4_ibtn, R.id.rating_5_ibtn })
			lit += shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.ka039_big_sta_01 ? "1" : "0";
		return lit;
	}

	private void click(int aId) {
		activity.findViewById(aId).performClick();
	}

	/** Taps the listed review of the member; waits for the review page to load it. */
	private void openOwnReview() {
		ListView list = (ListView) activity.findViewById(R.id.review_list);
		// Each review row is matched by the member id at the start of its text. The wait below
		// then needs the contents field filled from the loaded review.
		for (int n = 0; n < list.getChildCount(); n++)
			if (reviews().get(n).startsWith("tester@mail.example"))
				list.getChildAt(n).findViewById(R.id.review_rel).performClick();
		waitUntil(() -> activity.findViewById(R.id.contents_ed) != null && text(R.id.contents_ed).length() > 0);
	}

	/** The stand-in's review of the member for the product, as "rating contents", or null. */
	private static String storedReview(String aProductId) {
		// Reads the reviews table directly, so the result shows what the server stored, not what
		// the screen shows.
		for (JsonObject r : StubServers.store().table("reviews"))
			if (r.get("createId").getAsString().equals("tester@mail.example") && r.get("productId").getAsString().equals(aProductId))
				return r.get("rating").getAsString() + " " + r.get("reviewContents").getAsString();
		return null;
	}

	@Test
	public void detailPageShowsTheProductOfTheTappedHomeApp() {
		openFirstApp(R.id.list_tab_home_default_app_1);
		assertEquals("무지개 퍼즐", text(R.id.product_title_tx));
		assertEquals("무지개 퍼즐", text(R.id.frag_title_tv));
		// The price is 1000, as the stored paymentPrice in the buy test shows, and it appears with
		// a thousands comma.
		assertEquals("1,000원", text(R.id.product_cost_btn));
		assertEquals("(4.0)", text(R.id.raing_tx));
		assertEquals(4f, ((RatingBar) activity.findViewById(R.id.cate_game_rating)).getRating(), 0f);
		assertEquals("#퍼즐 #어린이", text(R.id.tag_tx));
		assertEquals("2.05Mb  Ver  1.1.0", text(R.id.product_detail_size_n_ver));
		assertEquals("15세이상 이용가", text(R.id.product_detail_cate));
		String full = StubServers.store().product("P0001").get("productDetail").getAsString();
		// The description is cut to its first 60 characters plus "..." until the full button is
		// tapped, which shows the whole text.
		assertEquals(full.substring(0, 60) + "...", text(R.id.app_explan_tx));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.app_explan_full_ibtn).getVisibility());
		click(R.id.app_explan_full_ibtn);
		assertEquals(full, text(R.id.app_explan_tx));
		// The screenshot row holds three; the back test below expects the same three after
		// returning, not a second copy.
		assertEquals(3, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.product_group_list)).getChildAt(0)).getChildCount());
		// The two seeded reviews of P0001, each as id, rating and contents.
		assertEquals(List.of("left@mail.example 3.0 보통이에요.", "reviewer@mail.example 5.0 아이가 정말 좋아해요."), reviews());
	}

	@Test
	@Config(shadows = DeviceBackShadow.class)
	public void anUnreadableAverageLeavesTheStarsEmptyAndBackFromTheReviewPageShowsEachScreenshotOnce() {
		// An average of "-" cannot be read as a number, and the rating bar must then stay at 0.
		StubServers.store().product("P0001").addProperty("productRatingAverage", "-");
		openFirstApp(R.id.list_tab_home_default_app_1);
		assertEquals(0f, ((RatingBar) activity.findViewById(R.id.cate_game_rating)).getRating(), 0f);
		click(R.id.review_write_ibtn);
		waitUntil(() -> activity.findViewById(R.id.contents_ed) != null);
		activity.onBackPressed();
		waitUntil(() -> activity.findViewById(R.id.product_title_tx) != null && text(R.id.product_title_tx).length() > 0);
		// After going back, the screenshot row must again hold three, so returning to the detail
		// page does not add the screenshots a second time.
		assertEquals(3, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.product_group_list)).getChildAt(0)).getChildCount());
	}

	@Test
	public void anAnswerTheDetailPageCannotReadClosesItsLoadingDialog() {
		// Without productTag the detail answer cannot be read; the test only checks that the
		// loading dialog still closes.
		StubServers.store().product("P0001").remove("productTag");
		activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();
		waitUntil(() -> ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.list_tab_home_default_app_1)).getChildAt(0)).getChildCount() > 0);
		((ViewGroup) ((ViewGroup) activity.findViewById(R.id.list_tab_home_default_app_1)).getChildAt(0)).getChildAt(0)
				.findViewById(R.id.list_row_tab_home_group_app_icon).performClick();
		// The first wait catches the dialog being shown, so the second checks that same dialog
		// rather than an earlier one.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@Config(shadows = DeviceBackShadow.class)
	public void pagesOpenedInARowEachShowTheirOwnProductOrReview() {
		activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();
		int[] lists = { R.id.list_tab_home_default_app_1, R.id.list_tab_home_default_app_2 };
		waitUntil(() -> ((ViewGroup) ((ViewGroup) activity.findViewById(lists[1])).getChildAt(0)).getChildCount() > 0);
		for (int list : lists) // the second tap before the first page shows
			((ViewGroup) ((ViewGroup) activity.findViewById(list)).getChildAt(0)).getChildAt(0)
					.findViewById(R.id.list_row_tab_home_group_app_icon).performClick();
		// The page left showing must be the second tap's product, so an answer for the first tap
		// must not replace it.
		waitUntil(() -> activity.findViewById(R.id.product_title_tx) != null && text(R.id.product_title_tx).equals("무지개 동화")
				&& reviews().size() > 0);
		ListView list = (ListView) activity.findViewById(R.id.review_list);
		// The member's review is the first or second row. Tapping it opens the update page, and
		// the write button is tapped right after.
		list.getChildAt(reviews().get(0).startsWith("tester@mail.example") ? 0 : 1).findViewById(R.id.review_rel).performClick(); // and write, in a row
		click(R.id.review_write_ibtn);
		waitUntil(() -> activity.findViewById(R.id.contents_ed) != null && text(R.id.frag_title_tv).equals("리뷰 쓰기"));
		activity.onBackPressed();
		// Back from the write page must show the update page again with the member's own text.
		waitUntil(() -> activity.findViewById(R.id.contents_ed) != null && text(R.id.contents_ed).equals("이야기가 재미있어요."));
		// Two more backs pass the second product's page and return to the first product's, which
		// is checked below by its title.
		activity.onBackPressed();
		activity.onBackPressed();
		waitUntil(() -> activity.findViewById(R.id.product_title_tx) != null && text(R.id.product_title_tx).length() > 0);
		assertEquals("무지개 퍼즐", text(R.id.product_title_tx));
	}

	@Test
	public void buyRecordsTheUnpaidPurchaseDownloadsTheApkAndAsksToInstallIt() throws Exception {
		openFirstApp(R.id.list_tab_home_default_app_1);
		click(R.id.product_cost_btn);
		// Once the download service has started, the purchase has been recorded, so the last
		// purchase row is read only after this.
		waitUntil(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
		JsonObject bought = StubServers.store().table("purchases").get(StubServers.store().table("purchases").size() - 1);
		assertEquals("tester@mail.example P0001 1000 REQUESTED", bought.get("id").getAsString() + " " + bought.get("productId").getAsString()
				+ " " + bought.get("paymentPrice").getAsString() + " " + bought.get("paymentState").getAsString());

		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(service.class.getName(), started.getComponent().getClassName());
		// Robolectric records started services without running them, so the service is built and
		// started by hand.
		Robolectric.buildIntentService(service.class, started).create().get().onStartCommand(started, 0, 1);
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		long end = System.currentTimeMillis() + 10000; // one task at a time, to see the notification before the download ends
		while (shadowOf(manager).getNotification(42) == null && System.currentTimeMillis() < end)
			if (shadowOf(Looper.getMainLooper()).isIdle())
				Thread.sleep(20);
			else
				shadowOf(Looper.getMainLooper()).runOneTask();
		Notification notification = shadowOf(manager).getNotification(42);
		// The notification's remote view is inflated to read the product title it shows.
		assertEquals("무지개 퍼즐", ((TextView) notification.contentView.apply(activity, null).findViewById(R.id.status_text)).getText().toString());
		assertEquals("다운로드를 시작합니다.", ShadowToast.getTextOfLatestToast());

		waitUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
		// The same notification, inflated again, now shows 100 while the manager holds none. So
		// the notification was brought to full and then cancelled.
		assertEquals(100, ((ProgressBar) notification.contentView.apply(activity, null).findViewById(R.id.status_progress)).getProgress());
		assertEquals(0, shadowOf(manager).size());
		Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
		File apk = new File(Environment.getExternalStorageDirectory(), "KoAppStore/APK/app.apk");
		// The install request is a VIEW intent with the APK MIME type, pointing at the downloaded
		// file.
		assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive " + Uri.fromFile(apk),
				install.getAction() + " " + install.getType() + " " + install.getData());
		byte[] served = Files.readAllBytes(new File("stubs/files/upload/apk/app01/app01.apk").toPath());
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void anApkSentWithoutItsLengthIsInstalledWhenWholeAndADroppedOneGivesTheDownloadError() throws Exception {
		openFirstApp(R.id.list_tab_home_default_app_1);
		File apk = new File(Environment.getExternalStorageDirectory(), "KoAppStore/APK/app.apk");
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Neither pass sends a length. The checks show that 40 gives the dropped transfer and
		// Integer.MAX_VALUE the whole one.
		for (int sent : new int[] { 40, Integer.MAX_VALUE }) {
			StubServers.apkUnsized = sent;
			// Clears earlier toasts, so the wait below sees only this pass's message.
			ShadowToast.reset();
			click(R.id.product_cost_btn);
			waitUntil(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
			Intent started = shadowOf(activity.getApplication()).getNextStartedService();
			Robolectric.buildIntentService(service.class, started).create().get().onStartCommand(started, 0, 1);
			// A dropped download must show the error, clear the notification and leave no partial
			// file.
			if (sent == 40)
				waitUntil(() -> "다운로드할 파일이 없습니다.".equals(ShadowToast.getTextOfLatestToast()) && shadowOf(manager).size() == 0 && !apk.exists());
		}
		// Only the second, whole download may lead to an install request.
		waitUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
		assertEquals(Uri.fromFile(apk), shadowOf(activity.getApplication()).getNextStartedActivity().getData());
		assertArrayEquals(Files.readAllBytes(new File("stubs/files/upload/apk/app01/app01.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void buyWithoutLoginAsksToLogInAndAnApkTheServerLacksGivesTheDownloadError() {
		openFirstApp(R.id.list_tab_home_default_app_2);
		int purchases = StubServers.store().table("purchases").size();
		// Removing the ID logs the member out for the first tap, which must not add a purchase.
		SharedPreference.removeKey(activity, SharedPreference.ID);
		click(R.id.product_cost_btn);
		assertEquals("로그인 후 이용해 주세요.", ShadowToast.getTextOfLatestToast());
		assertEquals(purchases, StubServers.store().table("purchases").size());

		// After logging back in, the server lacks this product's APK, so buying ends in the error
		// toast and no download service starts.
		SharedPreference.putSharedPreference(activity, SharedPreference.ID, "tester@mail.example");
		click(R.id.product_cost_btn);
		waitUntil(() -> "다운로드할 파일이 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(activity.getApplication()).peekNextStartedService());
	}

	@Test
	public void reviewWriteLightsTheTappedStarsCountsBytesAndTheDetailPageListsTheNewReview() {
		openFirstApp(R.id.list_tab_home_default_app_1);
		click(R.id.review_write_ibtn);
		waitUntil(() -> activity.findViewById(R.id.contents_ed) != null);
		assertEquals("리뷰 쓰기", text(R.id.frag_title_tv));
		String seen = "";
		// Taps 3, 2, 3, 5 and 5. The expected string records the lit stars after each tap and ends
		// with four lit, the 4 that is stored below.
		for (int id : new int[] { R.id.rating_3_ibtn, R.id.rating_2_ibtn, R.id.rating_3_ibtn, R.id.rating_5_ibtn, R.id.rating_5_ibtn }) {
			click(id);
			seen += stars() + " ";
		}
		assertEquals("11100 11100 11000 11111 11110 ", seen);

		EditText contents = (EditText) activity.findViewById(R.id.contents_ed);
		// 5000 characters are typed, and the field must keep only the first 4999, dropping the
		// trailing b.
		contents.setText(new String(new char[4999]).replace('\0', 'a') + "b");
		assertEquals(new String(new char[4999]).replace('\0', 'a'), contents.getText().toString());
		contents.setText("정말 재미있어요.");
		// Seven Hangul syllables at three UTF-8 bytes each, plus a space and a period, make 21 + 2
		// = 23 bytes.
		assertEquals("23 / 5000 바이트", text(R.id.input_byte_size_tx));
		click(R.id.confirm_ibtn);
		// Confirm saves the review and returns to the detail page, whose list must now show it
		// with rating 4.0.
		waitUntil(() -> activity.findViewById(R.id.review_list) != null && reviews().contains("tester@mail.example 4.0 정말 재미있어요."));
		assertEquals("4 정말 재미있어요.", storedReview("P0001"));
	}

	@Test
	public void reviewUpdatePageLoadsTheMembersReviewCancelUpdatesItAndConfirmDeletesIt() {
		openFirstApp(R.id.list_tab_home_default_app_2);
		openOwnReview();
		assertEquals("리뷰 수정", text(R.id.frag_title_tv));
		assertEquals("이야기가 재미있어요.", text(R.id.contents_ed));
		// The member's seeded rating of 4 loads as four lit stars.
		assertEquals("11110", stars());

		((EditText) activity.findViewById(R.id.contents_ed)).setText("다시 보니 더 좋아요.");
		click(R.id.rating_5_ibtn);
		// On this page cancel saves the edit and confirm deletes the review, as the waits and
		// store checks after each require.
		click(R.id.cancel_ibtn);
		waitUntil(() -> activity.findViewById(R.id.review_list) != null && reviews().contains("tester@mail.example 5.0 다시 보니 더 좋아요."));
		assertEquals("5 다시 보니 더 좋아요.", storedReview("P0002"));

		openOwnReview();
		click(R.id.confirm_ibtn);
		// After the delete only the other member's review is left, and the store holds none from
		// the member for this product.
		waitUntil(() -> activity.findViewById(R.id.review_list) != null && reviews().equals(List.of("reviewer@mail.example 2.0 조금 짧아요.")));
		assertEquals(null, storedReview("P0002"));
	}

	@Test
	public void sellerInquiryOpensTheMailChooserAddressedToTheSeller() {
		openFirstApp(R.id.list_tab_home_default_app_1);
		click(R.id.saller_inquiry_ibtn);
		// The seller inquiry starts a chooser wrapping a send intent of type message/rfc822,
		// addressed to the product's seller.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " message/rfc822", mail.getAction() + " " + mail.getType());
		assertArrayEquals(new String[] { "seller@store.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}
}
