/*
 * Logs in off the main thread: doInBackground sends a "login" request with account, password and a
 * fixed user type, parses the reply with LoginResponse, and onPostExecute hands the map to
 * deliverResult, which posts it to the Handler with the status as what.
 */
package com.melvetro.ent.login.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.login.response.LoginResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 登录
 */
public class LoginTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    private Context context;
    private Handler handler;

    public LoginTask(Context context, Handler handler) {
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
                JSONObject jsonRequest = JsonRequest.create("login");
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("account",params[0]);
                jsonBody.put("password",params[1]);// 密码
                // The user type is always sent as "1", whatever the caller passes.
                jsonBody.put("userType","1");// 用户类型
                jsonRequest.put("message",jsonBody);

                // 日志中隐藏密码
                JSONObject logRequest = new JSONObject(jsonRequest.toString());
                // The mask is applied to a copy parsed from the request's text, so the request
                // actually sent below still carries the real password.
                logRequest.getJSONObject("message").put("password", "******");
                LogUtils.v("YXD", "登录请求Json = " + logRequest.toString());
                String responseJson = HttpClient.post(context, jsonRequest.toString());
                LogUtils.v("YXD", "登录返回Json = " + responseJson);
                hashMap = new LoginResponse(responseJson).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("YXD", "服务器返回状态码 = " + (hashMap == null ? "响应为:null" : hashMap.get("stats")));
        }
        return hashMap;
    }



    /**
     * 传递结果
     */
    protected void deliverResult(HashMap<String, Object> hashMap) {
        Message msg = handler.obtainMessage();
        HashMap<String, Object> result = null;
        int resultCode;
        // Null means no network or an exception in doInBackground; the handler then gets what 1
        // and only "resultDec".
        if (hashMap == null) {
            resultCode = 1;
            result = new HashMap<>();
            result.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            resultCode = (Integer) hashMap.get("stats");
            // On a reply the parsed map itself is sent, so besides "resultDec" it still holds
            // "stats" and "message", and on status 0 also "token" and the CompanyInfo under
            // "entInfo".
            result = hashMap;
            result.put("resultDec", hashMap.get("message"));
            if (resultCode == 0){
                result.put("token", result.get("token"));
                result.put("entInfo", result.get("entInfo"));
            }
        }
        msg.what = resultCode;
        msg.obj = result;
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
