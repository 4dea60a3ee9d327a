/*
 * Reads status, message and, when present, the new part-time id into a map.
 */
package com.melvetro.ent.recruit.response;

import java.util.HashMap;

import org.json.JSONException;

import com.melvetro.ent.response.BaseResponse;

public class PartTimeIdResponse extends BaseResponse {

	public PartTimeIdResponse(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		// The id is optional. Without the key the map has no "parttimeid" entry, so a get returns
		// null.
		if(json.has("parttimeid"))
			map.put("parttimeid", json.getString("parttimeid"));
		return map;
	}
}
