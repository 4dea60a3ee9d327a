/*
 * Server replacement for the app's backend, written from the app's callers; not the real server.
 * Home page, announcements, salaries, sign board, radar, talent search and pool, job hunters' profiles.
 */
package kepler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static kepler.KeplerServer.fail;
import static kepler.KeplerServer.msg;
import static kepler.KeplerServer.obj;
import static kepler.KeplerServer.ok;
import static kepler.KeplerServer.page;
import static kepler.KeplerServer.pick;
import static kepler.KeplerServer.with;

final class MainMethods {

	static void register(Map<String, KeplerServer.Method> m) {
		m.put("getAnnouncements", MainMethods::getAnnouncements);
		m.put("getHome", MainMethods::getHome);
		m.put("getCompanySalary", MainMethods::getCompanySalary);
		m.put("getPay", MainMethods::getPay);
		m.put("getMySalarySum", MainMethods::getMySalarySum);
		m.put("getMySalaryDetail", MainMethods::getMySalaryDetail);
		m.put("getSignParttime", MainMethods::getSignParttime);
		m.put("getSignUser", MainMethods::getSignUser);
		m.put("searchResumeAddressSum", MainMethods::searchResumeAddressSum);
		m.put("searchresume", MainMethods::searchresume);
		m.put("radarnotice", MainMethods::radarnotice);
		m.put("radarpush", MainMethods::radarpush);
		m.put("getResumeCompany", MainMethods::getResumeCompany);
		m.put("addResumeCompany", MainMethods::addResumeCompany);
		m.put("getUserInfo", MainMethods::getUserInfo);
		m.put("getUserInfoByphone", MainMethods::getUserInfoByphone);
	}

	// type 1 announcements, 2 adverts
	static JSONObject getAnnouncements(Store s, JSONObject req) {
		JSONObject m = msg(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : s.announcements) {
			if (a.optInt("type") == m.optInt("type", 1)) {
				rows.add(pick(a, "id", "picurl", "url", "type"));
			}
		}
		return page("list", rows, m);
	}

	// badge counts, as text: evaluations waiting, talent pool size, applicants waiting
	static JSONObject getHome(Store s, JSONObject req) {
		JSONObject c = s.company(req);
		int apply = 0;
		for (JSONObject p : s.postingsOf(c)) {
			apply += s.pending(p.optString("id"));
		}
		return ok("查询成功", "comment", String.valueOf(s.toRate(c).size() + s.unanswered(c).size()),
				"resumeCompany", String.valueOf(s.poolOf(c).size()), "apply", String.valueOf(apply));
	}

	// the company's jobs that have salary entries; "yzfgz" is the confirmed (paid) total
	static JSONObject getCompanySalary(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject p : s.postingsOf(c)) {
			List<JSONObject> entries = Store.all(s.salaries, "parttimeid", p.optString("id"));
			if (entries.isEmpty()) {
				continue;
			}
			BigDecimal paid = BigDecimal.ZERO;
			for (JSONObject e : entries) {
				paid = e.optInt("st") == 1 ? paid.add(Store.total(e)) : paid;
			}
			rows.add(with(pick(p, "id", "advertiseposition", "advertisetitle", "expiretime", "sumarisetime"),
					"logo", c.optString("entlogo"), "yzfgz", Store.money(paid)));
		}
		return page("root", rows, m);
	}

	// type "0" unconfirmed, "1" confirmed; one row per worker with the sum of the worker's entries
	static JSONObject getPay(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req), p = s.posting(c, m.optString("parttimeid"));
		Map<String, BigDecimal> sums = new LinkedHashMap<>();
		Map<String, String> times = new LinkedHashMap<>();
		for (JSONObject e : Store.all(s.salaries, "parttimeid", p.optString("id"))) {
			String openid = e.optString("openid");
			if (String.valueOf(e.optInt("st")).equals(m.optString("type")) && s.hunter(openid) != null) {
				sums.merge(openid, Store.total(e), BigDecimal::add);
				times.merge(openid, e.optString("stime"), (a, b) -> a.compareTo(b) > 0 ? a : b);
			}
		}
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<String, BigDecimal> w : sums.entrySet()) {
			rows.add(with(pick(s.hunter(w.getKey()), "name", "avatar", "openid", "marks"), "companyid", c.optString("companyid"),
					"sumsalary", Store.money(w.getValue()), "ctime", times.get(w.getKey())));
		}
		return page("root", rows, m);
	}

	static JSONObject getMySalarySum(Store s, JSONObject req) {
		JSONObject p = s.posting(s.company(req), msg(req).optString("parttimeid"));
		BigDecimal confirmed = BigDecimal.ZERO, open = BigDecimal.ZERO;
		for (JSONObject e : Store.all(s.salaries, "parttimeid", p.optString("id"))) {
			if (e.optInt("st") == 1) {
				confirmed = confirmed.add(Store.total(e));
			} else {
				open = open.add(Store.total(e));
			}
		}
		return ok("查询成功", "sum", Store.money(confirmed.add(open)), "isConfirm", Store.money(confirmed), "noConfirm", Store.money(open));
	}

	// "mysalrayOthers" is "" or {"stats":"success","root":[extra items]}
	static JSONObject getMySalaryDetail(Store s, JSONObject req) {
		JSONObject m = msg(req), p = s.posting(s.company(req), m.optString("parttimeid"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : Store.all(s.salaries, "parttimeid", p.optString("id"))) {
			if (e.optString("openid").equals(m.optString("openid")) && String.valueOf(e.optInt("st")).equals(m.optString("st"))) {
				JSONArray others = e.optJSONArray("others");
				rows.add(with(pick(e, "id", "stime", "st", "items", "salary"), "mysalrayOthers",
						others == null || others.length() == 0 ? "" : obj("stats", "success", "root", others)));
			}
		}
		return page("list", rows, m);
	}

	static JSONObject getSignParttime(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject p : s.postingsOf(c)) {
			if (!"2".equals(Store.state(p))) {
				rows.add(obj("parttimeid", p.optString("id"), "advertisetitle", p.optString("advertisetitle"),
						"startDate", Store.day(p.optString("startterm"), "yyyy-MM-dd") + " 00:00:00",
						"endDate", Store.day(p.optString("endterm"), "yyyy-MM-dd") + " 00:00:00", "logo", c.optString("entlogo")));
			}
		}
		return with(page("list", rows, m), "stablesetup", s.shifts);
	}

	static JSONObject getSignUser(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req), p = s.posting(c, m.optString("parttimeid"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject g : Store.all(Store.all(s.signs, "parttimeid", p.optString("id")), "date", Store.day(m.optString("date"), "yyyy-MM-dd"))) {
			JSONObject h = s.hunter(g.optString("openid"));
			if (h != null) {
				rows.add(with(pick(g, "parttimeid", "signtime1", "signaddress1", "jtime", "signtime2", "signaddress2"),
						"username", h.optString("name"), "avatar", h.optString("avatar"), "companyid", c.optString("companyid"),
						"useropenid", h.optString("openid")));
			}
		}
		return page("root", rows, m);
	}

	// empty, "null" and "不限" mean no condition
	private static String cond(JSONObject m, String key) {
		String v = m.optString(key).trim();
		return v.equals("null") || v.equals("不限") ? "" : v;
	}

	private static boolean matches(JSONObject h, JSONObject m) {
		String sex = cond(m, "sex"), video = cond(m, "video"), health = cond(m, "health"), type = cond(m, "type"), city = cond(m, "city");
		String min = cond(m, "height1"), max = cond(m, "height2");
		int height = h.optInt("myheight");
		return (sex.isEmpty() || sex.equals(h.optString("sex")))
				&& (!min.matches("\\d+") || height >= Integer.parseInt(min))
				&& (!max.matches("\\d+") || height <= Integer.parseInt(max))
				&& (video.isEmpty() || "1".equals(video) != h.optString("myvideo").isEmpty())
				&& (health.isEmpty() || "1".equals(health) == "是".equals(h.optString("healthcert")))
				&& (type.isEmpty() || h.optString("myinterest").contains(type))
				&& (city.isEmpty() || h.optString("address").contains(city));
	}

	private static JSONObject talentRow(Store s, JSONObject c, JSONObject h) {
		return with(pick(h, "openid", "name", "phone", "avatar", "myinterest"), "stars", String.valueOf(s.stars(h)),
				"iscollect", s.inPool(c, h.optString("openid")) ? "1" : "0", "resumeid", h.optString("id"));
	}

	// one radar point per address: "count" is the number of points, "sum" the number of people (read on failures too)
	static JSONObject searchResumeAddressSum(Store s, JSONObject req) {
		JSONObject m = msg(req);
		try {
			s.company(req);
		} catch (KeplerServer.Refusal r) {
			return with(fail(r.getMessage()), "sum", "0");
		}
		Map<String, List<JSONObject>> places = new LinkedHashMap<>();
		int sum = 0;
		for (JSONObject h : s.hunters) {
			if (matches(h, m)) {
				places.computeIfAbsent(h.optString("address"), k -> new ArrayList<>()).add(h);
				sum++;
			}
		}
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<String, List<JSONObject>> e : places.entrySet()) {
			JSONObject first = e.getValue().get(0);
			rows.add(obj("serialVersionUID", String.valueOf(rows.size() + 1), "address", e.getKey(), "num", String.valueOf(e.getValue().size()),
					"locationx", first.optString("locationx"), "locationy", first.optString("locationy")));
		}
		return with(page("root", rows, new JSONObject()), "sum", String.valueOf(sum));
	}

	static JSONObject searchresume(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject h : s.hunters) {
			if (matches(h, m)) {
				rows.add(talentRow(s, c, h));
			}
		}
		return page("list", rows, m);
	}

	// "phone" lists the chosen people, each followed by ","; a phone, openid or résumé id is accepted
	static JSONObject radarnotice(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		List<String> phones = List.of(m.optString("phone").split(","));
		JSONArray to = new JSONArray();
		for (JSONObject h : s.hunters) {
			if (phones.contains(h.optString("phone"))) {
				to.put(h.optString("openid"));
			}
		}
		if (to.length() == 0) {
			return fail("请选择要通知的人");
		}
		s.notices.add(obj("kind", "radar", "companyid", c.optString("companyid"), "content", m.optString("content"), "to", to, "ctime", Store.now()));
		return ok("已通知" + to.length() + "人");
	}

	static JSONObject radarpush(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		JSONObject h = s.hunter(m.optString("uopenid"));
		if (h == null) {
			h = Store.find(s.hunters, "phone", m.optString("account"));
		}
		if (h == null) {
			return fail("求职者不存在");
		}
		JSONObject p = Store.find(s.postings, "id", m.optString("parttimeid"));
		if (p == null || !p.optString("companyid").equals(c.optString("companyid"))) {
			return fail("请先选择要推送的兼职");
		}
		s.notices.add(obj("kind", "push", "companyid", c.optString("companyid"), "parttimeid", p.optString("id"),
				"to", h.optString("openid"), "ctime", Store.now()));
		return ok("推送成功");
	}

	static JSONObject getResumeCompany(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : s.poolOf(c)) {
			JSONObject h = s.hunter(e.optString("openid"));
			if (h != null) {
				rows.add(talentRow(s, c, h));
			}
		}
		return page("list", rows, m);
	}

	static JSONObject addResumeCompany(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		JSONArray array = m.optJSONArray("uopenid");
		List<String> ids = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			ids.add(array.optString(i).trim());
		}
		int found = 0, added = 0;
		for (String id : ids) {
			if (s.hunter(id) != null) {
				found++;
				if (!s.inPool(c, id)) {
					s.pool.add(obj("companyid", c.optString("companyid"), "openid", id));
					added++;
				}
			}
		}
		if (found == 0) {
			return fail("求职者不存在");
		}
		return ok(added > 0 ? "已加入人才库" : "已在人才库中");
	}

	static JSONObject getUserInfo(Store s, JSONObject req) throws Exception {
		return userInfo(s, s.company(req), s.hunter(msg(req).optString("uopenid")));
	}

	static JSONObject getUserInfoByphone(Store s, JSONObject req) throws Exception {
		return userInfo(s, s.company(req), Store.find(s.hunters, "phone", msg(req).optString("uaccount").trim()));
	}

	// the server keeps no chat contacts, so "isfriend" is 0
	private static JSONObject userInfo(Store s, JSONObject c, JSONObject h) throws Exception {
		if (h == null) {
			return fail("求职者不存在");
		}
		JSONObject u = new JSONObject(h.toString());
		u.put("stars", s.stars(h)).put("isresumecompany", s.inPool(c, h.optString("openid")) ? 1 : 0).put("isfriend", 0);
		if (!u.has("wcResumeExps")) {
			u.put("wcResumeExps", new JSONArray());
		}
		return ok("查询成功", "userInfo", u);
	}
}
