/*
 * Registers a company account on a background thread and reports the result to a Handler.
 * doInBackground posts a "register" JSON request built from the account, password, company name,
 * verification code and rCode, with userType fixed to "1", and parses the reply into a map.
 * onPostExecute converts that map into a Message and sends it to the Handler. The Message's what
 * is the server's stats value, or 1 on no network or failure.
 */
package com.melvetro.ent.login.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.login.response.CompanyIdResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 企业注册
 */
public class RegisterTask extends AsyncTask<Object, Void, Object> {

    private Context context;
    private Handler handler;

    public RegisterTask(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
    }

    protected HashMap<String, Object> requestRegister(String... args) {
        HashMap<String, Object> result = null;
        try {
            if (Tools.isNetworkConnected(context)) {
                JSONObject json = JsonRequest.create("register");
                JSONObject message = new JSONObject();
                message.put("account", args[0]);
                message.put("password", args[1]);
                message.put("userType", "1");
                message.put("entName", args[2]);
                message.put("verifyCode", args[3]);
                message.put("rCode", args[4]);
                json.put("message", message);

                String s = HttpClient.post(context, json.toString());
                LogUtils.v("WLL", "企业注册返回Json长度 = " + (s == null ? 0 : s.length()));

                result = new CompanyIdResponse(s).toMap();
                // The submitted credentials are added to the parsed map so deliverResult can hand
                // them back to the caller after a successful registration.
                result.put("account", args[0]);
                result.put("password", args[1]);

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
            result = null;

        } finally {
            LogUtils.e("WLL", "服务器返回状态码 = " + (result != null ? result.get("stats") : "返回为:null"));
        }

        return result;
    }

    protected void deliverResult(HashMap<String, Object> result) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        int what = -1;
        // A null result covers both no connection and any caught exception, and is reported with
        // the network-unavailable text.
        if (result == null) {
            map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
            what = 1;
        } else {
            what = (Integer) result.get("stats");
            map.put("resultDec", result.get("message"));
            // Only stats 0 adds account, pwd and companyid; any other value sends just the
            // resultDec text.
            if (what == 0) { // 注册成功
                map.put("account", result.get("account"));
                map.put("pwd", result.get("password"));
                map.put("companyid", result.get("companyid"));
            }
        }

        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = map;
        handler.sendMessage(msg);
    }

    @Override
    protected Object doInBackground(Object... args) {
        // Pass a String[] of at least five entries in the order account, password, company name,
        // verification code, rCode. A shorter array throws inside requestRegister's try and yields
        // a null result.
        return requestRegister((String[]) args);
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
