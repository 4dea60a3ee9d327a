/*
 * Copies the status, the message and the raw comment, resumeCompany and apply values of a
 * resume-status reply into a map.
 */
package com.melvetro.ent.main.parser;

import com.melvetro.ent.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

public class ResumeStatusResponse extends BaseResponse {
	
	public ResumeStatusResponse(String json) throws JSONException {
		super(json);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map =  new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		// get stores values without conversion and throws JSONException if any of these keys is
		// missing.
		map.put("comment", json.get("comment"));
		map.put("resumeCompany", json.get("resumeCompany"));
		map.put("apply", json.get("apply"));
		return map;
	}

}
