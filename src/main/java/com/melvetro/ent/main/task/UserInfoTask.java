/*
 * Fetches one job seeker's details for a company account in the background and reports them to a
 * Handler. The caller passes the token, the seeker's uopenid, the company's copenid and caccount.
 * fetch sends getUserInfo and parses the reply with JobhunterInfoResponse. deliverResult, called
 * from onPostExecute on the main thread, renames the parsed message entry to resultDec and
 * forwards the whole parsed map, so every other parsed key reaches the handler unchanged. The what
 * is the stats code, or 1 when fetch returned null.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.JobhunterInfoResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取求职者信息
 */
public class UserInfoTask extends AsyncTask {

    /**
     * Receives at most one Message per run, sent from deliverResult.
     */
    private Handler handler;
    private Context context;

    public UserInfoTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 后台操作
     */
    protected HashMap<String, Object> fetch(String... result_data) {
        HashMap<String, Object> data = null;

        try {
            // Returning here still runs the finally block, which logs 响应为:null.
            if (!Tools.isNetworkConnected(context))
                return null;

            JSONObject jsonRequest = JsonRequest.create("getUserInfo");

            jsonRequest.put("token", result_data[0]);
            JSONObject json = new JSONObject();

            json.put("uopenid", result_data[1]);
            json.put("copenid", result_data[2]);
            json.put("caccount", result_data[3]);

            jsonRequest.put("message", json);
            LogUtils.v("YXD12", "获取求职者信息请求Json = " + json.toString());
            String Json = HttpClient.post(context, jsonRequest.toString());
            LogUtils.v("YXD12", "获取求职者信息返回Json = " + Json);
            // data is assigned only after a successful parse, so an exception in the post or the
            // parse yields null and is reported as offline.
            data = new JobhunterInfoResponse(Json).toMap();
        } catch (Exception e) {
            e.printStackTrace();
            String errormsg = e.getMessage();
            if (errormsg == null) {
                errormsg = "请求异常";
            }
            LogUtils.e("YXD", errormsg, null);
        } finally {
            LogUtils.e("YXD",
                    "服务器返回状态码 = "
                            + (data != null ? data.get("stats") : "响应为:null"));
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
            data = new HashMap<String, Object>();
            state = 1;
            data.put("resultDec",
                    context.getString(R.string.toast_net_is_not_active));
        } else {
            // The parsed map must hold an Integer under stats.
            state = (Integer) data.get("stats");
            // remove returns the message value and drops its key, so the handler sees it only as
            // resultDec; a missing message gives a null resultDec.
            data.put("resultDec", data.remove("message"));
        }
        msg = handler.obtainMessage();
        msg.what = state;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    @Override
    protected Object doInBackground(Object... result_data) {

        // The cast needs a String array with the four slots in the order fetch reads them.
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
