package com.melvetro.ent.login.response;

import java.util.HashMap;

import org.json.JSONException;

import com.melvetro.ent.response.BaseResponse;

public class CodeResponse extends BaseResponse {


    public CodeResponse(String jsonStr) throws JSONException {
        super(jsonStr);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> result = new HashMap<>();
        // Stored under "stats", the key every task reads back.
        result.put("stats", this.status);
        result.put("message", this.message);
        // optString yields an empty string if "code" is absent, e.g. on a failure response.
        result.put("code", json.optString("code"));
        return result;
    }
}
