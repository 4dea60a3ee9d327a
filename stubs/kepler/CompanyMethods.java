/*
 * Server replacement for the app's backend, written from the app's callers; not the real server.
 * Company profile, areas, certification and the upload servlet's work.
 */
package kepler;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import static kepler.KeplerServer.fail;
import static kepler.KeplerServer.msg;
import static kepler.KeplerServer.obj;
import static kepler.KeplerServer.ok;
import static kepler.KeplerServer.page;

final class CompanyMethods {

	private static final Set<String> EDITABLE = Set.of("entaddress", "entnote", "linkman", "linkmanphone", "landphone", "mail",
			"type", "entindustry", "enttype", "entsize", "provinces", "city", "county");

	static void register(Map<String, KeplerServer.Method> m) {
		m.put("editCompanyDetail", CompanyMethods::editCompanyDetail);
		m.put("getArea", CompanyMethods::getArea);
		m.put("admitCompany", CompanyMethods::admitCompany);
		m.put("admitGr", CompanyMethods::admitGr);
	}

	// the screens send camel-case keys ("entAddress", "linkManPhone") for the lower-case fields of userInfo
	static JSONObject editCompanyDetail(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req), c = s.company(req);
		for (Iterator<String> it = m.keys(); it.hasNext();) {
			String k = it.next();
			if (EDITABLE.contains(k.toLowerCase(Locale.ROOT))) {
				c.put(k.toLowerCase(Locale.ROOT), m.optString(k).trim());
			}
		}
		return ok("保存成功");
	}

	// type "2": the cities of a province; type "3": the counties of a city (the key is spelled "cunty")
	static JSONObject getArea(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req);
		String province = m.optString("province"), city = m.optString("city");
		JSONObject cities = s.areas.optJSONObject(province);
		List<JSONObject> rows = new ArrayList<>();
		if (cities != null && "2".equals(m.optString("type"))) {
			for (Iterator<String> it = cities.keys(); it.hasNext();) {
				rows.add(obj("province", province, "city", it.next(), "cunty", ""));
			}
		} else if (cities != null && "3".equals(m.optString("type")) && cities.optJSONArray(city) != null) {
			JSONArray counties = cities.getJSONArray(city);
			for (int i = 0; i < counties.length(); i++) {
				rows.add(obj("province", province, "city", city, "cunty", counties.getString(i)));
			}
		}
		return rows.isEmpty() ? fail("暂无该地区的数据") : page("root", rows, m);
	}

	// the submits carry no picture paths: the pictures are the ones uploaded last under the company's openid
	static JSONObject admitCompany(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req), c = s.company(req);
		String licence = m.optString("text1").trim(), code = m.optString("text2").trim();
		JSONObject refused = refuse(c);
		if (refused != null) {
			return refused;
		}
		if (licence.isEmpty() || code.isEmpty()) {
			return fail("请填写营业执照号和组织机构代码");
		}
		if (c.optString("upload3").isEmpty()) {
			return fail("请先上传营业执照");
		}
		if (c.optString("upload2").isEmpty()) {
			return fail("请先上传组织机构代码证");
		}
		c.put("type", "0").put("certificates1Type", "3").put("certificates1Text", licence).put("certificates1Img", c.optString("upload3"))
				.put("certificates2Type", "2").put("certificates2Text", code).put("certificates2Img", c.optString("upload2")).put("st", "2");
		return ok("认证资料已提交，请等待审核");
	}

	static JSONObject admitGr(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req), c = s.company(req);
		String name = m.optString("name").trim(), idCard = m.optString("text").trim(), group = m.optString("group").trim();
		JSONObject refused = refuse(c);
		if (refused != null) {
			return refused;
		}
		if (name.isEmpty() || idCard.isEmpty() || group.isEmpty()) {
			return fail("请填写完整的认证信息");
		}
		if (c.optString("upload1").isEmpty()) {
			return fail("请先上传身份证照片");
		}
		c.put("type", "1").put("certName", name).put("certificates1Type", "1").put("certificates1Text", idCard)
				.put("certificates1Img", c.optString("upload1")).put("certificates2Type", "").put("certificates2Text", "")
				.put("certificates2Img", "").put("group", group).put("st", "2");
		return ok("认证资料已提交，请等待审核");
	}

	// an approved ("3") or refused ("4") company may apply again: the screen offers it
	private static JSONObject refuse(JSONObject c) {
		return "2".equals(c.optString("st")) ? fail("认证资料正在审核中") : null;
	}

	/** The upload servlet: type 1 ID card, 2 organisation code, 3 licence, 4 logo. */
	static JSONObject upload(Store s, String openid, String type, KeplerServer.Part file) throws Exception {
		JSONObject c = Store.find(s.companies, "openid", openid);
		if (c == null) {
			return fail("企业不存在");
		}
		if (!Set.of("1", "2", "3", "4").contains(type)) {
			return fail("上传类型错误");
		}
		if (file == null || file.data().length == 0) {
			return fail("请选择要上传的图片");
		}
		String original = file.filename() == null ? "" : file.filename();
		String ext = original.matches(".*\\.[A-Za-z0-9]{1,5}") ? original.substring(original.lastIndexOf('.')) : ".jpg";
		String name = c.optString("companyid") + "_" + type + "_" + s.next() + ext.toLowerCase(Locale.ROOT);
		Files.write(new File(s.dir, name).toPath(), file.data());
		String url = s.files + name;
		c.put("4".equals(type) ? "entlogo" : "upload" + type, url);
		return ok("上传成功", "path", url);
	}
}
