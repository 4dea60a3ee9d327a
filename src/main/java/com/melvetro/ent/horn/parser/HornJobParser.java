/*
 * Turns the gather part-time job response into a map for GetHornJobsTask. status, message and json
 * come from BaseResponse. The map holds "stats", "message" and a digits-only "count".
 * "myHornJobList" is added only when count is above zero and the "list" array has entries.
 */
package com.melvetro.ent.horn.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.response.BaseResponse;

public class HornJobParser extends BaseResponse {

	public HornJobParser(String resposne) throws JSONException {
		super(resposne);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> response = new HashMap<String, Object>();
		response.put("stats", status);
		response.put("message", message);
		String count = json.getString("count");
		// A count of "" or "12a" is replaced by "0", so Integer.parseInt below only sees digits
		// and the list is skipped.
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		response.put("count", count);

		if (Integer.parseInt(count) > 0) {
			// Unlike the employee response, the jobs sit under "list"; getJSONArray throws if that
			// key is absent.
			JSONArray jsonArray = json.getJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<RecruitHistoryItem> myHornJobList = new ArrayList<RecruitHistoryItem>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Each entry must carry all six keys; any missing one throws JSONException out
					// of toMap.
					String id = jsonObject.getString("id");
					String advertiseposition = jsonObject
							.getString("advertiseposition");
					String advertisetitle = jsonObject
							.getString("advertisetitle");
					String sumarisetime = jsonObject.getString("sumarisetime");
					String expiretime = jsonObject.getString("expiretime");
					String logo = jsonObject.getString("logo");
					RecruitHistoryItem hornJobItem = new RecruitHistoryItem();
					hornJobItem.setId(id);
					hornJobItem.setAdvertiseTitle(advertisetitle);
					hornJobItem.setAdvertisePosition(advertiseposition);
					hornJobItem.setExpireTime(expiretime);
					hornJobItem.setSumariseTime(sumarisetime);
					// The logo is stored as the note, which HornJobAdapter loads as the row image.
					hornJobItem.setNote(logo);
					myHornJobList.add(hornJobItem);
				}
				response.put("myHornJobList", myHornJobList);
			}
		}
		return response;
	}

}
