/*
 * Turns a schedule job list response into a map. The map holds status, message, a validated count
 * and optional key and value lists split out of stablesetup. For a positive count and a non-empty
 * list, it also holds RecruitHistoryItem jobs under myScheduleJobList.
 */
package com.melvetro.ent.workschedule.parser;

import android.text.TextUtils;

import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.response.BaseResponse;
import com.melvetro.ent.tool.ScheduleUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleJobListResponse extends BaseResponse {

	public ScheduleJobListResponse(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);

		//获取职位数目
		String count = json.getString("count");
		// Same count guard as the employee list: empty or non-digit text becomes "0", so no list
		// is read.
		if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
			count = "0";
		}
		result.put("count", count);

		//获取拼接的value键值
		if(json.has("stablesetup")){
			String stableSetup = json.getString("stablesetup");
			HashMap<String, Object> map = ScheduleUtil.spiltKeyValue(stableSetup);
			if(map != null){
				result.put("keyList", map.get("keyList"));
				result.put("valueList", map.get("valueList"));
			}
		}
		
		//获取职位
		int iCount = Integer.parseInt(count);
		if (iCount > 0) {
			JSONArray list = json.getJSONArray("list");
			if (list != null && list.length() > 0) {
				ArrayList<RecruitHistoryItem> recruitHistoryItems = new ArrayList<RecruitHistoryItem>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject partTime = list.getJSONObject(i);
					String id = partTime.getString("parttimeid");
					String advertiseTitle = partTime
							.getString("advertisetitle");
					String startDate = partTime.getString("startDate");
					String endDate = partTime.getString("endDate");
					String logo = partTime.getString("logo");
					String selected = partTime.getString("num");
					
					RecruitHistoryItem item = new RecruitHistoryItem();
					item.setId(id);
					item.setAdvertiseTitle(advertiseTitle);
					// Fields are reused: logo goes in note, start date in label, end date in
					// category, and num in region, which ScheduleMainAdapter tests for "0" or "1".
					item.setNote(logo);
					item.setLabel(startDate);
					item.setCategory(endDate);
					item.setRegion(selected);
					recruitHistoryItems.add(item);
				}
				result.put("myScheduleJobList", recruitHistoryItems);
			}
		}
		return result;
	}
}
