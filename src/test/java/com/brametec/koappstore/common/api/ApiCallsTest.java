/*
 * Drives the API calls that no screen makes through ClientUtil to StubServers. It checks both the
 * answer each callback receives and how the server's Store changed. The shared callback queues
 * every answer, and answer() takes the next one in order, so a test must read exactly one answer
 * per call. The store is reset before and after every test, so each test starts from the same
 * seed.
 */
package com.brametec.koappstore.common.api;

import static com.brametec.koappstore.common.api.ClientUtil.getEncryptionSha256;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brametec.koappstore.common.apicall.Mail;
import com.brametec.koappstore.common.apicall.Member;
import com.brametec.koappstore.common.apicall.Notice;
import com.brametec.koappstore.common.apicall.Partner;
import com.brametec.koappstore.common.apicall.Product;
import com.brametec.koappstore.common.apicall.Register;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.Store;
import stubs.StubServers;

/** The calls no screen uses, through ClientUtil and WorkThread to the stand-in and back to the callback. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {

	static final String TESTER = "tester@mail.example";

	private final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();
	/**
	 * A BlockingQueue rejects null, so a null response is queued as the text "null". That text
	 * then fails when answer() parses it as JSON, instead of being lost.
	 */
	private final ICallback callback = (aResponse, aTag) -> answers.add(aResponse == null ? "null" : aResponse);
	private Store store;

	/** Each case starts from the seed and leaves it behind for the other tests. */
	@Before
	@After
	public void seed() {
		store = StubServers.store();
		store.reset();
	}

	/** The next answer's resData. */
	private JSONObject answer() throws Exception {
		// Waits up to 10 s; a call whose answer never arrives fails here rather than blocking the
		// test.
		String text = answers.poll(10, TimeUnit.SECONDS);
		assertNotNull("no answer within 10 s", text);
		return new JSONObject(text).getJSONObject("resData");
	}

	private String success() throws Exception {
		return answer().getJSONObject("body").getString("isSuccess");
	}

	/**
	 * Counts the rows of a store table whose field equals the value. This lets the expected count
	 * follow the seed instead of being written into the test.
	 */
	private int count(String aTable, String aField, String aValue) {
		int n = 0;
		for (JsonObject row : store.table(aTable))
			n += row.get(aField).getAsString().equals(aValue) ? 1 : 0;
		return n;
	}

	@Test
	public void memberCallsChangeTheStoredMember() throws Exception {
		// The member row is fetched before the calls and read again after them, so these checks
		// rely on the store changing this same object.
		JsonObject tester = store.member(TESTER);
		// A wrong old password must answer N. The next call, made with the seeded password, still
		// succeeds, which shows the first call changed nothing.
		Member.passUpdate(callback, TESTER, getEncryptionSha256("wrong"), getEncryptionSha256("new-pass"), "");
		assertEquals("N", success());
		Member.passUpdate(callback, TESTER, getEncryptionSha256("koapp1234"), getEncryptionSha256("new-pass"), "");
		assertEquals("Y", success());
		assertEquals(getEncryptionSha256("new-pass"), tester.get("pass").getAsString());

		Register.update(callback, TESTER, getEncryptionSha256("new-pass"), "19991231", "W", "010-1111-2222", "");
		assertEquals("Y", success());
		assertEquals("19991231", tester.get("birthday").getAsString());
		assertEquals("010-1111-2222", tester.get("phonenumber").getAsString());
		Register.updateStatus(callback, TESTER, "MT03040000", "");
		JSONObject status = answer();
		assertEquals("member.register.update.status", status.getJSONObject("head").getString("method"));
		assertEquals("MT03040000", tester.get("status").getAsString());

		// The same create is sent twice: the first must succeed, and the second, for an address
		// already registered, must answer N.
		for (String expected : new String[] { "Y", "N" }) {
			Register.create(callback, "new@mail.example", getEncryptionSha256("pw"), "새", "회원", "20010101", "M", "010-3333-4444", "ko",
					"MT02070000|MT02060000", "1.0|1.0", "Y|Y", "");
			assertEquals(expected, success());
		}
		JsonObject created = store.member("new@mail.example");
		assertEquals("MT03010000", created.get("status").getAsString());
		// The pipe-joined term codes, versions and agreements become two term entries on the new
		// member.
		assertEquals(2, created.getAsJsonArray("terms").size());
	}

	@Test
	public void mailCallsGoToTheOutbox() throws Exception {
		// An address with no member answers N. In the member's mail, the #TOKEN_ID# in the body
		// must be replaced by 32 hex digits, as the matches check below requires.
		Member.authenticateEmail(callback, "nobody@mail.example", "admin@store.example", "관리자", "인증", "token=#TOKEN_ID#");
		assertEquals("N", success());
		Member.authenticateEmail(callback, TESTER, "admin@store.example", "관리자", "인증", "token=#TOKEN_ID#");
		assertEquals("Y", success());
		Mail.send(callback, "admin@store.example", "관리자", TESTER, "developer", "안내", "본문", "");
		assertEquals("Y", success());

		// The failed call queued no mail, so the two entries are the authentication mail first and
		// the sent notice second.
		assertEquals(2, store.outbox().size());
		assertEquals(TESTER, store.outbox().get(0).toEmail);
		assertTrue(store.outbox().get(0).contents.matches("token=[0-9a-f]{32}"));
		assertEquals("안내", store.outbox().get(1).subject);
	}

	@Test
	public void listCallsAnswerWhatTheStoreHolds() throws Exception {
		Member.selectPurchase(callback, TESTER, "ko", "P0003", "");
		JSONObject bought = answer().getJSONObject("body");
		assertEquals(1, bought.getInt("count"));
		assertEquals(store.product("P0003").get("productName").getAsString(), bought.getJSONArray("list").getJSONObject(0).getString("productName"));

		Notice.select(callback, "MT13010000", "1", "");
		JSONObject notice = answer();
		assertEquals("board.notice.select", notice.getJSONObject("head").getString("method"));
		assertEquals("공지사항 1", notice.getJSONObject("body").getJSONArray("list").getJSONObject(0).getString("noticeTitle"));

		// start 0 and end 3 limit the list to three rows, while count must equal every product of
		// that partner class. So count is the total, not the page size.
		Partner.selectPartner(callback, "MT09060000", "MT20010000", "MT20010100", "ko", "", "Y", "", "0", "3", "");
		JSONObject partner = answer().getJSONObject("body");
		assertEquals(count("products", "partnerClassType", "MT20010100"), partner.getInt("count"));
		assertEquals(3, partner.getJSONArray("list").length());

		Product.selectPopularityAll(callback, "ko", "퍼즐", "0", "10", "");
		JSONObject popular = answer().getJSONObject("body");
		assertEquals(1, popular.getInt("count"));
		assertEquals("퍼즐", popular.getJSONArray("list").getJSONObject(0).getString("search"));

		ClientUtil.getCode(callback, "MT14000000", "", "", "", "", "", "", "", "", "", "");
		assertEquals(count("codes", "topcode", "MT14000000"), answer().getJSONObject("body").getInt("count"));
	}
}
