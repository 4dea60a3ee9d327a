/*
 * Turns a feedback-history JSON reply into a map of status, message, count and, when entries
 * exist, a list of AdviceModel objects built from five string fields of each element.
 */
package com.melvetro.ent.my.response;

import com.melvetro.ent.response.BaseResponse;
import com.melvetro.ent.my.model.AdviceModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdviceHistoryResponse extends BaseResponse
{
	public  AdviceHistoryResponse(String response) throws JSONException
	{
		super(response);
	}
	
	@Override
	public HashMap<String, Object> toMap() throws JSONException
	{
		HashMap<String, Object> result = new HashMap<String, Object>();
		// The inherited status is stored under the key "stats", not "status".
		result.put("stats", status);
		result.put("message", message);
		// count is read as a string and then parsed. A missing key throws JSONException, and a
		// non-integer value throws NumberFormatException out of toMap.
		String countResult = json.getString("count");
		result.put("count", countResult);
		// adviceList is added only when count is above zero and the list is non-empty, so callers
		// must treat a missing key as no history. For example, count "0" yields only stats,
		// message and count.
		if (Integer.parseInt(countResult) > 0)
		{
			JSONArray list = json.getJSONArray("list");
			if (null != list && list.length() > 0)
			{
				ArrayList<AdviceModel> alm = new ArrayList<AdviceModel>();
				
				for (int i = 0; i < list.length(); i++)
				{
					// An entry that lacks any of the five keys makes getString throw, which aborts
					// the whole map rather than skipping that entry.
					JSONObject jo = list.getJSONObject(i);
					String myTimeStr = jo.getString("ctime");
					String myContentStr = jo.getString("content");
					String beeNameStr = jo.getString("doname");
					String beeTimeStr = jo.getString("doctime");
					String beeContentStr = jo.getString("docontent");
					
					AdviceModel am = new AdviceModel();
					am.setMyTime(myTimeStr);
					am.setMyContent(myContentStr);
					am.setBeeName(beeNameStr);
					am.setBeeTime(beeTimeStr);
					am.setBeeContent(beeContentStr);
					alm.add(am);
				}
				
				result.put("adviceList", alm);
			}
		}
		return result;
	}
}
