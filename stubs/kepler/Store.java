/*
 * Server replacement for the app's backend, written from the app's callers; not the real server.
 * The server's state in memory, started from stubs/kepler/seed.json.
 */
package kepler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;
import static kepler.KeplerServer.msg;

public class Store {

	/** The fields of "userInfo" in the login reply (Tools.parseEnterpriseJsonObject). */
	static final String[] COMPANY_KEYS = {"id", "companyid", "openid", "entname", "account", "password", "entlogo", "type",
			"entindustry", "enttype", "entsize", "provinces", "city", "county", "entaddress", "entnote", "linkman",
			"linkmanphone", "landphone", "mail", "certificates2Type", "certificates2Text", "certificates2Img",
			"certificates1Type", "certificates1Text", "certificates1Img", "group", "st"};

	private static volatile Store last;

	final File dir;
	final String files;
	final JSONObject version, areas;
	final String shifts;
	final List<JSONObject> companies, hunters, postings, applications, pool, comments, salaries, signs, announcements, feedback;
	final List<JSONObject> ratings = new ArrayList<>(), schedules = new ArrayList<>(), notices = new ArrayList<>();
	final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>(), issued = new HashMap<>();
	final Set<String> verified = new HashSet<>();
	private int serial = 9000;

	Store(File seedFile, String files) throws Exception {
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), UTF_8));
		this.files = files;
		dir = Files.createTempDirectory("kepler").toFile();
		version = seed.getJSONObject("version");
		areas = seed.getJSONObject("areas");
		shifts = seed.getString("stablesetup");
		companies = list(seed, "companies");
		hunters = list(seed, "hunters");
		postings = list(seed, "postings");
		applications = list(seed, "applications");
		pool = list(seed, "pool");
		comments = list(seed, "comments");
		salaries = list(seed, "salaries");
		signs = list(seed, "signs");
		announcements = list(seed, "announcements");
		feedback = list(seed, "feedback");
		schedules.addAll(list(seed, "schedules"));
		for (List<JSONObject> l : List.of(companies, hunters, announcements)) {
			for (JSONObject o : l) {
				for (String k : new String[] {"entlogo", "avatar", "picurl", "myvideo"}) {
					String v = o.optString(k);
					if (!v.isEmpty() && !v.startsWith("http")) {
						o.put(k, placeholder(v));
					}
				}
			}
		}
		// The update package written here is a zip holding only a README, stored under the file
		// name the seed's version entry gives, so the app can download it but Android cannot
		// install it as an app package, as it would a real update.
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(dir, version.getString("apk"))))) {
			z.putNextEntry(new ZipEntry("README"));
			z.write("update package made by the server replacement".getBytes(UTF_8));
			z.closeEntry();
		}
		last = this;
	}

	/** The last verify code issued for a phone by the most recently started server (for tests). */
	public static String lastCode(String phone) {
		Store s = last;
		return s == null ? null : s.issued.get(phone);
	}

	private static List<JSONObject> list(JSONObject seed, String key) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		JSONArray a = seed.getJSONArray(key);
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	/**
	 * Media names from the seed stand for files this stub does not have, so it writes its own: a
	 * solid 96x96 PNG whose colour comes from the name's hash for ".png" names, or a short text
	 * file otherwise. The app gets a file of the right kind at the returned URL, but not the real
	 * picture or video.
	 */
	private String placeholder(String name) throws Exception {
		File f = new File(dir, name);
		if (name.endsWith(".png")) {
			BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
			int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
			for (int y = 0; y < 96; y++) {
				for (int x = 0; x < 96; x++) {
					img.setRGB(x, y, rgb);
				}
			}
			ImageIO.write(img, "png", f);
		} else {
			Files.write(f.toPath(), ("placeholder " + name).getBytes(UTF_8));
		}
		return files + name;
	}

	String next() {
		return String.valueOf(++serial);
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static JSONObject find(List<JSONObject> l, String key, String value) {
		for (JSONObject o : l) {
			if (o.optString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	static List<JSONObject> all(List<JSONObject> l, String key, String value) {
		List<JSONObject> r = new ArrayList<>();
		for (JSONObject o : l) {
			if (o.optString(key).equals(value)) {
				r.add(o);
			}
		}
		return r;
	}

	/** The caller's company: by the token, or by the message's companyid where the task sends no token. */
	JSONObject company(JSONObject request) {
		String id = request.has("token") ? tokens.get(request.optString("token")) : msg(request).optString("companyid");
		JSONObject c = id == null ? null : find(companies, "companyid", id);
		if (c == null) {
			throw new KeplerServer.Refusal("登录已失效，请重新登录");
		}
		return c;
	}

	JSONObject hunter(String openid) {
		return find(hunters, "openid", openid);
	}

	List<JSONObject> postingsOf(JSONObject company) {
		List<JSONObject> l = all(postings, "companyid", company.optString("companyid"));
		Collections.reverse(l);
		return l;
	}

	JSONObject posting(JSONObject company, String id) {
		JSONObject p = find(postings, "id", id);
		if (p == null || !p.optString("companyid").equals(company.optString("companyid"))) {
			throw new KeplerServer.Refusal("该兼职不存在");
		}
		return p;
	}

	/** "1" in recruitment, "2" under review, "3" expired (the application deadline has passed). */
	static String state(JSONObject p) {
		if ("review".equals(p.optString("audit"))) {
			return "2";
		}
		LocalDate deadline = day(p.optString("limittime"));
		return deadline != null && deadline.isBefore(LocalDate.now()) ? "3" : "1";
	}

	static LocalDate day(String v) {
		String[] f = v.trim().split("[-/ ]");
		try {
			return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String day(String v, String pattern) {
		LocalDate d = day(v);
		return d == null ? v : d.format(DateTimeFormatter.ofPattern(pattern));
	}

	/** Application status "4" refused by the company, "5"/"6" by the user. */
	static boolean hired(JSONObject application) {
		return "3".equals(application.optString("isagree")) && !Set.of("4", "5", "6").contains(application.optString("status"));
	}

	List<JSONObject> hiredOn(String parttimeid) {
		List<JSONObject> r = new ArrayList<>();
		for (JSONObject a : all(applications, "parttimeid", parttimeid)) {
			if (hired(a) && hunter(a.optString("openid")) != null) {
				r.add(a);
			}
		}
		return r;
	}

	int pending(String parttimeid) {
		return all(all(applications, "parttimeid", parttimeid), "isagree", "1").size();
	}

	List<JSONObject> toRate(JSONObject company) {
		List<JSONObject> r = new ArrayList<>();
		for (JSONObject p : postingsOf(company)) {
			for (JSONObject a : hiredOn(p.optString("id"))) {
				if (rating(p.optString("id"), a.optString("openid")) == null) {
					r.add(a);
				}
			}
		}
		return r;
	}

	JSONObject rating(String parttimeid, String openid) {
		for (JSONObject r : all(ratings, "parttimeid", parttimeid)) {
			if (r.optString("openid").equals(openid)) {
				return r;
			}
		}
		return null;
	}

	List<JSONObject> unanswered(JSONObject company) {
		List<JSONObject> r = new ArrayList<>();
		for (JSONObject p : postingsOf(company)) {
			for (JSONObject c : all(comments, "parttimeid", p.optString("id"))) {
				if (c.optString("reply").isEmpty() && hunter(c.optString("openid")) != null) {
					r.add(c);
				}
			}
		}
		return r;
	}

	int stars(JSONObject hunter) {
		List<JSONObject> r = all(ratings, "openid", hunter.optString("openid"));
		if (r.isEmpty()) {
			return hunter.optInt("stars");
		}
		int sum = 0;
		for (JSONObject o : r) {
			sum += o.optInt("stars");
		}
		return Math.round((float) sum / r.size());
	}

	List<JSONObject> poolOf(JSONObject company) {
		List<JSONObject> l = all(pool, "companyid", company.optString("companyid"));
		Collections.reverse(l);
		return l;
	}

	boolean inPool(JSONObject company, String openid) {
		return find(poolOf(company), "openid", openid) != null;
	}

	static BigDecimal total(JSONObject entry) {
		BigDecimal t = amount(entry.optString("salary"));
		JSONArray others = entry.optJSONArray("others");
		for (int i = 0; others != null && i < others.length(); i++) {
			t = t.add(amount(others.optJSONObject(i).optString("othersalary")));
		}
		return t;
	}

	static BigDecimal amount(String v) {
		try {
			return new BigDecimal(v.trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	static String money(BigDecimal v) {
		return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
	}
}
