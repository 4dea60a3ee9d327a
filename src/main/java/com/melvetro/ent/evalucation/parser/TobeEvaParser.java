/*
 * Turns a pending-evaluation JSON response into a map for TobeEvaLoadTask. The map holds stats,
 * message, count and, when count is positive, a myTobeEvaList of entries carrying a name, an open
 * id, a part-time id and name, and a portrait.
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

public class TobeEvaParser extends BaseResponse {

	public TobeEvaParser(String jsonstr) throws JSONException {
		super(jsonstr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
	    HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);

		// As in MyReplyParser, an empty or non-digit count becomes 0, so no list is read and
		// myTobeEvaList is left out of the map.
		String scount = json.getString("count");
		if(TextUtils.isEmpty(scount) || !TextUtils.isDigitsOnly(scount)) {
			scount = "0";
		}
		map.put("count", scount);

		int count = Integer.parseInt(scount);

		if (count > 0) {
			// A missing list key throws JSONException, and an empty array yields no myTobeEvaList
			// key.
			JSONArray array = json.getJSONArray("list");
			if (array != null && array.length() > 0) {
				ArrayList<EvalucationEntity> list = new ArrayList<EvalucationEntity>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					// Time, stars and evaluation text are not read here, so those entity fields
					// stay null.
					String name = object.getString("name");
					String openid = object.getString("openid");
					String parttimeId = object.getString("parttimeid");
					String parttimeName = object.getString("parttimename");
					String avatar = object.getString("avatar");
					
					EvalucationEntity entity = new EvalucationEntity();
					entity.setName(name);
					entity.setOpenId(openid);
					entity.setJobId(parttimeId);
					entity.setJob(parttimeName);
					entity.setPortraitUrl(avatar);
					
					list.add(entity);
				}
				map.put("myTobeEvaList", list);
			}
		}
	    return map;
    }
}
