/*
 * Server replacement for the app's backend, written from the app's callers; not the real server.
 * Postings (part-time jobs) and their applicants.
 */
package kepler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import static kepler.KeplerServer.fail;
import static kepler.KeplerServer.msg;
import static kepler.KeplerServer.ok;
import static kepler.KeplerServer.page;
import static kepler.KeplerServer.pick;
import static kepler.KeplerServer.with;

final class RecruitMethods {

	private static final String[] REPUBLISH_KEYS = {"id", "advertisetitle", "numbers", "salary", "timecount", "interviewt1tot2",
			"expiretime", "advertiseposition", "sumarisetime", "positiondescription", "linkman", "telephone", "address", "workarea", "county"};

	static void register(Map<String, KeplerServer.Method> m) {
		m.put("getParttimeCompany", RecruitMethods::getParttimeCompany);
		m.put("getApplyRecord", RecruitMethods::getApplyRecord);
		m.put("gethistoryParttime", RecruitMethods::gethistoryParttime);
		m.put("republishParttime", RecruitMethods::republishParttime);
		m.put("addparttimecompany", RecruitMethods::addparttimecompany);
		m.put("cancelUserAudit", RecruitMethods::cancelUserAudit);
		m.put("interview", RecruitMethods::interview);
	}

	// type: "1" in recruitment, "2" under review, "3" expired; "sumapply" counts the applicants still waiting
	static JSONObject getParttimeCompany(Store s, JSONObject req) {
		JSONObject m = msg(req), c = s.company(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject p : s.postingsOf(c)) {
			if (Store.state(p).equals(m.optString("type"))) {
				rows.add(with(pick(p, "id", "advertiseposition", "advertisetitle", "sumarisetime", "expiretime"),
						"sumapply", String.valueOf(s.pending(p.optString("id")))));
			}
		}
		return page("list", rows, m);
	}

	// isagree: "1" applied, "2" invited to interview, "3" decided; "iscollect" is the row's status
	static JSONObject getApplyRecord(Store s, JSONObject req) {
		JSONObject m = msg(req), p = s.posting(s.company(req), m.optString("parttimeid"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : Store.all(Store.all(s.applications, "parttimeid", p.optString("id")), "isagree", m.optString("isagree"))) {
			JSONObject h = s.hunter(a.optString("openid"));
			if (h != null) {
				rows.add(with(pick(h, "name", "myinterest", "avatar", "phone", "openid"),
						"applyid", a.optString("id"), "iscollect", a.optString("status")));
			}
		}
		return page("root", rows, m);
	}

	static JSONObject gethistoryParttime(Store s, JSONObject req) {
		JSONObject m = msg(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject p : s.postingsOf(s.company(req))) {
			rows.add(pick(p, "id", "advertisetitle"));
		}
		return page("root", rows, m);
	}

	// the app reads every field even on "fail"
	static JSONObject republishParttime(Store s, JSONObject req) {
		JSONObject c = s.company(req);
		JSONObject p = Store.find(s.postings, "id", msg(req).optString("parttimeid"));
		if (p == null || !p.optString("companyid").equals(c.optString("companyid"))) {
			JSONObject r = fail("该兼职不存在");
			for (String k : REPUBLISH_KEYS) {
				with(r, k, "");
			}
			return r;
		}
		return with(pick(p, REPUBLISH_KEYS), "stats", "success", "message", "查询成功");
	}

	static JSONObject addparttimecompany(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req), c = s.company(req);
		for (String k : new String[] {"advertisetitle", "numbers", "salary", "timecount", "startterm", "endterm", "limittime", "workarea"}) {
			if (m.optString(k).trim().isEmpty()) {
				return fail("请填写完整的兼职信息");
			}
		}
		JSONObject p = new JSONObject(m.toString());
		String id = s.next();
		p.put("id", id).put("companyid", c.optString("companyid")).put("audit", "review").put("ctime", Store.now());
		s.postings.add(p);
		return ok("发布成功，请等待审核", "parttimeid", id);
	}

	static JSONObject cancelUserAudit(Store s, JSONObject req) {
		JSONObject p = s.posting(s.company(req), msg(req).optString("parttimeid"));
		if (!"2".equals(Store.state(p))) {
			return fail("只能取消审核中的兼职");
		}
		s.postings.remove(p);
		return ok("已取消审核");
	}

	// type "2" invites an applicant to interview, "3" offers the job (the user confirms it), "4" refuses
	static JSONObject interview(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req), c = s.company(req);
		JSONObject a = Store.find(s.applications, "id", m.optString("applyid"));
		if (a == null) {
			return fail("申请记录不存在");
		}
		s.posting(c, a.optString("parttimeid"));
		String stage = a.optString("isagree"), type = m.optString("type");
		if ("2".equals(type) && "1".equals(stage)) {
			a.put("isagree", "2").put("status", "2");
			return ok("已邀请面试");
		}
		if ("3".equals(type) && "2".equals(stage) && !"3".equals(a.optString("status"))) {
			a.put("status", "3");
			return ok("已发出录用通知，等待用户确认");
		}
		if ("4".equals(type) && ("1".equals(stage) || "2".equals(stage))) {
			a.put("isagree", "3").put("status", "4");
			return ok("已拒绝");
		}
		return fail("该申请已处理");
	}
}
