/*
 * Fetches merchant statistics off the main thread and posts the parsed reply to a Handler.
 * doInBackground sends a "getEntStatistics" request carrying the token at top level with an empty
 * message body and parses the reply as a CodeResponse; deliverResult then turns that map, or its
 * absence, into a message.
 */
package com.melvetro.ent.login.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.login.response.CodeResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 商家统计数据
 */
public class EntStatisticsTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    private Context context;
    private Handler handler;

    public EntStatisticsTask(Context context, Handler handler) {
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

                JsonRequest jsonRequest = JsonRequest.create("getEntStatistics");
                // params[0] is the token; it goes beside "message", not inside it.
                jsonRequest.put("token",params[0]);
                JSONObject jsonBody = new JSONObject();
                jsonRequest.put("message",jsonBody);
                LogUtils.v("YXD12", "获取推荐码请求Json = " + jsonRequest.toString());
                // Unlike the other tasks this uses postWithTimeouts, passing 10000 for both
                // timeout arguments.
                String responseJson = HttpClient.postWithTimeouts(context, jsonRequest.toString(), 10000, 10000);
                LogUtils.v("YXD12", "获取推荐码返回Json = " + responseJson);
                // Parsed as CodeResponse; a reply without "code" gives an empty code.
                hashMap = new CodeResponse(responseJson).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD5", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("YXD5", "服务器返回状态码 = " + (hashMap == null ? "响应为:null" : hashMap.get("stats")));
        }
        return hashMap;
    }

    /**
     * 传递结果
     */
    protected void deliverResult(HashMap<String, Object> hashMap) {
        Message msg = handler.obtainMessage();
        // A null map means no network or a failed request; a new map holding the
        // network-not-active text is sent with what 1.
        if (hashMap == null) {
            msg.what = 1;
            hashMap = new HashMap<String, Object>();
            hashMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            msg.what = (Integer) hashMap.get("stats");
            // The parsed map itself is reused: "message" is moved to "resultDec", so the handler
            // still sees "stats" and "code" but no "message".
            hashMap.put("resultDec", hashMap.remove("message"));
        }
        msg.obj = hashMap;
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
