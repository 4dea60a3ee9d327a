/*
 * Parses a sign-up list reply into a map: status, message, a sanitized count, optional key and
 * value lists split from the stablesetup string, and a list of RecruitHistoryItem built from the
 * list array when the count is positive. The count gate and the array check together decide
 * whether signList exists at all.
 */
package com.melvetro.ent.main.parser;

import android.text.TextUtils;

import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.response.BaseResponse;
import com.melvetro.ent.tool.ScheduleUtil;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:报名列表
 */
public class SignListResponse extends BaseResponse {
    public SignListResponse(String json) throws JSONException {
        super(json);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map =  new HashMap<String, Object>();
        map.put("stats", status);
        map.put("message", message);
        String count = json.getString("count");
        // Blank or non-digit counts such as "" or "-2" become "0", so the parseInt below never
        // sees letters or signs.
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))count = "0";
        map.put("count", count);
        if(json.has("stablesetup")){
            HashMap<String, Object> maps = ScheduleUtil.spiltKeyValue(json.getString("stablesetup"));
            // A null split result leaves keyList and valueList out of the map.
            if (maps != null){
                map.put("keyList",maps.get("keyList"));
                map.put("valueList",maps.get("valueList"));
            }
        }
        if(Integer.parseInt(count) > 0){
            JSONArray jsonArray = json.getJSONArray("list");
            if(jsonArray != null && jsonArray.length() > 0){
                List<RecruitHistoryItem> listBean  = new ArrayList<RecruitHistoryItem>();
                for(int i =0;i < jsonArray.length(); i++){
                    final JSONObject jsonObj = jsonArray.getJSONObject(i);
                    final String id = jsonObj.getString("parttimeid");
                    final String title = jsonObj.getString("advertisetitle");
                    // Start and end times arrive as yyyy-MM-dd HH:mm:ss and are cut down to their
                    // yyyy-MM-dd day part.
                    final String signTime = Tools.getTime(Tools.convertTimeStrToMillseconds(jsonObj.getString("startDate"),"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                    final String endTime = Tools.getTime(Tools.convertTimeStrToMillseconds(jsonObj.getString("endDate"),"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                    final String imgUrl = jsonObj.getString("logo");

                    RecruitHistoryItem item = new RecruitHistoryItem();
                    item.setId(id);
                    item.setAdvertiseTitle(title);
                    // The logo URL, start day and end day are stored in the note, label and
                    // category fields of the item.
                    item.setNote(imgUrl);
                    item.setLabel(signTime);
                    item.setCategory(endTime);

                    listBean.add(item);

                }
                map.put("signList", listBean);
            }
        }
        return map;
    }
}
