/*
 * Turns the history-template reply into a map. The map gets status and message from inherited
 * fields, a cleaned count, and, when the count is positive and "root" has entries, a list of
 * RecruitHistoryItem under "historyTemList" that carries only id and title.
 */
package com.melvetro.ent.recruit.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.response.BaseResponse;

public class HistoryTemplateResponse extends BaseResponse {

	public HistoryTemplateResponse(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		// getString throws JSONException when "count" is absent, so a reply without it fails the
		// whole parse.
		String count = json.getString("count");
		// isDigitsOnly returns true for an empty string, which is why isEmpty is tested
		// separately. A value such as "-1" or "3.0" also becomes "0".
		if(TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))
			count = "0";
		map.put("count", count);

		if(Integer.parseInt(count)>0){
			JSONArray jsonArray = json.getJSONArray("root");
			if(jsonArray!=null&&jsonArray.length()>0){
				List<RecruitHistoryItem> list = new ArrayList<RecruitHistoryItem>();
				// The loop follows the array length, not count. A count of "5" with three entries
				// gives three items.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String id = jsonObject.getString("id");
					String advertiseTitle = jsonObject.getString("advertisetitle");

					RecruitHistoryItem recruitHistoryItem = new RecruitHistoryItem();
					recruitHistoryItem.setId(id); recruitHistoryItem.setAdvertiseTitle(advertiseTitle);
					recruitHistoryItem.setType(0);
					list.add(recruitHistoryItem);
				}

				map.put("historyTemList", list);
			}
		}

		return map;
	}
}
