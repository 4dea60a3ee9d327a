/*
 * Turns a reply-list JSON response into a map for MyReplyLoadTask. The map holds stats and message
 * from the base response, count as a digit string and, when count is positive, a list of
 * EvalucationEntity under myReplyEvaList. The status, message and parsed json fields are inherited
 * from BaseResponse.
 */
package com.melvetro.ent.evalucation.parser;

import android.text.TextUtils;

import com.melvetro.ent.evalucation.entity.EvalucationEntity;
import com.melvetro.ent.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReplyParser extends BaseResponse {

	public MyReplyParser(String jsonstr) throws JSONException {
		super(jsonstr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
	    HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);

		// getString throws JSONException if count is missing, while a value that is present but
		// empty or not all digits, such as -3 or 2.5, falls back to 0.
		String scount = json.getString("count");
		if(TextUtils.isEmpty(scount) || !TextUtils.isDigitsOnly(scount)) {
			scount = "0";
		}
		map.put("count", scount);

		// A digit string larger than Integer.MAX_VALUE still throws NumberFormatException here.
		int count = Integer.parseInt(scount);

		if (count > 0) {
			// With a positive count, list must be present or getJSONArray throws, and an empty
			// array leaves myReplyEvaList out of the map entirely.
			JSONArray array = json.getJSONArray("list");
			if (array != null && array.length() > 0) {
				ArrayList<EvalucationEntity> list = new ArrayList<EvalucationEntity>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					// Each of these keys must be present in every element, or the whole parse
					// fails with JSONException and no partial list is returned.
					String empName = object.getString("nikename");
					String empOpenId = object.getString("commentOpenid");
					String empJobId = object.getString("companyid");
					String portraitUrl = object.getString("avatar");
					String empTime = object.getString("ctime");
					String empEva = object.getString("message");
					String empStars = object.getString("starts");
					
					EvalucationEntity entity = new EvalucationEntity();
					entity.setName(empName);
					entity.setOpenId(empOpenId);
					entity.setJobId(empJobId);
					entity.setPortraitUrl(portraitUrl);
					entity.setTime(empTime);
					entity.setEvaluation(empEva);
					entity.setStars(empStars);
					
					list.add(entity);
				}
				map.put("myReplyEvaList", list);
			}
		}
	    return map;
    }
}
