/*
 * Sends the company edit request off the main thread and hands its outcome to a Handler.
 * doInBackground builds an "editCompany" request from eight string params and parses the reply;
 * onPostExecute passes the resulting map, or null, to deliverResult, which posts a message whose
 * what is the status and whose obj holds only "resultDec".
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
 * 公司注册
 */
public class EditCompanyTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

    private Context context;
    private Handler handler;

    public EditCompanyTask(Context context, Handler handler) {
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
            // With no network, or if any step throws, hashMap stays null and deliverResult reports
            // the network-not-active text with what 1.
            if (Tools.isNetworkConnected(context)) {

                JsonRequest jsonRequest = JsonRequest.create("editCompany");
                JSONObject jsonBody = new JSONObject();
                // params must hold at least eight values in this order: company id, industry,
                // address, note, contact name, contact phone, landline, mail; fewer throws
                // ArrayIndexOutOfBoundsException, which the catch below swallows.
                jsonBody.put("companyid",params[0]);// 公司ID
                jsonBody.put("entindustry",params[1]);
                jsonBody.put("entaddress",params[2]);
                jsonBody.put("entnote",params[3]);
                jsonBody.put("linkman",params[4]);
                jsonBody.put("linkmanphone",params[5]);
                jsonBody.put("landphone",params[6]);
                jsonBody.put("mail",params[7]);

                jsonRequest.put("message",jsonBody);
                LogUtils.v("WLL", "获取注册公司信息请求Json =" + jsonRequest.toString());
                String responseJson = HttpClient.post(context, jsonRequest.toString());
                LogUtils.v("WLL", "获取注册公司信息返回Json\u3000=" + responseJson);
                hashMap = new BaseResponse(responseJson).toMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("WLL", "服务器状态码返回 = " + (hashMap == null ? "响应为:null" : hashMap.get("stats")));
        }
        return hashMap;
    }

    /**
     * 传递结果
     */
    protected void deliverResult(HashMap<String, Object> hashMap) {
        Message msg = handler.obtainMessage();
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (hashMap == null) {
            msg.what = 1;
            map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            // The Integer status becomes what, so the receiving handler switches on the server's
            // own code; a server status of 1 takes the same branch as the offline case.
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
