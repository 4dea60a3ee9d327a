/*
 * Parses a sign-in record reply into a map of status, message, a sanitized count and, when the
 * count is positive and the root array is non-empty, a list of SignDeatils entries. Each entry
 * carries the user and job identifiers, two sign times reduced to hours and minutes, their
 * addresses and jtime.
 */
package com.melvetro.ent.main.parser;

import android.text.TextUtils;

import com.melvetro.ent.main.model.SignDeatils;
import com.melvetro.ent.response.BaseResponse;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:签到记录
 */
public class SignRecordResponse extends BaseResponse {
    public SignRecordResponse(String json) throws JSONException {
        super(json);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map =  new HashMap<String, Object>();
        map.put("stats", status);
        map.put("message", message);
        String count = json.getString("count");
        // Any empty or non-digit count, for example "abc", is replaced by "0" so the parse below
        // and the count key stay numeric.
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))count = "0";
        map.put("count", count);
        if(Integer.parseInt(count) > 0){
            // Records sit under root here, not list, and are only read when count says there are
            // any.
            JSONArray jsonArray = json.getJSONArray("root");
            if(jsonArray != null && jsonArray.length() > 0){
                List<SignDeatils> listBean  = new ArrayList<SignDeatils>();
                for(int i =0;i < jsonArray.length(); i++){
                    final JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String userName = jsonObj.getString("username");
                    String avatar = jsonObj.getString("avatar");
                    String companyId = jsonObj.getString("companyid");
                    String parttimeId = jsonObj.getString("parttimeid");
                    String userOpenid = jsonObj.getString("useropenid");
                    // Both sign times must be full yyyy-MM-dd HH:mm:ss strings; only their HH:mm
                    // part is kept, so 09:05:30 becomes 09:05.
                    String signtime1 = Tools.getTime(Tools.convertTimeStrToMillseconds(jsonObj.getString("signtime1"),"yyyy-MM-dd HH:mm:ss"),"HH:mm");
                    String signaddress1 = jsonObj.getString("signaddress1");
                    String jtime = jsonObj.getString("jtime");
                    String signtime2 = Tools.getTime(Tools.convertTimeStrToMillseconds(jsonObj.getString("signtime2"),"yyyy-MM-dd HH:mm:ss"),"HH:mm");
                    String signaddress2 = jsonObj.getString("signaddress2");

                    SignDeatils sign = new SignDeatils();
                    sign.setUserName(userName);
                    sign.setAvatar(avatar);
                    sign.setCompanyId(companyId);
                    sign.setParttimeId(parttimeId);
                    sign.setUserOpenid(userOpenid);
                    sign.setSigntime1(signtime1);
                    sign.setSignaddress1(signaddress1);
                    sign.setJtime(jtime);
                    sign.setSigntime2(signtime2);
                    sign.setSignaddress2(signaddress2);
                    listBean.add(sign);
                }
                // signList is absent when count is 0 or root is empty, so callers must check for
                // the key.
                map.put("signList", listBean);
            }
        }
        return map;
    }
}
