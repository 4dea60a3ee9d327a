/*
 * Loads one page of the sign-in list for a part-time job on a given date and reports it to a
 * Handler. The caller passes token, parttimeid, date, and the start and end numbers as a String
 * array. fetch sends getSignUser and parses the reply with SignRecordResponse. deliverResult adds
 * resultDec to the parsed map itself and sends that map, so every parsed entry, including stats
 * and message, reaches the handler. A null result from fetch becomes what 1.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.SignRecordResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取签到人员列表
 */
public class SignUserTask extends AsyncTask {

    /**
     * Receives at most one Message per run; its obj is the map built by fetch, or a new map when
     * fetch gave null.
     */
    private Handler handler;
    private Context context;

    public SignUserTask(Context context,
            Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 后台操作
     */
    protected HashMap<String, Object> fetch(String... result_data) {
        HashMap<String, Object> data = null;

        try {
            if (!Tools.isNetworkConnected(context))
                return null;

            JsonRequest jsonRequest = JsonRequest.create("getSignUser");

            jsonRequest.put("token", result_data[0]);
            JSONObject jsonObj = new JSONObject();

            jsonObj.put("parttimeid", result_data[1]);
            // The date is forwarded as the caller formatted it; nothing here parses or checks it.
            jsonObj.put("date", result_data[2]);
            jsonObj.put("startNum", result_data[3]);
            jsonObj.put("endNum", result_data[4]);

            jsonRequest.put("message", jsonObj);
            LogUtils.v("WLL", "获取签到人员列表请求Json = "
                    + jsonObj.toString());
            String Json = HttpClient.post(context, jsonRequest.toString());
            LogUtils.v("WLL", "获取签到人员列表返回Json ="
                    + Json);
            // An exception in the post or the parse leaves data null, so deliverResult reports it
            // as offline.
            data = new SignRecordResponse(Json).toMap();
        } catch (Exception e) {
            e.printStackTrace();
            String errormsg = e.getMessage();
            if (errormsg == null) {
                errormsg = "请求异常";
            }
            LogUtils.e("WLL", errormsg, null);
        }finally{
                // Runs even on the early offline return, logging the stats value or 响应为:null.
                LogUtils.e("WLL", "服务器状态码返回 ="+(data!=null?data.get("stats"):"响应为:null"));
        }
        return data;
    }

    /**
     * 将结果发送给 Handler，网络不可用时 what 为 1
     */
    protected void deliverResult(HashMap<String, Object> data) {
        int state;
        Message msg;
        if (data == null) {
            state = 1;
            // A new map is built only when fetch returned null; what is then 1 and resultDec holds
            // the offline text.
            data = new HashMap<String, Object>();
            data.put("resultDec", context
                    .getString(R.string.toast_net_is_not_active));
        } else {
            // The parsed map must hold an Integer under stats.
            state = (Integer) data.get("stats");
            // The message value is copied, not moved, so both the message and resultDec keys stay
            // in the map the handler receives.
            data.put("resultDec", data.get("message"));
            if (state == 0) {
                data.put("signList", data.get("signList"));
                data.put("count", data.get("count"));
            }
        }
        msg = handler.obtainMessage();
        msg.what = state;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    @Override
    protected Object doInBackground(Object... result_data) {

        // The cast needs a String array with all five slots, in the order fetch reads them.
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
