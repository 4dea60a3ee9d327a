/*
 * Turns a person-list reply into a map with stats, message, the count text and, when count is
 * positive and list is non-empty, an ArrayList of PersonEntity under mRadarPersonList. Each person
 * gets open id, name, phone, avatar and stars as text, and starts at status 0.
 */
package com.melvetro.ent.main.parser;

import android.text.TextUtils;

import com.melvetro.ent.main.entity.PersonEntity;
import com.melvetro.ent.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工信息列表json解析器（存储在map中）
 *
 */
public class PersonListParser extends BaseResponse {

    public PersonListParser(String json) throws JSONException {
        super(json);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("stats", status);
        map.put("message", message);

        String count = json.getString("count");
        // Empty or non-digit count text, for example 3a, is stored as 0, which skips the list, so
        // mRadarPersonList is absent from the map.
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
            //转化为0
            count = "0";
        }
        map.put("count", count);
        if (Integer.parseInt(count) > 0) {
            JSONArray root = json.getJSONArray("list");

            if (root != null && root.length() > 0) {

                ArrayList<PersonEntity> radaEntities = new ArrayList<PersonEntity>();
                //有员工列表数据
                for (int i = 0; i < root.length(); i++) {
                    JSONObject jsonObject = root.getJSONObject(i);
                    String openId = jsonObject.getString("openid");
                    String name = jsonObject.getString("name");
                    String phone = jsonObject.getString("phone");
                    String avatar = jsonObject.getString("avatar");
                    // Stars stays text here; RadarListAdapter later turns it into a star index.
                    String stars = jsonObject.getString("stars");

                    PersonEntity personEntity = new PersonEntity();
                    personEntity.setOpenId(openId);
                    personEntity.setName(name);
                    personEntity.setPhone(phone);
                    personEntity.setAvatar(avatar);
                    personEntity.setStars(stars);
                    // Every parsed person starts at status 0, which RecruitListAdapter shows as an
                    // active push button and RadarListAdapter as unselected.
                    personEntity.setStatus(0);//未推送

                    radaEntities.add(personEntity);
                }
                map.put("mRadarPersonList", radaEntities);
            }
        }
        return map;
    }

}
