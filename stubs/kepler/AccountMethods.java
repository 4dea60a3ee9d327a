/*
 * Server replacement for the app's backend, written from the app's callers; not the real server.
 * Accounts: login, register, verify codes, password reset and change, version check.
 */
package kepler;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import static kepler.KeplerServer.fail;
import static kepler.KeplerServer.msg;
import static kepler.KeplerServer.ok;
import static kepler.KeplerServer.pick;

final class AccountMethods {

	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(Map<String, KeplerServer.Method> m) {
		m.put("login", AccountMethods::login);
		m.put("register", AccountMethods::register);
		m.put("requestVerifyCode", AccountMethods::requestVerifyCode);
		m.put("retrievePassverifyCode", AccountMethods::retrievePassverifyCode);
		m.put("retrievePass", AccountMethods::retrievePass);
		m.put("editCompany", AccountMethods::editCompany);
		m.put("getEntStatistics", AccountMethods::getEntStatistics);
		m.put("checkVersion", AccountMethods::checkVersion);
		m.put("modifyPass", AccountMethods::modifyPass);
	}

	static JSONObject login(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req);
		JSONObject c = Store.find(s.companies, "account", m.optString("account").trim());
		if (c == null) {
			return fail("账号不存在");
		}
		if (!c.optString("password").equals(m.optString("password"))) {
			return fail("密码错误");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		s.tokens.put(token, c.getString("companyid"));
		return ok("登录成功", "token", token, "userInfo", pick(c, Store.COMPANY_KEYS));
	}

	static JSONObject requestVerifyCode(Store s, JSONObject req) {
		JSONObject m = msg(req);
		String phone = m.optString("msisdn").trim();
		if (!phone.matches("1\\d{10}")) {
			return fail("手机号码格式不正确");
		}
		boolean known = Store.find(s.companies, "account", phone) != null;
		// "register" from the sign-up screen, "" from the password reset
		boolean forRegister = "register".equals(m.optString("type"));
		if (forRegister && known) {
			return fail("该手机号已注册");
		}
		if (!forRegister && !known) {
			return fail("该手机号未注册");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		s.codes.put(phone, code);
		s.issued.put(phone, code);
		System.out.println("kepler: verify code for " + phone + " is " + code);
		return ok("验证码已发送，请注意查收");
	}

	static JSONObject register(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req);
		String phone = m.optString("account").trim(), password = m.optString("password"), name = m.optString("entName").trim();
		String inviter = m.optString("rCode").trim();
		if (phone.isEmpty() || password.isEmpty() || name.isEmpty()) {
			return fail("请填写完整的注册信息");
		}
		if (Store.find(s.companies, "account", phone) != null) {
			return fail("该手机号已注册");
		}
		if (!m.optString("verifyCode").trim().equals(s.codes.get(phone))) {
			return fail("验证码错误");
		}
		if (!inviter.isEmpty() && Store.find(s.companies, "rcode", inviter) == null) {
			return fail("推荐码不存在");
		}
		s.codes.remove(phone);
		int id = 0;
		for (JSONObject c : s.companies) {
			id = Math.max(id, c.optInt("id"));
		}
		id++;
		JSONObject c = new JSONObject();
		for (String k : Store.COMPANY_KEYS) {
			c.put(k, "");
		}
		c.put("id", id).put("companyid", String.valueOf(10000 + id)).put("openid", UUID.randomUUID().toString().replace("-", ""))
				.put("entname", name).put("account", phone).put("password", password).put("linkmanphone", phone)
				.put("type", "0").put("st", "1").put("rcode", "R" + (100000 + id)).put("inviter", inviter).put("balance", "0.00");
		s.companies.add(c);
		return ok("注册成功", "companyid", c.getString("companyid"));
	}

	static JSONObject retrievePassverifyCode(Store s, JSONObject req) {
		JSONObject m = msg(req);
		String phone = m.optString("phone").trim();
		if (Store.find(s.companies, "account", phone) == null) {
			return fail("该手机号未注册");
		}
		if (!m.optString("code").trim().equals(s.codes.get(phone))) {
			return fail("验证码错误");
		}
		s.codes.remove(phone);
		s.verified.add(phone);
		return ok("验证成功");
	}

	// the reset carries no code: the phone verified by retrievePassverifyCode may set its password once
	static JSONObject retrievePass(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req);
		String phone = m.optString("phone").trim(), password = m.optString("pass");
		JSONObject c = Store.find(s.companies, "account", phone);
		if (c == null || !s.verified.contains(phone)) {
			return fail("请先验证手机号");
		}
		if (password.isEmpty()) {
			return fail("新密码不能为空");
		}
		s.verified.remove(phone);
		c.put("password", password);
		return ok("密码重置成功");
	}

	static JSONObject editCompany(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req), c = s.company(req);
		for (String k : new String[] {"entindustry", "entaddress", "entnote", "linkman", "linkmanphone", "landphone", "mail"}) {
			c.put(k, m.optString(k).trim());
		}
		return ok("企业信息已保存");
	}

	// "code" is read on every reply: the recommendation code of the company the token belongs to, else ""
	static JSONObject getEntStatistics(Store s, JSONObject req) {
		String id = s.tokens.get(req.optString("token"));
		JSONObject c = id == null ? null : Store.find(s.companies, "companyid", id);
		return ok("查询成功", "code", c == null ? "" : c.optString("rcode"));
	}

	static JSONObject checkVersion(Store s, JSONObject req) throws Exception {
		JSONObject v = s.version;
		return ok("查询成功", "forceVersion", v.getInt("forceVersion"), "newestVersion", v.getInt("newestVersion"),
				"apkUrl", s.files + v.getString("apk"), "updateContent", v.getString("updateContent"));
	}

	static JSONObject modifyPass(Store s, JSONObject req) throws Exception {
		JSONObject m = msg(req), c = s.company(req);
		String password = m.optString("newPass");
		if (!c.optString("account").equals(m.optString("phone").trim())) {
			return fail("手机号与登录账号不符");
		}
		if (!c.optString("password").equals(m.optString("oldPass"))) {
			return fail("原密码错误");
		}
		if (password.isEmpty()) {
			return fail("新密码不能为空");
		}
		c.put("password", password);
		return ok("密码修改成功");
	}
}
