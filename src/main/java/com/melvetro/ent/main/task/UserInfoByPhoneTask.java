/*
 * Looks up a job seeker by account in the background and reports to a Handler. request posts
 * getUserInfoByphone through HttpClient and parses the reply with JobhunterInfoResponse, so a zero
 * status also yields jobhunter and jobExpList entries; deliverResult forwards that map, or a
 * no-network substitute when the result is null, as one Message.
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
 * @Description: 通过账号获取求职者信息
 */
public class UserInfoByPhoneTask extends AsyncTask<String, Boolean, HashMap<String, Object>> {

    private Context context;
    private Handler handler;

    public UserInfoByPhoneTask(Context context, Handler paramHandler) {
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
     * Expects params as token, job-seeker account, company openid and company account; a short
     * array throws inside the try and yields null.
     */
    protected HashMap<String, Object> request(String... paramVarArgs) {

        HashMap<String, Object> mapResult = null;
        try {
            if (!Tools.isNetworkConnected(context)) {
                return mapResult;
            }

            JSONObject json = JsonRequest.create("getUserInfoByphone");
            json.put("token", paramVarArgs[0]);
            JSONObject message = new JSONObject();
            message.put("uaccount", paramVarArgs[1]);
            message.put("copenid", paramVarArgs[2]);
            message.put("caccount", paramVarArgs[3]);
            json.put("message", message);

            LogUtils.v("YXD12", "通过账号获取求职者信息请求Json = " + message.toString());

            String jsonResponse = HttpClient.request(context, json.toString());
            LogUtils.v("YXD12", "通过账号获取求职者信息返回Json = " + jsonResponse);
            // Any JSONException from parsing, including a missing userInfo on status 0, is caught
            // below and turns the result into null.
            mapResult =  new JobhunterInfoResponse(jsonResponse).toMap();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            LogUtils.e("YXD", "服务器返回状态码 = " + (mapResult == null ? "响应为:null" : mapResult.get("stats")));
        }
        return mapResult;
    }

    protected void deliverResult(HashMap<String, Object> result) {
        int stats = 0;
        String resultDec = "" ;
        // Null, from no network or a caught exception, is sent as code 1 with only the no-network
        // text.
        if(result == null){
            stats = 1;
            resultDec = context.getString(R.string.toast_net_is_not_active);
            result = new HashMap<String, Object>();
            result.put("resultDec", resultDec);
        }else{
            stats = (Integer) result.get("stats");
            // The message entry is renamed to resultDec so handlers read the same key on both
            // paths.
            result.put("resultDec", result.remove("message"));
        }

        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = result;
        handler.sendMessage(msg);
    }

}
