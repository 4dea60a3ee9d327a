/*
 * Turns the pending-applicant reply into a map. It sets status, message and a cleaned count, and,
 * when the count is positive and "root" has entries, it builds a list of HornEmployee under
 * "myOnHandleList". Each element becomes one employee with name, interest, avatar, phone and open
 * id. The application id goes in extra1 and the collect flag in extra4.
 */
package com.melvetro.ent.recruit.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.response.BaseResponse;

public class MyOnHandleResponse extends BaseResponse {
	public MyOnHandleResponse(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		String count = json.getString("count");
		if(TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))
			count = "0";
		map.put("count", count);

		// A digit string too long for an int makes parseInt throw NumberFormatException. That
		// exception is not a JSONException and leaves toMap.
		if(Integer.parseInt(count)>0){
			JSONArray jsonArray = json.getJSONArray("root");
			if(jsonArray!=null&&jsonArray.length()>0){
				List<HornEmployee> list = new ArrayList<HornEmployee>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// These six keys are required in every element. If one is missing, getString
					// throws and the whole list is lost, not just that one entry.
					String name = jsonObject.getString("name");
					String myinterest = jsonObject.getString("myinterest");
					String avatar = jsonObject.getString("avatar");
					String phone = jsonObject.getString("phone");
					String openid = jsonObject.getString("openid");
					String applyid = jsonObject.getString("applyid");

					// Only iscollect is optional. When it is absent, extra4 gets an empty string
					// rather than null.
					String iscollect = "";
					if(jsonObject.has("iscollect")){
						iscollect = jsonObject.getString("iscollect");
					}

					HornEmployee hornEmployee = new HornEmployee();
					hornEmployee.setOpenId(openid);
					hornEmployee.setName(name);
					hornEmployee.setInterest(myinterest);
					hornEmployee.setAvatar(avatar);
					hornEmployee.setPhone(phone);
					// Anyone reading the list has to look in extra1 for applyid and in extra4 for
					// iscollect. The slot numbers are the only thing that ties these fields to
					// their meaning.
					hornEmployee.setExtra1(applyid);
					hornEmployee.setExtra4(iscollect);

					list.add(hornEmployee);
				}

				map.put("myOnHandleList", list);
			}
		}

		return map;
	}
}
