/*
 * Sends a password reset for a phone number on a background thread and reports the outcome to a
 * Handler. doInBackground posts a "retrievePass" JSON request with the phone and new password and
 * converts the reply into a map. onPostExecute turns that map into a Message and sends it to the
 * Handler. The Message's what is the server's stats value, or 1 when there was no network or the
 * request failed, and its obj holds a "resultDec" text.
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
 * 修改密码请求
 */
public class ModifyPasswordTask extends AsyncTask<Object, Void, Object> {

    private Context context;
    private Handler handler;

    public ModifyPasswordTask(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
    }

    protected HashMap<String, Object> requestModify(String... args) {
        HashMap<String, Object> result = null;
        try {
            if (Tools.isNetworkConnected(context)) {
                // 请求服务器重置登陆密码
                JSONObject json = JsonRequest.create("retrievePass");
                JSONObject message = new JSONObject();
                message.put("phone", args[0]);
                message.put("pass", args[1]);
                json.put("message", message);

                String s = HttpClient.post(context, json.toString());
                LogUtils.v("YXD5", "重置密码返回Json = " + s);

                result = new BaseResponse(s).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
            result = null;

        } finally {
            LogUtils.e("YXD", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
        }

        return result;
    }

    protected void deliverResult(HashMap<String, Object> result) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        int what = -1;
        // A null result covers both no connection and any caught exception, and is reported with
        // the network-unavailable text.
        if (result == null) {
            what = 1;
            map.put("resultDec", context.getString(R.string.toast_net_is_not_active));

        } else {
            // stats must be an Integer in the response map, otherwise this unboxing cast throws on
            // the UI thread.
            what = (Integer) result.get("stats");
            map.put("resultDec", result.get("message"));
        }

        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = map;
        handler.sendMessage(msg);
    }

    @Override
    protected Object doInBackground(Object... args) {
        // execute must be given a String[] of phone then password; arguments passed separately
        // arrive as an Object[] and this cast throws.
        return requestModify((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((HashMap<String, Object>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
