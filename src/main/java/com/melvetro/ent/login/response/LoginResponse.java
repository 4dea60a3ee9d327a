/*
 * Turns a login reply into a map of status and message, plus the token and the company info taken
 * from "userInfo" when the status is 0.
 */
package com.melvetro.ent.login.response;

import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONException;

import com.melvetro.ent.response.BaseResponse;

public class LoginResponse extends BaseResponse {

    public LoginResponse(String jsonStr) throws JSONException {
        super(jsonStr);
    }


    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> result = new HashMap<>();
        result.put("stats", this.status);
        result.put("message", this.message);
        // Only a status of 0 reads "token" and "userInfo"; a missing key then throws JSONException
        // out of toMap, while other statuses never touch them.
        if (status == 0) {
            result.put("token", json.getString("token"));
            CompanyInfo entInfo = (CompanyInfo) Tools.parseEnterpriseJsonObject(json.getJSONObject("userInfo")).get("entInfo");
            result.put("entInfo", entInfo);
        }
        return result;
    }
}
