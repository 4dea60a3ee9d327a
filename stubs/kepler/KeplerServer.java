/*
 * Server replacement for the app's backend, written from the app's callers; not the real server.
 * JDK HttpServer on 127.0.0.1: POST /kepler/api (JSON, dispatched on "method"),
 * POST /kepler/servlet/uploadServlet (multipart, DES-encrypted reply), GET /kepler/files/<name>.
 */
package kepler;

import com.melvetro.ent.base.DesUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class KeplerServer {

	interface Method {
		JSONObject handle(Store s, JSONObject request) throws Exception;
	}

	static class Refusal extends RuntimeException {
		Refusal(String message) {
			super(message);
		}
	}

	record Part(String filename, byte[] data) {
	}

	private static final Map<String, Method> METHODS = new HashMap<>();
	private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");
	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

	static {
		AccountMethods.register(METHODS);
		CompanyMethods.register(METHODS);
		RecruitMethods.register(METHODS);
		MainMethods.register(METHODS);
		EvaHornScheduleMethods.register(METHODS);
		MyMethods.register(METHODS);
	}

	public final Store store;
	private final HttpServer http;
	private final ExecutorService pool;

	private KeplerServer(int port) throws Exception {
		store = new Store(new File("stubs/kepler/seed.json"), "http://upload.example:" + port + "/kepler/files/");
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "kepler");
			t.setDaemon(true);
			return t;
		});
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/kepler/api", this::api);
		http.createContext("/kepler/servlet/uploadServlet", this::upload);
		http.createContext("/kepler/files/", this::file);
		http.setExecutor(pool);
		http.start();
	}

	public static KeplerServer start(int port) {
		try {
			return new KeplerServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("kepler server did not start on port " + port, e);
		}
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws InterruptedException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
		System.out.println("kepler server on 127.0.0.1:" + (args.length > 0 ? args[0] : "8083"));
		Thread.currentThread().join();
	}

	private void api(HttpExchange ex) throws IOException {
		JSONObject reply;
		try {
			JSONObject request = new JSONObject(new String(readAll(ex.getRequestBody()), UTF_8));
			Method method = METHODS.get(request.optString("method"));
			if (method == null) {
				throw new Refusal("未知的请求方法：" + request.optString("method"));
			}
			synchronized (store) {
				reply = method.handle(store, request);
			}
		} catch (Refusal r) {
			reply = fail(r.getMessage());
		} catch (JSONException e) {
			reply = fail("请求格式错误");
		} catch (Exception e) {
			e.printStackTrace();
			reply = fail("服务器内部错误");
		}
		send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(UTF_8));
	}

	private void upload(HttpExchange ex) throws IOException {
		JSONObject reply;
		try {
			Map<String, Part> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
			String openid = DesUtils.decrypt(text(parts, "companyOpenId").trim());
			synchronized (store) {
				reply = CompanyMethods.upload(store, openid, text(parts, "type").trim(), parts.get("upload"));
			}
		} catch (Exception e) {
			reply = fail("上传失败");
		}
		// the app reads "path" on failures too
		with(reply, "path", reply.optString("path"));
		send(ex, 200, "text/plain;charset=UTF-8", DesUtils.encrypt(reply.toString()).getBytes(UTF_8));
	}

	private void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/kepler/files/".length());
		File f = new File(store.dir, name);
		if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
			return;
		}
		String type = URLConnection.guessContentTypeFromName(name);
		send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	static Map<String, Part> multipart(String contentType, byte[] body) {
		Map<String, Part> parts = new HashMap<>();
		Matcher b = BOUNDARY.matcher(contentType == null ? "" : contentType);
		if (!b.find()) {
			return parts;
		}
		byte[] delim = ("--" + b.group(1)).getBytes(ISO_8859_1);
		byte[] gap = "\r\n\r\n".getBytes(ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int head = pos + delim.length;
			int headEnd = indexOf(body, gap, head);
			int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + gap.length);
			if (next < 0) {
				break;
			}
			String headers = new String(body, head, headEnd - head, UTF_8);
			Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
			if (n.find()) {
				int start = headEnd + gap.length;
				parts.put(n.group(1), new Part(f.find() ? f.group(1) : null,
						Arrays.copyOfRange(body, start, Math.max(start, next - 2))));
			}
			pos = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String text(Map<String, Part> parts, String name) {
		Part p = parts.get(name);
		return p == null ? "" : new String(p.data(), UTF_8);
	}

	static JSONObject with(JSONObject o, Object... keysAndValues) {
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				o.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	static JSONObject obj(Object... keysAndValues) {
		return with(new JSONObject(), keysAndValues);
	}

	static JSONObject ok(String message, Object... keysAndValues) {
		return with(obj(keysAndValues), "stats", "success", "message", message);
	}

	/** "count" goes with every failure: the list parsers read it before they look at "stats". */
	static JSONObject fail(String message) {
		return obj("stats", "fail", "message", message, "count", "0");
	}

	/** A missing field becomes "": the parsers read every field with getString. */
	static JSONObject pick(JSONObject src, String... keys) {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			with(o, k, src.has(k) ? src.opt(k) : "");
		}
		return o;
	}

	static JSONObject msg(JSONObject request) {
		JSONObject m = request.optJSONObject("message");
		return m == null ? new JSONObject() : m;
	}

	/** A list reply: "count" is the total, the array holds rows startNum..endNum (inclusive). */
	static JSONObject page(String key, List<JSONObject> rows, JSONObject m) {
		int start = Math.max(0, m.optInt("startNum", 0));
		int end = Math.min(rows.size() - 1, m.optInt("endNum", rows.size() - 1));
		JSONArray array = new JSONArray();
		for (int i = start; i <= end; i++) {
			array.put(rows.get(i));
		}
		return ok("查询成功", "count", String.valueOf(rows.size()), key, array);
	}
}
