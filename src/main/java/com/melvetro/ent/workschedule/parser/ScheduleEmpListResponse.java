/*
 * Turns a schedule employee list response into a map. The map holds the inherited status and
 * message and a validated count. When the count is positive and the list is non-empty, it also
 * holds a list of HornEmployee under myScheduleEmpList.
 */
package com.melvetro.ent.workschedule.parser;

import android.text.TextUtils;

import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleEmpListResponse extends BaseResponse {

	public ScheduleEmpListResponse(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);

		//获取员工数目
		String count = json.getString("count");
		// Text that is not a plain digit string falls back to zero: "12" stays "12", but "" or
		// "-3" becomes "0". A digit string too large for int still throws NumberFormatException at
		// the parse below.
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		result.put("count", count);

		int iCount = Integer.parseInt(count);
		if (iCount > 0) {
			JSONArray list = json.getJSONArray("list");
			if (list != null && list.length() > 0) {
				ArrayList<HornEmployee> scheduleEmps = new ArrayList<HornEmployee>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject employee = list.getJSONObject(i);
					String openid = employee.getString("useropenid");
					String username = employee.getString("username");
					String setupid = employee.getString("setupid");
					String setupname = employee
							.getString("setupname");
					String avatar = employee.getString("avatar");
					
					HornEmployee scheduleEmp = new HornEmployee();
					scheduleEmp.setOpenId(openid);
					scheduleEmp.setName(username);
					// The shift id goes in extra2 and the shift name in extra3, the fields the
					// detail adapter and its option listener read.
					scheduleEmp.setExtra2(setupid);
					scheduleEmp.setExtra3(setupname);
					scheduleEmp.setAvatar(avatar);
					scheduleEmps.add(scheduleEmp);
				}
				result.put("myScheduleEmpList", scheduleEmps);
			}
		}
		return result;
	}
}
