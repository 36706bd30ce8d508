// Stands in for the store's database behind its REST API: the catalogue, banners, terms, notices
// (notices, FAQ and Q&A), members, reviews, purchases, codes and popular searches, loaded from
// stubs/data/<table>.json, and the outbox of the mails the store would send.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

	/** The columns of a product row (the fields of the app's AppInfo); a column a data file leaves out is "". */
	static final String[] PRODUCT_COLUMNS = ("productApkFake productStateMessageId productApkOriginal productClass productMovie "
			+ "productClassId productType productTypeMessageId productNameLanguage productDownloadCount productClassOrder productApkSize "
			+ "productAgeLimitMessageId ymdStart createId productClassMessageId ymdEnd productRatingCount05 productRatingCount04 "
			+ "productRatingCount03 productDetailNew productRatingCount02 productRatingCount01 productImageScreen08 productImageScreen09 "
			+ "productPriceUnit useYn productCategoryMessageId productReason productTag productDetail productLanguageDetail "
			+ "productImageScreen10 memberId productSaleState language productRatingAverage productContactEmail productLastUpdate "
			+ "productPriceSale productImageList productCategory productImageTypeMessageId version productImageScreen01 "
			+ "productImageScreen03 productImageScreen02 productImageScreen05 productImageScreen04 productImageScreen07 "
			+ "productImageScreen06 createDate productRatingCount productContactPhoneNumber productImageType productSaleStateMessageId "
			+ "productApkVersion updateId productConditionUrl productApkMinimunSpec productLanguage productPriceDiscount updateDate "
			+ "productId productState productApkMinimunSpecMessageId productContactUrl productAgeLimit productUrl service "
			+ "productImageIcon productName").split(" ");

	/** The columns of a notice row (notices, FAQ and Q&A share them). */
	static final String[] NOTICE_COLUMNS = ("noticeId noticeType noticeCategory noticeCategoryMessageId noticeTypeMessageId language "
			+ "noticeTitle noticeContents noticeDate noticeYn noticeAnswerYn noticeAnswer noticeAnswerDate createId createDate "
			+ "updateId updateDate site siteMessageId service noticeFile01 noticeFile03 noticeFile04 noticeFile05 noticeFile06 "
			+ "noticeFile07 noticeFile08 noticeFile09 noticeFile10 noticeImage01 noticeImage02 noticeImage03 noticeImage04 "
			+ "noticeImage06 noticeImage08 noticeImage10").split(" ");

	static final String[] TABLES = { "products", "banners", "terms", "notices", "members", "reviews", "purchases", "codes", "popularity" };

	/** One mail the store sent. */
	public static class Mail {
		public final String kind, fromEmail, fromName, toEmail, toName, subject, contents;

		Mail(String kind, String fromEmail, String fromName, String toEmail, String toName, String subject, String contents) {
			this.kind = kind;
			this.fromEmail = fromEmail;
			this.fromName = fromName;
			this.toEmail = toEmail;
			this.toName = toName;
			this.subject = subject;
			this.contents = contents;
		}
	}

	private final File dataDir;
	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	/** The e-mail authentication token of each member, filled into #TOKEN_ID# of the join mail. */
	final Map<String, String> tokens = new HashMap<String, String>();
	final List<Mail> outbox = Collections.synchronizedList(new ArrayList<Mail>());

	public Store(File aDataDir) {
		dataDir = aDataDir;
		reset();
	}

	/** Loads every table again from its data file and empties the outbox. */
	public synchronized void reset() {
		tables.clear();
		tokens.clear();
		outbox.clear();
		try {
			for (String name : TABLES) {
				List<JsonObject> rows = new ArrayList<JsonObject>();
				String text = new String(Files.readAllBytes(new File(dataDir, name + ".json").toPath()), StandardCharsets.UTF_8);
				for (JsonElement e : JsonParser.parseString(text).getAsJsonArray())
					rows.add(e.getAsJsonObject());
				tables.put(name, rows);
			}
		} catch (IOException e) {
			throw new IllegalStateException("stubs: cannot read " + dataDir, e);
		}
		tables.put("partnerRequests", new ArrayList<JsonObject>());
		for (JsonObject p : table("products")) {
			fill(p, PRODUCT_COLUMNS);
			rate(p.get("productId").getAsString());
		}
		for (JsonObject n : table("notices"))
			fill(n, NOTICE_COLUMNS);
	}

	/** The rows of a table, live: products, banners, terms, notices, members, reviews, purchases, codes, popularity, partnerRequests. */
	public synchronized List<JsonObject> table(String aName) {
		return tables.get(aName);
	}

	/** The mails sent so far, oldest first. */
	public List<Mail> outbox() {
		return outbox;
	}

	public synchronized JsonObject member(String aId) {
		return first("members", "id", aId);
	}

	public synchronized JsonObject product(String aProductId) {
		return first("products", "productId", aProductId);
	}

	synchronized JsonObject first(String aTable, String aField, String aValue) {
		for (JsonObject row : table(aTable))
			if (str(row, aField).equals(aValue))
				return row;
		return null;
	}

	/** Sets the product's rating counts (per star and in all) and its average from its reviews. */
	synchronized void rate(String aProductId) {
		JsonObject p = product(aProductId);
		if (p == null)
			return;
		int[] stars = new int[6];
		int count = 0, sum = 0;
		for (JsonObject r : table("reviews")) {
			if (!str(r, "productId").equals(aProductId))
				continue;
			int rating = Math.max(0, Math.min(5, num(str(r, "rating"), 0)));
			stars[rating]++;
			count++;
			sum += rating;
		}
		for (int n = 1; n <= 5; n++)
			p.addProperty("productRatingCount0" + n, String.valueOf(stars[n]));
		p.addProperty("productRatingCount", String.valueOf(count));
		p.addProperty("productRatingAverage", String.format("%.1f", count == 0 ? 0f : (float) sum / count));
	}

	/**
	 * Nothing is delivered here: unlike the store, which mails the recipient, the stub only
	 * appends the mail to the outbox and prints its sender, recipient, subject and contents to
	 * standard output.
	 */
	void send(String aKind, String aFromEmail, String aFromName, String aToEmail, String aToName, String aSubject, String aContents) {
		Mail mail = new Mail(aKind, aFromEmail, aFromName, aToEmail, aToName, aSubject, aContents);
		outbox.add(mail);
		System.out.println("[stubs] mail (" + aKind + ") from " + aFromName + " <" + aFromEmail + "> to " + aToName + " <" + aToEmail
				+ ">\n[stubs] subject: " + aSubject + "\n" + aContents);
	}

	static void fill(JsonObject aRow, String[] aColumns) {
		for (String c : aColumns)
			if (!aRow.has(c))
				aRow.addProperty(c, "");
	}

	/** The field's text, "" when it is missing or null. */
	static String str(JsonObject aRow, String aField) {
		JsonElement e = aRow == null ? null : aRow.get(aField);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int num(String aText, int aDefault) {
		try {
			return Integer.parseInt(aText.trim());
		} catch (NumberFormatException e) {
			return aDefault;
		}
	}

	static String today() {
		return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	static JsonArray array(List<JsonObject> aRows) {
		JsonArray a = new JsonArray();
		for (JsonObject row : aRows)
			a.add(row.deepCopy());
		return a;
	}
}
