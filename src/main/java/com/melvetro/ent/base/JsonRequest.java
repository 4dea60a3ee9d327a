/*
 * JSONObject subclass used both to build request bodies and to parse response text; create fills
 * the two common fields, with os always "1".
 */
package com.melvetro.ent.base;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends JSONObject {
	
	public JsonRequest() {
	}
    
	public JsonRequest(String jsonString) throws JSONException {
		super(jsonString);
	}

	/** 赋值method和os字段值*/
	public static JsonRequest create(String method) throws JSONException {
		JsonRequest json = new JsonRequest();
		json.put("os", "1");
		json.put("method", method);
		return json;
	}

}
