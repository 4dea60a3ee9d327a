/*
 * Turns the gather-user list response into a map for GetHornEmployeesTask. status, message and
 * json come from BaseResponse. The returned map holds "stats", "message" and a digits-only
 * "count". "myHornEmpList" is added only when count is above zero and the "root" array has
 * entries.
 */
package com.melvetro.ent.horn.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.response.BaseResponse;

public class HornEmployeeParser extends BaseResponse {

	public HornEmployeeParser(String resposne) throws JSONException {
		super(resposne);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> response = new HashMap<String, Object>();
		response.put("stats", status);
		response.put("message", message);
		// org.json's getString throws JSONException when "count" is absent, so toMap fails instead
		// of returning a map.
		String count = json.getString("count");
		// A count that is empty or not all digits is stored as "0", so no list is read.
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		response.put("count", count);

		// For example, a count of "3" parses to 3 and the array is read. A count of "abc" was
		// turned into "0" above and skips it. The list length follows the array, not count.
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonArray = json.getJSONArray("root");
			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<HornEmployee> myHornHistoryList = new ArrayList<HornEmployee>();
				// Every entry needs all six keys; one missing key throws and no list is stored.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String openid = jsonObject.getString("openid");
					String resumeId = jsonObject.getString("resumeid");
					String name = jsonObject.getString("name");
					String myinterest = jsonObject.getString("myinterest");
					String avatar = jsonObject.getString("avatar");
					String phone = jsonObject.getString("phone");
					HornEmployee hornEnployee = new HornEmployee();
					hornEnployee.setOpenId(openid);
					hornEnployee.setResumeId(resumeId);
					hornEnployee.setName(name);
					hornEnployee.setAvatar(avatar);
					hornEnployee.setInterest(myinterest);
					hornEnployee.setPhone(phone);
					myHornHistoryList.add(hornEnployee);
				}
				response.put("myHornEmpList", myHornHistoryList);
			}
		}

		return response;
	}

}
