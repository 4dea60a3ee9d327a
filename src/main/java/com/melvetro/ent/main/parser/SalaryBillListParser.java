/*
 * Turns a salary bill reply into a map with stats, message, the count text and, when count is
 * positive and root is non-empty, an ArrayList of SalaryBill under workerList. It also adds the
 * float sum of their salaries under sumSalaryPerPage. Each entry's salary text is parsed to a
 * float once and used both in its SalaryBill and in the page total.
 */
package com.melvetro.ent.main.parser;

import android.text.TextUtils;

import com.melvetro.ent.model.SalaryBill;
import com.melvetro.ent.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工人列表json解析器（存储在map中）
 * 
 */
public class SalaryBillListParser extends BaseResponse {

	public SalaryBillListParser(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();

		map.put("stats", status);
		map.put("message", message);

		String count = json.getString("count");

		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			// 转化为0
			count = "0";
		}

		map.put("count", count);

		int countNum = Integer.parseInt(count);
		if (countNum > 0) {
			JSONArray root = json.getJSONArray("root");

			if (root != null && root.length() > 0) {

				ArrayList<SalaryBill> workers = new ArrayList<SalaryBill>();

				// 单页的总工资
				float sumSalaryPer = 0;
				// 有工人列表数据
				for (int i = 0; i < root.length(); i++) {
					JSONObject jsonObject = root.getJSONObject(i);
					String companyid = jsonObject.getString("companyid");
					String workerName = jsonObject.getString("name");
					String avatar = jsonObject.getString("avatar");
					String openid = jsonObject.getString("openid");
					String sumsalary = jsonObject.getString("sumsalary");

					// A salary that will not parse, such as an empty string, counts as 0 after its
					// stack trace is printed, so one bad value does not stop the page.
					float sumsalaryFloat = 0;
					try {
						sumsalaryFloat = Float.parseFloat(sumsalary);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Running page total: salaries 120.5, abc and 79.5 give 120.5, then 120.5,
					// then 200.0.
					sumSalaryPer = sumSalaryPer + sumsalaryFloat;

					String ctime = jsonObject.getString("ctime");
					String marks = jsonObject.getString("marks");

					SalaryBill salaryBill = new SalaryBill();
					salaryBill.setCompanyId(companyid);
					salaryBill.setWorkerName(workerName);
					salaryBill.setWorkerLogo(avatar);
					salaryBill.setOpenId(openid);
					salaryBill.setSumsalary(sumsalaryFloat);
					salaryBill.setCtime(ctime);
					salaryBill.setMarks(marks);

					workers.add(salaryBill);

				}
				map.put("workerList", workers);
				map.put("sumSalaryPerPage", sumSalaryPer);
			}
		}
		return map;
	}

}
