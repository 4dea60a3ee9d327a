/*
 * Asks the server for a verification code off the main thread. doInBackground sends a
 * "requestVerifyCode" request with a phone number and a type, parses the reply with BaseResponse,
 * and onPostExecute passes the map to deliverResult, which posts only a "resultDec" text with the
 * status as what.
 */
package com.melvetro.ent.login.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.response.BaseResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取验证码
 */
public class RequestVerifyCodeTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    private Context context;
    private Handler handler;

    public RequestVerifyCodeTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 完成耗时操作
     */
    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        HashMap hashMap = null;
        try {
            if (Tools.isNetworkConnected(context)) {

                JSONObject jsonRequest = JsonRequest.create("requestVerifyCode");
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("msisdn",params[0]);// 手机号
                // params[1] is passed as "type" unchanged; the caller must supply both values, or
                // the index throws inside the try and the result stays null.
                jsonBody.put("type",params[1]);
                jsonRequest.put("message",jsonBody);
                LogUtils.v("WLL", "获取验证码请求Json = " + jsonRequest.toString());
                String responseJson = HttpClient.post(context, jsonRequest.toString());
                LogUtils.v("WLL", "获取验证返回Json = " + responseJson);
                hashMap = new BaseResponse(responseJson).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("WLL", "服务器返回状态码 = " + (hashMap == null ? "响应为: null" : hashMap.get("stats")));
        }
        return hashMap;
    }


    /**
     * 传递结果
     */
    protected void deliverResult(HashMap<String, Object> hashMap) {
        Message msg = handler.obtainMessage();
        // A fresh map is sent, so the handler never sees the raw reply fields, only "resultDec".
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Null covers both no network and any exception during the request, and both reach the
        // handler as the network-not-active text with what 1.
        if (hashMap == null) {
            msg.what = 1;
            map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            msg.what = (Integer) hashMap.get("stats");
            map.put("resultDec", hashMap.get("message"));
        }
        msg.obj = map;
        handler.sendMessage(msg);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

}
