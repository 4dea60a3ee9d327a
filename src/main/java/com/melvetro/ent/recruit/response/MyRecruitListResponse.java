/*
 * Turns the company's own recruitment-list reply into a map. It sets status, message and a cleaned
 * count, and, when the count is positive and the array has entries, it builds a list of
 * RecruitHistoryItem under "myRecruitList". Each item carries six fields: id, title, position,
 * creation time, applicant count and expiry time.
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

public class MyRecruitListResponse extends BaseResponse {

	public MyRecruitListResponse(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		String count = json.getString("count");
		// Empty or non-digit counts are forced to "0". The isEmpty test is needed because
		// isDigitsOnly accepts "".
		if(TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))
			count = "0";
		map.put("count", count);

		if(Integer.parseInt(count)>0){
			// The other list replies use "root", but this one reads from "list". A reply that only
			// has "root" throws here whenever the count is positive.
			JSONArray jsonArray = json.getJSONArray("list");
			if(jsonArray!=null&&jsonArray.length()>0){
				List<RecruitHistoryItem> list = new ArrayList<RecruitHistoryItem>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// All six keys are required in each element, and one missing key throws and
					// discards the whole list.
					String id = jsonObject.getString("id");
					String advertisePosition = jsonObject.getString("advertiseposition");
					String advertiseTitle = jsonObject.getString("advertisetitle");
					String sumariseTime = jsonObject.getString("sumarisetime");
					String sumApply = jsonObject.getString("sumapply");
					String expireTime = jsonObject.getString("expiretime");

					RecruitHistoryItem recruitHistoryItem = new RecruitHistoryItem();
					recruitHistoryItem.setId(id); recruitHistoryItem.setAdvertiseTitle(advertiseTitle);
					recruitHistoryItem.setAdvertisePosition(advertisePosition);
					recruitHistoryItem.setExpireTime(expireTime); recruitHistoryItem.setSumariseTime(sumariseTime);
					// type is never set here, so these items keep the int default of 0.
					recruitHistoryItem.setSumApply(sumApply);
					list.add(recruitHistoryItem);
				}

				map.put("myRecruitList", list);
			}
		}

		return map;
	}
}
