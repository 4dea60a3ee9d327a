/*
 * Fetches salary confirmation detail for one job in the background and reports to a Handler.
 * request sends getMySalaryDetail through HttpClient and parses the reply with SalaryDetailParser;
 * onPostExecute hands the resulting map, or null on no network or any exception, to deliverResult,
 * which sends it as one Message.
 */
package com.melvetro.ent.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.main.parser.SalaryDetailParser;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class SalaryDetailTask extends AsyncTask<String,Boolean,HashMap<String, Object>>{

    /**
     * Needed for the connectivity check, the HTTP call and the fallback string.
     */
    private Context context;
    private Handler handler;

    public SalaryDetailTask(Context context, Handler paramHandler) {
        this.context = context;
        this.handler = paramHandler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<String, Object> doInBackground(String... params) {
        return request(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    /**
     * Expects params as token, openid, parttimeid and st, in that order; missing entries throw
     * inside the try and make the result null.
     */
    protected HashMap<String, Object> request(String... paramVarArgs) {
        HashMap<String, Object> result = null;
        try {
            // With no connection the method returns null before any request is built; the finally
            // block still logs.
            if (!Tools.isNetworkConnected(context)) {
                return result;
            }

            JsonRequest json = JsonRequest.create("getMySalaryDetail");

            json.put("token", paramVarArgs[0]);
            JSONObject message = new JSONObject();
            message.put("openid",paramVarArgs[1]);
            message.put("parttimeid",paramVarArgs[2]);
            message.put("st",paramVarArgs[3]);

            json.put("message",message);

            LogUtils.v("WLL", "获取工资确认详情请求Json = " + message.toString());

            String jsonResponse = HttpClient.request(context, json.toString());
            LogUtils.v("WLL", "获取工资确认详情返回Json = " + jsonResponse);

            SalaryDetailParser resp = new SalaryDetailParser(jsonResponse);
            result = resp.toMap();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("WLL", "服务器状态码返回 = " + (result == null ? "响应为: null" : result.get("stats")));
        }
        return result;
    }

    protected void deliverResult(HashMap<String, Object> result) {
        int stats = 0;
        String resultDec = "" ;
        // Null becomes code 1 with a new map whose only entry is the no-network text in resultDec.
        if(result == null){
            stats = 1;
            resultDec = context.getString(R.string.toast_net_is_not_active);
            result = new HashMap<String, Object>();
            result.put("resultDec", resultDec);
        }else{
            // On a reply, the parsed map itself is forwarded with its message entry moved to
            // resultDec, so the handler sees every other parsed key unchanged.
            stats = (Integer) result.get("stats");
            result.put("resultDec", result.remove("message"));
        }

        //通过message传递对象
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = result;
        handler.sendMessage(msg);
    }

}
