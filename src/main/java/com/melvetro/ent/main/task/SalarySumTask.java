/*
 * Fetches the salary total for one part-time job in the background and passes it to a Handler. The
 * arguments are the token followed by the parttimeid. fetch sends a getMySalarySum request and
 * parses the reply with ConfirmCountResponse. deliverResult, called from onPostExecute on the main
 * thread, copies the needed entries into a new map. The Message what is the server stats code, or
 * 1 when fetch returned null because the device was offline or the request or parse threw.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.ConfirmCountResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取总工资
 */
public class SalarySumTask extends AsyncTask {

    /**
     * Gets at most one Message per run, sent from deliverResult.
     */
    private Handler handler;
    /**
     * Used for the network check, the HTTP post and the offline message string.
     */
    private Context context;

    public SalarySumTask(Context context, Handler handler) {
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

            JsonRequest jsonRequest = JsonRequest
                    .create("getMySalarySum");

            jsonRequest.put("token", result_data[0]);
            JSONObject jsonObj = new JSONObject();

            jsonObj.put("parttimeid", result_data[1]);

            jsonRequest.put("message", jsonObj);
            LogUtils.v("WLL", "获取总工资请求Json =" + jsonObj.toString());
            String json = HttpClient.post(context, jsonRequest.toString());
            LogUtils.v("WLL", "获取总工资返回Json = " + json);
            // data is assigned last, so any exception above leaves it null.
            data = new ConfirmCountResponse(json).toMap();
        } catch (Exception e) {
            e.printStackTrace();
            String errormsg = e.getMessage();
            if (errormsg == null) {
                errormsg = "请求异常";
            }
            LogUtils.e("WLL", errormsg, null);
        } finally {

            // Runs on every path, including the early offline return, and logs either the stats
            // value or 响应为:null.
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
        int state;
        Message msg;
        HashMap<String, Object> newData = null;
        if (data == null) {
            state = 1;
            newData = new HashMap<String, Object>();
            newData.put("resultDec",
                    context.getString(R.string.toast_net_is_not_active));
        } else {
            // The parsed map must hold an Integer under stats for this unboxing cast.
            state = (Integer) data.get("stats");
            newData = new HashMap<String, Object>();
            newData.put("resultDec", data.get("message"));
            // sum, isConfirm and noConfirm are added only on success; for other codes the handler
            // sees just resultDec.
            if (state == 0) {
                newData.put("sum", data.get("sum"));
                newData.put("isConfirm", data.get("isConfirm"));
                newData.put("noConfirm", data.get("noConfirm"));
            }
        }
        msg = handler.obtainMessage();
        msg.what = state;
        msg.obj = newData;
        handler.sendMessage(msg);
    }

    @Override
    protected Object doInBackground(Object... result_data) {

        // The cast needs a String array with the token at index 0 and the parttimeid at index 1.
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
