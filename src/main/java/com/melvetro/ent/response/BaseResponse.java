/*
 * Parses a server reply, mapping its stats text to a numeric status and making sure the message is
 * never empty.
 */
package com.melvetro.ent.response;

import android.text.TextUtils;

import com.melvetro.ent.base.JsonRequest;

import java.util.HashMap;

import org.json.JSONException;

public class BaseResponse {
	protected int status;
	protected String message;
	protected JsonRequest json;
	
	/**响应基类构造函数
	 * @param jsonString  JSONObject 的 toString()
	 * @throws JSONException
	 */
	public BaseResponse(String jsonString) throws JSONException {
		json = new JsonRequest(jsonString);
		// getString throws JSONException when stats or message is missing. Any stats value other
		// than fail counts as success, so "pending" gives 0.
		String statusStr = json.getString("stats");
		if ("success".equals(statusStr)) {
			status = 0;
		}else if ("fail".equals(statusStr)) {
			status = 1;
		}else {
			status = 0;
		}
		message = json.getString("message");
		if (TextUtils.isEmpty(message)) {
			message = status==0?"请求成功" : "请求失败";
		}
	}

	
	public HashMap<String, Object> toMap() throws JSONException{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", status);
		map.put("message", message);
		return map;
	}
}
