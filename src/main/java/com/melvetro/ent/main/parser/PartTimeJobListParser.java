/*
 * Turns a part-time job list reply into a map holding stats, message, the count as text and, when
 * count is positive and root is a non-empty array, an ArrayList of PartTimeJob under billList. The
 * seven string fields of each array object are copied into one PartTimeJob, in array order. A
 * count of zero yields a map without billList, so callers must check for that key.
 */
package com.melvetro.ent.main.parser;

import android.text.TextUtils;

import com.melvetro.ent.model.PartTimeJob;
import com.melvetro.ent.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兼职信息列表json解析器（存储在map中）
 */
public class PartTimeJobListParser extends BaseResponse {

    public PartTimeJobListParser(String json) throws JSONException {
        super(json);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("stats", status);
        map.put("message", message);

        String count = json.getString("count");

        // Count text that is empty or has any non-digit, such as -1 or 2.5, becomes 0, so the list
        // is skipped and count is stored as 0.
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
            //转化为0
            count = "0";
        }

        map.put("count", count);

        int countNum = Integer.parseInt(count);
        if (countNum > 0) {
            // getJSONArray throws JSONException when root is missing or not an array, so a
            // positive count requires it.
            JSONArray root = json.getJSONArray("root");

            if (root != null && root.length() > 0) {

                ArrayList<PartTimeJob> partTimeJobs = new ArrayList<PartTimeJob>();
                //有兼职列表数据
                for (int i = 0; i < root.length(); i++) {
                    JSONObject jsonObject = root.getJSONObject(i);
                    String partTimeId = jsonObject.getString("id");
                    String logoPicUrl = jsonObject.getString("logo");
                    String advertisePosition = jsonObject.getString("advertiseposition");
                    String advertisetitle = jsonObject.getString("advertisetitle");
                    String expiretime = jsonObject.getString("expiretime");
                    String sumarisetime = jsonObject.getString("sumarisetime");
                    // The salary comes from the yzfgz key and stays as text.
                    String salary = jsonObject.getString("yzfgz");

                    PartTimeJob partTimeJob = new PartTimeJob();
                    partTimeJob.setLogoPicUrl(logoPicUrl);
                    partTimeJob.setAdvertisePosition(advertisePosition);
                    partTimeJob.setAdvertisetitle(advertisetitle);
                    partTimeJob.setExpiretime(expiretime);
                    partTimeJob.setSumarisetime(sumarisetime);
                    partTimeJob.setSalary(salary);
                    partTimeJob.setPartTimeId(partTimeId);

                    partTimeJobs.add(partTimeJob);
                }

                map.put("billList", partTimeJobs);
            }
        }
        return map;
    }

}
