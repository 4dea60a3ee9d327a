/*
 * Parses a talent-pool reply into a map of status, message, a sanitized count and, when the count
 * is positive and list is non-empty, a talentList of TalentPool entries with avatar, name, star
 * level, interest, openid, phone, collect flag and resume id.
 */
package com.melvetro.ent.main.parser;

import android.text.TextUtils;

import com.melvetro.ent.main.model.TalentPool;
import com.melvetro.ent.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 人才库列表
 */
public class TalentListResponse extends BaseResponse {
    public TalentListResponse(String json) throws JSONException {
        super(json);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map =  new HashMap<String, Object>();
        map.put("stats", status);
        map.put("message", message);
        String count = json.getString("count");
        // Empty or non-digit counts fall back to "0", which skips the list entirely.
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count))count = "0";
        map.put("count", count);
        if(Integer.parseInt(count) > 0){
            JSONArray jsonArray = json.getJSONArray("list");
            if(jsonArray != null && jsonArray.length() > 0){
                List<TalentPool> listBean  = new ArrayList<TalentPool>();
                for(int i =0;i < jsonArray.length(); i++){
                    final JSONObject jsonObj = jsonArray.getJSONObject(i);
                    TalentPool talentPool = new TalentPool();
                    // Every field is read with getString, so one missing key aborts the whole
                    // parse with JSONException.
                    String avatar = jsonObj.getString("avatar");
                    String name = jsonObj.getString("name");
                    String stars = jsonObj.getString("stars");
                    String openid = jsonObj.getString("openid");
                    String phone = jsonObj.getString("phone");
                    String iscollect = jsonObj.getString("iscollect");
                    String resumeid = jsonObj.getString("resumeid");
                    // An empty stars string leaves the star level unset; otherwise the value is
                    // parsed as a double and truncated toward zero, so "4.7" gives 4. A
                    // non-numeric value throws NumberFormatException, which is not a JSONException
                    // and escapes toMap.
                    if (!stars.equals("")){
                        double dou = Double.parseDouble(stars);
                        int n = (int)dou;
                        talentPool.setStarLevel(n);
                    }
                    String myinterest = jsonObj.getString("myinterest");
                    talentPool.setAvatar(avatar);
                    talentPool.setName(name);
                    talentPool.setMyinterest(myinterest);
                    talentPool.setOpenid(openid);
                    talentPool.setPhone(phone);
                    talentPool.setIscollect(iscollect);
                    talentPool.setResumeid(resumeid);

                    listBean.add(talentPool);
                }
                // talentList is only present when at least one entry was parsed.
                map.put("talentList", listBean);
            }
        }
        return map;
    }
}
