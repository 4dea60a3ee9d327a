/*
 * Sends an addResumeCompany request on a background thread and reports the outcome to a Handler.
 * doInBackground calls request, which builds the JSON body, posts it through HttpClient and parses
 * the reply with a plain BaseResponse; onPostExecute passes that map, or null on no network or any
 * exception, to deliverResult, which turns it into a Message.
 */
package com.melvetro.ent.main.task;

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

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 添加人才库
 */
public class AddTalentTask extends AsyncTask<String, Boolean, HashMap<String, Object>> {

    /**
     * Used for the connectivity check, the HTTP call and the no-network string.
     */
    private Context context;
    /**
     * Receives the Message built by deliverResult.
     */
    private Handler handler;

    public AddTalentTask(Context context, Handler paramHandler) {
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
     * Expects params as token, company openid and a comma-separated list of user openids; fewer
     * than three params throws inside the try and ends in null.
     */
    protected HashMap<String, Object> request(String... paramVarArgs) {
        HashMap<String, Object> result = null;

        try {
            if (!Tools.isNetworkConnected(context)) {
                return result;
            }
            JsonRequest json = JsonRequest.create("addResumeCompany");
            //{"message":{"copenid":"","uopenid":""}}
            json.put("token", paramVarArgs[0]);

            JSONObject message = new JSONObject();
            message.put("copenid", paramVarArgs[1]);
            JSONArray arr = new JSONArray();
            // Each comma-separated id becomes one array element, so "u1,u2" is sent as
            // ["u1","u2"].
            String [] uopenids = paramVarArgs[2].split(",");
            for(int i=0;i<uopenids.length;i++){
                arr.put(i, uopenids[i]);
            }
            message.put("uopenid", arr);

            json.put("message", message);

            LogUtils.v("WLL", "获取添加人才库请求Json = " + message.toString());
            LogUtils.v("wll","copenid = "+paramVarArgs[1]);
            LogUtils.v("wll","uopenid = "+paramVarArgs[2]);
            String jsonResponse = HttpClient.request(context, json.toString());
            LogUtils.v("WLL", "获取添加人才库返回Json =" + jsonResponse);

            BaseResponse resp = new BaseResponse(jsonResponse);
            result = resp.toMap();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
        } finally {
            // Runs even on the early no-network return, logging null in that case.
            LogUtils.e("WLL", "服务器状态码返回 = " + (result == null ? "响应为:null" : result.get("stats")));
        }
        return result;
    }

    protected void deliverResult(HashMap<String, Object> result) {
        int stats = 0;
        String resultDec = "" ;
        HashMap<String, Object> data = new HashMap<String, Object>();
        // A null result, whether from no connection or a caught exception, is reported as code 1
        // with the no-network text.
        if(result == null){
            stats = 1;
            resultDec = context.getString(R.string.toast_net_is_not_active);
            data.put("resultDec", resultDec);
        }else{
            // Otherwise the server status becomes msg.what, and the handler gets a new map holding
            // only resultDec, the server message.
            stats = (Integer) result.get("stats");
            data.put("resultDec", result.get("message"));
        }

        //通过message传递对象
        Message msg = handler.obtainMessage();
        msg.what = stats;
        msg.obj = data;
        handler.sendMessage(msg);
    }

}
