// Starts the stand-ins for the store's three servers on the host of the koappstore.api.uri property
// (default 127.0.0.1): the REST API on port 20001 (Api, over the in-memory Store), the image and APK
// server on port 20091 (/upload/banner/, /upload/product/image/, /upload/apk/<productUrl>/<productApkFake>
// from stubs/files/) and the mail-template server on port 30011 (/upload/email/*.html from stubs/files/,
// and the join mail's link /user/member/joinAuth.do that completes the member's e-mail authentication).
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServers {

	/** stubs/ (its data/ and files/), relative to the working directory unless koappstore.stubs says otherwise. */
	static final File DIR = new File(System.getProperty("koappstore.stubs", "stubs"));

	private static Store store;

	/** When 0 or more, the file server sends an APK without its length and drops the connection after that many bytes. */
	public static volatile int apkUnsized = -1;

	/** Starts the three stand-ins once; later calls do nothing. */
	public static synchronized void start() {
		if (store != null)
			return;
		String host = host();
		Store s = new Store(new File(DIR, "data"));
		try {
			serve(host, 20001, "/rest/v1_0", new Api(s));
			serve(host, 20091, "/upload/", files("/upload/banner/", "/upload/product/image/", "/upload/apk/"));
			HttpServer mail = serve(host, 30011, "/upload/", files("/upload/email/"));
			mail.createContext("/user/member/joinAuth.do", joinAuth(s));
		} catch (IOException e) {
			throw new IllegalStateException("stubs: cannot start on " + host, e);
		}
		store = s;
	}

	/** The REST API's in-memory store (tables and reset()). */
	public static Store store() {
		start();
		return store;
	}

	/** The mails the store has sent, oldest first. */
	public static List<Store.Mail> outbox() {
		return store().outbox();
	}

	public static void main(String[] args) {
		start();
		String host = host();
		System.out.println("[stubs] REST API http://" + host + ":20001/rest/v1_0, files http://" + host + ":20091/upload/, mail templates http://"
				+ host + ":30011/upload/email/ (stop with Ctrl-C)");
	}

	/** The host of the koappstore.api.uri property, the app's REST API address. */
	static String host() {
		return URI.create(System.getProperty("koappstore.api.uri", "http://127.0.0.1:20001/rest/v1_0")).getHost();
	}

	static HttpServer serve(String aHost, int aPort, String aContext, HttpHandler aHandler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(aHost, aPort), 0);
		server.createContext(aContext, aHandler);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	/** Serves the files under stubs/files/ whose path starts with one of the prefixes; anything else is a 404. */
	static HttpHandler files(final String... aPrefixes) {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange aExchange) throws IOException {
				String path = aExchange.getRequestURI().getPath();
				File file = new File(DIR, "files" + path);
				boolean allowed = !path.contains("..");
				boolean prefixed = false;
				for (String p : aPrefixes)
					prefixed |= path.startsWith(p);
				if (!allowed || !prefixed || !file.isFile()) {
					reply(aExchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
					return;
				}
				String type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8"
						: path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
				byte[] bytes = Files.readAllBytes(file.toPath());
				// Unlike the store's file server, which always sends the whole APK, this branch
				// can cut the download short on purpose. Passing 0 to sendResponseHeaders sends
				// the APK chunked, with no Content-Length. The IOException is thrown before the
				// body is closed, so the exchange ends early. At the default of -1 the APK goes
				// out whole with its length through reply.
				if (apkUnsized >= 0 && path.startsWith("/upload/apk/")) {
					aExchange.sendResponseHeaders(200, 0);
					aExchange.getResponseBody().write(bytes, 0, Math.min(bytes.length, apkUnsized));
					aExchange.getResponseBody().flush();
					if (apkUnsized < bytes.length)
						throw new IOException("stubs: connection dropped");
					aExchange.getResponseBody().close();
					return;
				}
				reply(aExchange, 200, type, bytes);
			}
		};
	}

	/** The join mail's link: id and token as the join mail holds them complete the member's registration. */
	static HttpHandler joinAuth(final Store aStore) {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange aExchange) throws IOException {
				Map<String, String> query = new HashMap<String, String>();
				String raw = aExchange.getRequestURI().getRawQuery();
				for (String pair : (raw == null ? "" : raw).split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0)
						query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
				boolean done = false;
				synchronized (aStore) {
					JsonObject m = aStore.member(String.valueOf(query.get("id")));
					String token = aStore.tokens.get(String.valueOf(query.get("id")));
					if (m != null && token != null && token.equals(query.get("token"))) {
						for (String f : new String[] { "status", "statusMessageId", "statusmessageid" })
							m.addProperty(f, "MT03020000");
						done = true;
					}
				}
				String html = "<html><body>" + (done ? "인증이 완료되었습니다." : "인증 정보가 올바르지 않습니다.") + "</body></html>";
				reply(aExchange, done ? 200 : 400, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			}
		};
	}

	static void reply(HttpExchange aExchange, int aStatus, String aType, byte[] aBytes) throws IOException {
		aExchange.getResponseHeaders().set("Content-Type", aType);
		aExchange.sendResponseHeaders(aStatus, aBytes.length);
		OutputStream out = aExchange.getResponseBody();
		out.write(aBytes);
		out.close();
	}
}
