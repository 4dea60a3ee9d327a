/*
 * Maps a server reply to stats, message and the path string read from the inherited json.
 * getString throws JSONException when path is missing, and toMap passes that on.
 */
package com.melvetro.ent.company.response;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;

import com.melvetro.ent.response.BaseResponse;


public class PathRequest extends BaseResponse {
	
	private Context context;

	public PathRequest(String message, Context context) throws JSONException {
		super(message);
		
		this.context = context;
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("stats", status);
		map.put("message", message);
		map.put("path", json.getString("path"));
		
		return map;
	}
}
