// Stands in for the store's REST API (port 20001, under /rest/v1_0): takes WorkThread's form field
// reqString = {"reqData":{"head":…,"body":…}}, does the work on the Store and answers
// {"resData":{"head":{"method":M},"body":{…}}}, M being the path's words joined by dots
// (without ".json" and a leading "bsg").
package stubs;

import static stubs.Store.num;
import static stubs.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class Api implements HttpHandler {

	static final String SERVICE = "KOAPPSTORE01";
	/** Member states that may not log in: disabled, withdrawal requested, withdrawn. */
	static final String CLOSED_STATES = "MT03030000 MT03040000 MT03999999";

	private final Store store;

	public Api(Store aStore) {
		store = aStore;
	}

	@Override
	public void handle(HttpExchange aExchange) throws IOException {
		String path = aExchange.getRequestURI().getPath().substring("/rest/v1_0".length()).replaceFirst("\\.json$", "");
		String method = path.replaceFirst("^/bsg/", "/").substring(1).replace('/', '.');
		JsonObject body = null;
		int status = 200;
		try {
			String form = new String(aExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JsonObject req = null;
			for (String pair : form.split("&"))
				if (pair.startsWith("reqString="))
					req = JsonParser.parseString(URLDecoder.decode(pair.substring(10), "UTF-8")).getAsJsonObject()
							.getAsJsonObject("reqData");
			if (req == null || !SERVICE.equals(str(req.getAsJsonObject("head"), "service")))
				status = 400;
			else {
				synchronized (store) {
					body = answer(method, req.getAsJsonObject("body"));
				}
				if (body == null)
					status = 404;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 400;
		}
		JsonObject res = new JsonObject();
		if (body != null) {
			JsonObject head = new JsonObject();
			head.addProperty("method", method);
			JsonObject resData = new JsonObject();
			resData.add("head", head);
			resData.add("body", body);
			res.add("resData", resData);
		}
		StubServers.reply(aExchange, status, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The answer's body for the method, computed from the request's body; null for an unknown method. */
	JsonObject answer(String aMethod, JsonObject q) {
		switch (aMethod) {
		case "banner.select":
			return list(select("banners", q, "bannerType", "bannerType", "bannerClassType", "bannerClassType", "language", "language",
					"bannerId", "bannerid"), q, false);
		case "product.select.all":
			return list(contains(select("products", q, "memberId", "memberId", "language", "language", "version", "version",
					"productId", "productId", "productState", "productState", "productType", "productType",
					"productCategory", "productCategory"), "productName", str(q, "productName")), q, true);
		case "product.select":
			return list(select("products", q, "memberId", "memberId", "language", "language", "productId", "productId",
					"version", "version", "productState", "productState"), q, false);
		case "product.class.select.all":
			return list(select("products", q, "productState", "productstate", "productClass", "productclass", "language", "language",
					"productClassId", "productclassid", "useYn", "useyn"), q, false);
		case "product.partner.class.select.all":
			return list(select("products", q, "productState", "productState", "partnerCode", "partnerCode",
					"partnerClassType", "partnerClassType", "language", "language", "partnerClassId", "partnerClassId",
					"useYn", "useYn"), q, false);
		case "search.popularity.select.all":
			return list(contains(select("popularity", q, "language", "language", "useYn", "useYn"), "search", str(q, "search")), q, false);
		case "code.select":
			return list(select("codes", q, "topcode", "topcode", "code", "code", "add1", "add1", "add2", "add2", "add3", "add3",
					"add4", "add4", "add5", "add5", "add6", "add6", "add7", "add7", "add8", "add8", "add9", "add9", "add10", "add10"), q, false);
		case "member.terms.select":
			return list(select("terms", q, "language", "language", "version", "version", "division", "division"), q, false);
		case "board.notice.select.all":
			return list(newestFirst(contains(contains(select("notices", q, "noticeType", "noticeType", "noticeId", "noticeId",
					"language", "language", "noticeCategory", "noticeCategory", "noticeAnswerYn", "noticeAnswerYn", "createId", "id"),
					"noticeTitle", str(q, "noticeTitle")), "noticeContents", str(q, "noticeContents"))), q, false);
		case "board.notice.select":
			return list(select("notices", q, "noticeType", "noticeType", "noticeId", "noticeId"), q, false);
		case "board.notice.create":
			return noticeCreate(q);
		case "partner.request.create": {
			JsonObject row = q.deepCopy();
			row.addProperty("createDate", Store.today());
			store.table("partnerRequests").add(row);
			return success(true);
		}
		case "mail.send":
			store.send("mail", str(q, "fromEmail"), str(q, "fromName"), str(q, "toEmail"), str(q, "toName"), str(q, "title"),
					str(q, "contents"));
			return success(true);
		case "review.select": // the member's own review: as review.select.all, but only with an id
			if (str(q, "id").isEmpty())
				return list(new ArrayList<JsonObject>(), q, false);
		case "review.select.all":
			return list(reverse(select("reviews", q, "createId", "id", "language", "language", "productId", "productId",
					"version", "version")), q, false);
		case "review.create":
		case "review.update":
		case "review.delete":
			return review(aMethod, q);
		case "member.buy.select.all":
		case "member.buy.select":
			return purchases(q);
		case "member.buy.create":
			return buy(q);
		default:
			return member(aMethod, q);
		}
	}

	/** The member calls: register, login, duplicate check, select, updates and the mails they send. */
	JsonObject member(String aMethod, JsonObject q) {
		String id = str(q, "id");
		JsonObject m = store.member(id);
		switch (aMethod) {
		case "member.dup.id": {
			JsonObject body = new JsonObject();
			body.addProperty("isDuplication", m != null ? "Y" : "N");
			return body;
		}
		case "member.login":
			return success(m != null && str(m, "pass").equals(str(q, "pass")) && !CLOSED_STATES.contains(str(m, "status")));
		case "member.register.select": {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			if (m != null)
				rows.add(m);
			return list(rows, q, false);
		}
		case "member.register.create":
			return register(q, m);
		case "member.register.update": // the app sends its password change beside it, so pass is not compared
			if (m == null)
				return success(false);
			for (String f : new String[] { "birthday", "sex", "phonenumber" })
				m.addProperty(f, str(q, f));
			touch(m, q);
			return success(true);
		case "member.register.update.status":
			if (m == null || str(q, "status").isEmpty())
				return success(false);
			m.addProperty("status", str(q, "status"));
			m.addProperty("statusMessageId", str(q, "status"));
			m.addProperty("statusmessageid", str(q, "status"));
			touch(m, q);
			return success(true);
		case "member.pass.update":
			if (m == null || !str(m, "pass").equals(str(q, "oldpass")) || str(q, "newpass").isEmpty())
				return success(false);
			m.addProperty("pass", str(q, "newpass"));
			touch(m, q);
			return success(true);
		case "member.pass.find":
		case "member.authenticate.email":
			if (m == null)
				return success(false);
			String kind = aMethod.equals("member.pass.find") ? "password find" : "e-mail authentication";
			store.send(kind, str(q, "fromEmail"), str(q, "fromName"), id, str(m, "firstname"), str(q, "subject"),
					withToken(id, str(q, "contents")));
			return success(true);
		default:
			return null;
		}
	}

	JsonObject register(JsonObject q, JsonObject aExisting) {
		String id = str(q, "id");
		if (aExisting != null || id.isEmpty() || str(q, "pass").isEmpty())
			return success(false);
		JsonObject m = new JsonObject();
		for (String f : new String[] { "id", "pass", "firstname", "lastname", "birthday", "sex", "phonenumber", "language", "zipCode",
				"zipCodeSeq", "address", "addressDetail", "ymdStart", "ymdEnd" })
			m.addProperty(f, str(q, f));
		m.addProperty("useYn", str(q, "useYn").isEmpty() ? "Y" : str(q, "useYn"));
		// A new member waits for the e-mail authentication (pending) until the join mail's link is opened.
		for (String f : new String[] { "status", "statusMessageId", "statusmessageid" })
			m.addProperty(f, "MT03010000");
		for (String f : new String[] { "site", "siteMessageId", "sitemessageid" })
			m.addProperty(f, "MT01010000");
		m.addProperty("service", SERVICE);
		m.addProperty("createid", id);
		m.addProperty("createdate", Store.today());
		touch(m, q);
		m.add("terms", q.has("list") ? q.get("list").deepCopy() : new JsonArray());
		store.table("members").add(m);
		if (!str(q, "contents").isEmpty())
			store.send("join", str(q, "fromEmail"), str(q, "fromName"), id, str(q, "firstname"), str(q, "subject"),
					withToken(id, str(q, "contents")));
		return success(true);
	}

	/** The contents with #TOKEN_ID# replaced by the member's e-mail authentication token. */
	String withToken(String aId, String aContents) {
		String token = store.tokens.get(aId);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			store.tokens.put(aId, token);
		}
		return aContents.replace("#TOKEN_ID#", token);
	}

	static void touch(JsonObject aMember, JsonObject q) {
		aMember.addProperty("updateid", str(q, "modifiers").isEmpty() ? str(q, "id") : str(q, "modifiers"));
		aMember.addProperty("updatedate", Store.today());
	}

	JsonObject noticeCreate(JsonObject q) {
		if (str(q, "noticeType").isEmpty() || str(q, "noticeTitle").isEmpty())
			return success(false);
		int last = 0;
		for (JsonObject n : store.table("notices"))
			last = Math.max(last, num(str(n, "noticeId"), 0));
		JsonObject n = new JsonObject();
		n.addProperty("noticeId", String.valueOf(last + 1));
		for (String f : new String[] { "noticeType", "language", "noticeCategory", "noticeTitle", "noticeContents" })
			n.addProperty(f, str(q, f));
		n.addProperty("noticeDate", Store.today());
		n.addProperty("createDate", Store.today());
		n.addProperty("createId", str(q, "id"));
		n.addProperty("noticeYn", "Y");
		n.addProperty("noticeAnswerYn", "N");
		n.addProperty("site", "MT01010000");
		n.addProperty("service", SERVICE);
		Store.fill(n, Store.NOTICE_COLUMNS);
		store.table("notices").add(n);
		JsonObject body = success(true);
		body.addProperty("noticeId", str(n, "noticeId"));
		return body;
	}

	/** Review create, update and delete of the member's review of one product; the product's rating follows. */
	JsonObject review(String aMethod, JsonObject q) {
		String productId = str(q, "productId");
		if (store.member(str(q, "id")) == null || store.product(productId) == null)
			return success(false);
		JsonObject mine = null;
		for (JsonObject r : store.table("reviews"))
			if (str(r, "createId").equals(str(q, "id")) && str(r, "productId").equals(productId)
					&& str(r, "language").equals(str(q, "language")))
				mine = r;
		if (aMethod.equals("review.create") == (mine != null))
			return success(false);
		if (aMethod.equals("review.delete"))
			store.table("reviews").remove(mine);
		else {
			if (mine == null) {
				mine = new JsonObject();
				mine.addProperty("productId", productId);
				mine.addProperty("language", str(q, "language"));
				mine.addProperty("createId", str(q, "id"));
				store.table("reviews").add(mine);
			}
			for (String f : new String[] { "version", "reviewTitle", "reviewContents", "rating" })
				mine.addProperty(f, str(q, f));
			mine.addProperty("createDate", Store.today());
		}
		store.rate(productId);
		return success(true);
	}

	/** The member's purchases (newest first), each with its product's columns; no id, no purchases. */
	JsonObject purchases(JsonObject q) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (str(q, "id").isEmpty())
			return list(rows, q, false);
		for (JsonObject b : reverse(select("purchases", q, "id", "id", "language", "language", "productId", "productId"))) {
			JsonObject p = store.product(str(b, "productId"));
			if (p == null || !matches(str(p, "productCategory"), str(q, "productCategory")))
				continue;
			boolean free = Float.parseFloat("0" + str(p, "productPriceSale")) == 0f;
			if (!matches(free ? "Y" : "N", str(q, "freeYn")))
				continue;
			JsonObject row = p.deepCopy();
			for (String f : b.keySet())
				row.add(f, b.get(f).deepCopy());
			rows.add(row);
		}
		return list(rows, q, false);
	}

	/** Records a purchase as requested; nothing is paid here, so it is never marked paid. */
	JsonObject buy(JsonObject q) {
		JsonObject p = store.product(str(q, "productId"));
		if (store.member(str(q, "id")) == null || p == null)
			return success(false);
		if (select("purchases", q, "id", "id", "productId", "productId").isEmpty()) {
			JsonObject b = new JsonObject();
			for (String f : new String[] { "id", "language", "productId", "version", "paymentMethod", "paymentPrice", "paymentUnit" })
				b.addProperty(f, str(q, f));
			b.addProperty("paymentState", "REQUESTED");
			b.addProperty("buyDate", Store.today());
			store.table("purchases").add(b);
		}
		return success(true);
	}

	/** The table's rows whose fields equal the request's values; pairs are (row field, request field), an empty value matches any. */
	List<JsonObject> select(String aTable, JsonObject q, String... aPairs) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		next: for (JsonObject row : store.table(aTable)) {
			for (int i = 0; i < aPairs.length; i += 2)
				if (!matches(str(row, aPairs[i]), str(q, aPairs[i + 1])))
					continue next;
			rows.add(row);
		}
		return rows;
	}

	static boolean matches(String aValue, String aWanted) {
		return aWanted.isEmpty() || aValue.equals(aWanted);
	}

	static List<JsonObject> contains(List<JsonObject> aRows, String aField, String aPart) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : aRows)
			if (str(row, aField).toLowerCase().contains(aPart.trim().toLowerCase()))
				rows.add(row);
		return rows;
	}

	static List<JsonObject> reverse(List<JsonObject> aRows) {
		Collections.reverse(aRows);
		return aRows;
	}

	static List<JsonObject> newestFirst(List<JsonObject> aRows) {
		aRows.sort(Comparator.comparingInt((JsonObject n) -> num(str(n, "noticeId"), 0)).reversed());
		return aRows;
	}

	/**
	 * {"list":[…],"count":N}: count is every matching row; the list is the page the request asks for, start
	 * being the first row and end the number of rows, or with aInclusive the last row (product/select/all).
	 */
	static JsonObject list(List<JsonObject> aRows, JsonObject q, boolean aInclusive) {
		int start = Math.max(0, num(str(q, "start"), 0));
		int end = num(str(q, "end"), -1);
		int stop = end < 0 ? aRows.size() : aInclusive ? end + 1 : start + end;
		int from = Math.min(start, aRows.size());
		List<JsonObject> page = aRows.subList(from, Math.max(from, Math.min(stop, aRows.size())));
		JsonObject body = new JsonObject();
		body.add("list", Store.array(page));
		body.addProperty("count", aRows.size());
		return body;
	}

	static JsonObject success(boolean aSuccess) {
		JsonObject body = new JsonObject();
		body.addProperty("isSuccess", aSuccess ? "Y" : "N");
		return body;
	}
}
