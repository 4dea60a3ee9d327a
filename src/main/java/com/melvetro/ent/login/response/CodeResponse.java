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
        // getString throws JSONException if "code" is absent, even on a failure response.
        result.put("code", json.getString("code"));
        return result;
    }
}
