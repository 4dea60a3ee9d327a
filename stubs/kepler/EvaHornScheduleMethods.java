/*
 * Server replacement for the app's backend, written from the app's callers; not the real server.
 * Evaluations (rating workers, answering their comments), the gather horn and work schedules.
 */
package kepler;

import java.util.ArrayList;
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

final class EvaHornScheduleMethods {

	static void register(Map<String, KeplerServer.Method> m) {
		m.put("getUserComment", EvaHornScheduleMethods::getUserComment);
		m.put("commentUser", EvaHornScheduleMethods::commentUser);
		m.put("getParttimeComment", EvaHornScheduleMethods::getParttimeComment);
		m.put("parttimeCommentReply", EvaHornScheduleMethods::parttimeCommentReply);
		m.put("getGatherHornParttime", EvaHornScheduleMethods::getGatherHornParttime);
		m.put("getGatherHornUser", EvaHornScheduleMethods::getGatherHornUser);
		m.put("pushhornUser", EvaHornScheduleMethods::pushhornUser);
		m.put("getSchedulParttime", EvaHornScheduleMethods::getSchedulParttime);
		m.put("getSchedulUser", EvaHornScheduleMethods::getSchedulUser);
		m.put("editSchedulUser", EvaHornScheduleMethods::editSchedulUser);
	}

	static JSONObject getUserComment(Store s, JSONObject req) {
		JSONObject m = msg(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : s.toRate(s.company(req))) {
			JSONObject h = s.hunter(a.optString("openid")), p = Store.find(s.postings, "id", a.optString("parttimeid"));
			rows.add(obj("name", h.optString("name"), "openid", h.optString("openid"), "parttimeid", p.optString("id"),
					"parttimename", p.optString("advertisetitle"), "avatar", h.optString("avatar")));
		}
		return page("list", rows, m);
	}

	static JSONObject commentUser(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		String stars = m.optString("stars").trim();
		if (!stars.matches("[1-5]")) {
			return fail("请选择评分");
		}
		for (JSONObject a : s.toRate(c)) {
			if (a.optString("parttimeid").equals(m.optString("parttimeid")) && a.optString("openid").equals(m.optString("uopenid"))) {
				s.ratings.add(obj("companyid", c.optString("companyid"), "parttimeid", a.optString("parttimeid"),
						"openid", a.optString("openid"), "stars", Integer.parseInt(stars), "ctime", Store.now()));
				return ok("评价成功");
			}
		}
		return fail("该兼职者无需评价");
	}

	// the app reads the posting's id from the key "companyid" and sends it back as "parttimeid"
	static JSONObject getParttimeComment(Store s, JSONObject req) {
		JSONObject m = msg(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject cm : s.unanswered(s.company(req))) {
			JSONObject h = s.hunter(cm.optString("openid"));
			rows.add(with(pick(cm, "ctime", "message", "starts"), "nikename", h.optString("name"), "commentOpenid", h.optString("openid"),
					"companyid", cm.optString("parttimeid"), "avatar", h.optString("avatar")));
		}
		return page("list", rows, m);
	}

	static JSONObject parttimeCommentReply(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req), c = s.company(req);
		String note = m.optString("note").trim();
		if (note.isEmpty()) {
			return fail("请输入回复内容");
		}
		for (JSONObject cm : s.unanswered(c)) {
			if (cm.optString("openid").equals(m.optString("uopenid")) && cm.optString("parttimeid").equals(m.optString("parttimeid"))) {
				cm.put("reply", note).put("rtime", Store.now());
				return ok("回复成功");
			}
		}
		return fail("该评价不存在或已回复");
	}

	static JSONObject getGatherHornParttime(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject p : s.postingsOf(c)) {
			if ("1".equals(Store.state(p))) {
				rows.add(with(pick(p, "id", "advertiseposition", "advertisetitle", "sumarisetime", "expiretime"), "logo", c.optString("entlogo")));
			}
		}
		return page("list", rows, m);
	}

	static JSONObject getGatherHornUser(Store s, JSONObject req) {
		JSONObject m = msg(req), p = s.posting(s.company(req), m.optString("parttimeid"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : s.hiredOn(p.optString("id"))) {
			JSONObject h = s.hunter(a.optString("openid"));
			rows.add(with(pick(h, "openid", "name", "myinterest", "avatar", "phone"), "resumeid", h.optString("id")));
		}
		return page("root", rows, m);
	}

	// "userid" and "phone" list résumé ids and phones, each followed by ","; type "0" in-app, "1" text message
	static JSONObject pushhornUser(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req), p = s.posting(c, m.optString("parttimeid"));
		String content = m.optString("content").trim();
		if (content.isEmpty()) {
			return fail("请输入召集内容");
		}
		JSONArray to = new JSONArray();
		for (String id : m.optString("userid").split(",")) {
			JSONObject h = Store.find(s.hunters, "id", id.trim());
			if (h != null) {
				to.put(h.optString("openid"));
			}
		}
		if (to.length() == 0) {
			return fail("请选择要召集的人");
		}
		s.notices.add(obj("kind", "horn", "companyid", c.optString("companyid"), "parttimeid", p.optString("id"), "content", content,
				"type", m.optString("type"), "to", to, "phones", m.optString("phone"), "ctime", Store.now()));
		return ok("召集号已发出");
	}

	// dates as "yyyy/M/d"; "num" is "1" once the posting has any shift; "stablesetup" lists the shifts as "id,name,id,name"
	static JSONObject getSchedulParttime(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject p : s.postingsOf(c)) {
			if (!"2".equals(Store.state(p))) {
				rows.add(obj("parttimeid", p.optString("id"), "advertisetitle", p.optString("advertisetitle"),
						"startDate", Store.day(p.optString("startterm"), "yyyy/M/d"), "endDate", Store.day(p.optString("endterm"), "yyyy/M/d"),
						"logo", c.optString("entlogo"), "num", Store.all(s.schedules, "parttimeid", p.optString("id")).isEmpty() ? "0" : "1"));
			}
		}
		return with(page("list", rows, m), "stablesetup", s.shifts);
	}

	static JSONObject getSchedulUser(Store s, JSONObject req) {
		JSONObject m = msg(req), p = s.posting(s.company(req), m.optString("parttimeid"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : s.hiredOn(p.optString("id"))) {
			JSONObject h = s.hunter(a.optString("openid")), e = shift(s, p.optString("id"), h.optString("openid"), Store.day(m.optString("date"), "yyyy-MM-dd"));
			rows.add(obj("useropenid", h.optString("openid"), "username", h.optString("name"), "avatar", h.optString("avatar"),
					"setupid", e == null ? "" : e.optString("setupid"), "setupname", e == null ? "" : e.optString("setupname")));
		}
		return page("list", rows, m);
	}

	static JSONObject editSchedulUser(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req), p = s.posting(s.company(req), m.optString("parttimeid"));
		String openid = m.optString("uopenid"), date = Store.day(m.optString("workdate"), "yyyy-MM-dd"), setupid = m.optString("setupid");
		String[] shifts = s.shifts.split(",");
		String name = null;
		for (int i = 0; i + 1 < shifts.length; i += 2) {
			name = shifts[i].equals(setupid) ? shifts[i + 1] : name;
		}
		if (name == null) {
			return fail("班次不存在");
		}
		if (Store.find(s.hiredOn(p.optString("id")), "openid", openid) == null) {
			return fail("该兼职者未被录用");
		}
		if (Store.day(date) == null) {
			return fail("日期格式不正确");
		}
		JSONObject e = shift(s, p.optString("id"), openid, date);
		if (e == null) {
			s.schedules.add(e = obj("parttimeid", p.optString("id"), "openid", openid, "date", date));
		}
		e.put("setupid", setupid).put("setupname", name);
		return ok("排班成功");
	}

	private static JSONObject shift(Store s, String parttimeid, String openid, String date) {
		for (JSONObject e : Store.all(Store.all(s.schedules, "parttimeid", parttimeid), "openid", openid)) {
			if (e.optString("date").equals(date)) {
				return e;
			}
		}
		return null;
	}
}
