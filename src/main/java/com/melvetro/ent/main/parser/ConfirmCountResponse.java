/*
 * Builds a result map from a confirmation-count reply: the inherited status and message plus the
 * sum, isConfirm and noConfirm values, each read as a string.
 */
package com.melvetro.ent.main.parser;

import com.melvetro.ent.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

/**
 * Description:获取确认人数
 */
public class ConfirmCountResponse extends BaseResponse {

    public ConfirmCountResponse(String json) throws JSONException {
        super(json);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        map.put("stats",status);
        map.put("message",message);
        // getString throws JSONException when a key is absent, so all three counts must be present
        // in the reply.
        String sum = json.getString("sum");
        String isconfirm = json.getString("isConfirm");
        String noconfirm = json.getString("noConfirm");
        map.put("sum", sum);
        map.put("isConfirm", isconfirm);
        map.put("noConfirm", noconfirm);
        return map;
    }
}
