/*
 * Runs a filtered talent search in the background and reports the page of results to a Handler.
 * The caller passes nine strings in a fixed order: token, company openid, sex, two height bounds,
 * video, type, and the start and end numbers. fetch places them into a searchresume request and
 * parses the reply with TalentListResponse. onPostExecute hands the map to deliverResult on the
 * main thread, which sends a Message whose what is the stats code, or 1 when the map is null.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.TalentListResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 简历搜索
 */
public class ResumeSearchTask extends AsyncTask {

    /**
     * Receives at most one Message per run; its obj is always a new map holding at least the
     * resultDec key.
     */
    private Handler handler;
    private Context context;

    public ResumeSearchTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
    /**
     * 后台操作
     */
    protected HashMap<String, Object> fetch(String... result_data) {
        HashMap<String, Object> data = null;

        try {
            // Offline returns null before any request is built; the finally block still logs the
            // null response.
            if (!Tools.isNetworkConnected(context))
                return null;

            JsonRequest jsonRequest = JsonRequest.create("searchresume");
            jsonRequest.put("token", result_data[0]);
            JSONObject json = new JSONObject();
            json.put("copenid", result_data[1]);
            json.put("sex", result_data[2]);
            // Both height bounds are sent as the strings the caller gave; no range check is made
            // here.
            json.put("height1", result_data[3]);
            json.put("height2", result_data[4]);
            json.put("video", result_data[5]);
            json.put("type", result_data[6]);
            // The paging bounds are taken unchanged from slots 7 and 8.
            json.put("startNum", result_data[7]);
            json.put("endNum", result_data[8]);
            jsonRequest.put("message", json);

            LogUtils.v("WLL", "获取搜索人才请求Json = " + json.toString());

            String Json = HttpClient.post(context, jsonRequest.toString());
            LogUtils.v("WLL", "获取搜索人才返回Json = " + Json);
            // An exception in the post or the parse leaves data null, which deliverResult treats
            // the same as the offline case.
            data = new TalentListResponse(Json).toMap();

        } catch (Exception e) {
            e.printStackTrace();
            String errormsg = e.getMessage();
            if (null == errormsg) {
                errormsg = "请求异常";
            }

            LogUtils.e("WLL", errormsg, null);

        } finally {
            LogUtils.e("WLL",
                    "服务器返回状态码 = "
                            + (data != null ? data.get("stats") : "响应为:null"));
        }
        return data;

    }

    /**
     * 将结果发送给 Handler，网络不可用时 what 为 1
     */
    protected void deliverResult(HashMap<String, Object> data) {
        Message msg;
        int state;
        HashMap<String, Object> newData = null;
        if (data == null) {
            state = 1;
            newData = new HashMap<String, Object>();
            newData.put("resultDec",
                    context.getString(R.string.toast_net_is_not_active));
        } else {
            // The parsed map must hold an Integer under stats. Only stats 0 adds talentList and
            // count; any other code forwards just the server message under resultDec.
            state = (Integer) data.get("stats");
            newData = new HashMap<String, Object>();
            newData.put("resultDec", data.get("message"));
            if (state == 0) {
                newData.put("talentList", data.get("talentList"));
                newData.put("count", data.get("count"));
            }
        }
        msg = handler.obtainMessage();
        msg.what = state;
        msg.obj = newData;
        handler.sendMessage(msg);
    }

    @Override
    protected Object doInBackground(Object... result_data) {

        // The cast needs a String array with all nine slots. With fewer, the index error is thrown
        // inside the try in fetch and caught there, so the result is null and the handler gets
        // what 1.
        return fetch((String[]) result_data);
    }

    @Override
    protected void onPostExecute(Object result) {

        HashMap<String, Object> data = (HashMap<String, Object>) result;

        deliverResult(data);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
