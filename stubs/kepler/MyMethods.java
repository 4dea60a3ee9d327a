/*
 * Server replacement for the app's backend, written from the app's callers; not the real server.
 * The "my" page: account summary and feedback.
 */
package kepler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import static kepler.KeplerServer.fail;
import static kepler.KeplerServer.msg;
import static kepler.KeplerServer.obj;
import static kepler.KeplerServer.ok;
import static kepler.KeplerServer.page;
import static kepler.KeplerServer.pick;

final class MyMethods {

	static void register(Map<String, KeplerServer.Method> m) {
		m.put("getInfo", MyMethods::getInfo);
		m.put("addFeedback", MyMethods::addFeedback);
		m.put("getFeedbackReply", MyMethods::getFeedbackReply);
	}

	// "st": "1" not certified, "2" under review, "3" certified, "4" refused
	static JSONObject getInfo(Store s, JSONObject req) {
		JSONObject c = s.company(req);
		return ok("查询成功", "balance", c.optString("balance", "0.00"), "st", c.optString("st"), "companyname", c.optString("entname"));
	}

	static JSONObject addFeedback(Store s, JSONObject req) {
		JSONObject c = s.company(req);
		String content = msg(req).optString("content").trim();
		if (content.isEmpty()) {
			return fail("请输入反馈内容");
		}
		if (content.length() > 400) {
			return fail("反馈内容不能超过400字");
		}
		s.feedback.add(obj("companyid", c.optString("companyid"), "ctime", Store.now(), "content", content,
				"doname", "", "doctime", "", "docontent", ""));
		return ok("提交成功");
	}

	// the whole list, newest first; an unanswered item has "" in the reply fields
	static JSONObject getFeedbackReply(Store s, JSONObject req) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject f : Store.all(s.feedback, "companyid", s.company(req).optString("companyid"))) {
			rows.add(pick(f, "ctime", "content", "doname", "doctime", "docontent"));
		}
		Collections.reverse(rows);
		return page("list", rows, new JSONObject());
	}
}
