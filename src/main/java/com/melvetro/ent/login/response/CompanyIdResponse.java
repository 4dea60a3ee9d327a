/*
 * Turns a server reply into a map of the base status and message, adding "companyid" only when the
 * reply's "stats" field is the string "success".
 */
package com.melvetro.ent.login.response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.ent.response.BaseResponse;

public class CompanyIdResponse extends BaseResponse {
    public CompanyIdResponse(String jsonStr) throws JSONException {
        super(jsonStr);
    }

    /**
     * "stats" 错误码
     * message 错误信息
     */
    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> result = new HashMap<>();
        result.put("stats", this.status);
        result.put("message", this.message);
        // getString throws JSONException when "stats" is missing, so toMap then fails instead of
        // returning a map.
        if (json.getString("stats").equals("success")){
            JSONObject obj = json;
            result.put("companyid",obj.getString("companyid"));

        }
        return result;
    }
}
