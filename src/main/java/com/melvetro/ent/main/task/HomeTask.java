/*
 * Fetches the home screen's unread counts for one company in the background and hands them to a
 * Handler. execute must receive a String array holding the token, then the company id.
 * doInBackground passes that array to fetch, which posts a getHome request and parses the reply
 * into a map. onPostExecute then runs on the main thread and gives the map to deliverResult.
 * deliverResult builds a new map and sends it as a Message whose what is the server's stats code,
 * or 1 when the map is null.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.ResumeStatusResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 首页读取未读信息接口
 */
public class HomeTask extends AsyncTask {

    /**
     * Receives at most one Message per run, sent from deliverResult.
     */
    private Handler handler;
    /**
     * Used for the network check, the HTTP post and the offline message string.
     */
    private Context context;

    public HomeTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 后台操作
     */
    protected HashMap<String, Object> fetch(String... result_data) {
        HashMap<String, Object> data = null;

        try {
            // Returning here still runs the finally block, so the log shows 响应为:null for an
            // offline device.
            if (!Tools.isNetworkConnected(context)) {
                return null;
            }
            JsonRequest jsonRequest = JsonRequest.create("getHome");
            jsonRequest.put("token", result_data[0]);

            JSONObject json = new JSONObject();
            json.put("companyid", result_data[1]);

            jsonRequest.put("message", json);
            LogUtils.i("wk", "获取首页未读信息Json = " + json.toString());
            String Json = HttpClient.post(context, jsonRequest.toString());
            LogUtils.i("wk", "获取首页未读信息Json = " + Json);
            // data is assigned only after parsing succeeds, so an exception anywhere above leaves
            // it null and deliverResult reports it like an offline device.
            data = new ResumeStatusResponse(Json).toMap();
        } catch (Exception e) {
            e.printStackTrace();
            String errormsg = e.getMessage();
            if (null == errormsg) {
                errormsg = "请求异常";
            }
            LogUtils.e("wk", errormsg, null);
        } finally {
            LogUtils.e("wk",
                    "服务器返回状态码 = "
                            + (data != null ? data.get("stats") : "响应为:null"));
        }
        return data;

    }

    /**
     * 将结果发送给 Handler，网络不可用时 what 为 1
     */
    protected void deliverResult(HashMap<String, Object> data) {
        int stats;
        Message msg;
        HashMap<String, Object> newData = null;
        if (null != data) {
            // The parsed map must hold an Integer under stats. resultDec always carries the server
            // message, and comment, resumeCompany and apply are copied only when stats is 0.
            stats = (Integer) data.get("stats");
            newData = new HashMap<String, Object>();
            newData.put("resultDec", data.get("message"));
            if (stats == 0) {
                newData.put("comment", data.get("comment"));
                newData.put("resumeCompany", data.get("resumeCompany"));
                newData.put("apply", data.get("apply"));
            }
        } else {
            // A server stats of 1 reaches the handler with the same what as this offline case;
            // only the resultDec text differs.
            stats = 1;
            newData = new HashMap<String, Object>();
            newData.put("resultDec",
                    context.getString(R.string.toast_net_is_not_active));
        }
        msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = newData;
        handler.sendMessage(msg);
    }

    @Override
    protected Object doInBackground(Object... result_data) {

        // The cast needs the arguments to arrive as a String array; the indexes used in fetch fix
        // what each slot means.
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
