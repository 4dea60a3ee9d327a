/*
 * Turns a radar reply grouped by address into a map with stats, message, and count and sum as
 * text. When count is positive and root is non-empty, it also adds an ArrayList of RadarEntity
 * under radarInfoList, one entry per array object, in order.
 */
package com.melvetro.ent.main.parser;

import android.text.TextUtils;

import com.melvetro.ent.main.entity.RadarEntity;
import com.melvetro.ent.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 雷达信息，按照地址分布的json解析器（存储在map中）
 *
 */
public class RadarListParser extends BaseResponse{

    public RadarListParser(String json) throws JSONException {
        super(json);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("stats", status);
        map.put("message", message);

        String count = json.getString("count");
        // sum is stored exactly as received, without the digit check applied to count, and its key
        // must exist or getString throws JSONException.
        String sum = json.getString("sum");
        // A count such as an empty text or 1.0 becomes 0, so no radarInfoList is added.
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
            //转化为0
            count = "0";
        }
        map.put("count", count);
        map.put("sum", sum);
        if (Integer.parseInt(count) > 0) {
            JSONArray root = json.getJSONArray("root");

            if (root != null && root.length() > 0) {

                ArrayList<RadarEntity> radarEntities = new ArrayList<RadarEntity>();
                //有雷达信息数据
                for (int i = 0; i < root.length(); i++) {
                    JSONObject jsonObject = root.getJSONObject(i);
                    // The entity id is read from the serialVersionUID key and the resume count
                    // from num; all five values stay strings.
                    String id = jsonObject.getString("serialVersionUID");
                    String address = jsonObject.getString("address");
                    String resumeCount = jsonObject.getString("num");
                    String locationx = jsonObject.getString("locationx");
                    String locationy = jsonObject.getString("locationy");

                    RadarEntity radarEntity = new RadarEntity();
                    radarEntity.setId(id);
                    radarEntity.setAddress(address);
                    radarEntity.setResumeCount(resumeCount);
                    radarEntity.setLocX(locationx);
                    radarEntity.setLocY(locationy);
                    radarEntities.add(radarEntity);
                }
                map.put("radarInfoList", radarEntities);
            }
        }
        return map;
    }

}
