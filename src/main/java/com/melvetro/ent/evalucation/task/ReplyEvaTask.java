/*
 * Posts a reply to a user's evaluation on a background thread and passes the outcome to a Handler
 * on the UI thread. doInBackground hands the four string parameters to requestReply. requestReply
 * builds a "parttimeCommentReply" JSON request, posts it through HttpClient and converts the
 * BaseResponse into a map. onPostExecute passes that map to showResult, which sends a Message
 * whose what is the response's "stats" value and whose obj holds a "resultDec" text. A null map,
 * from no network or a thrown exception, becomes what = 1 with the network-not-active text.
 */
package com.melvetro.ent.evalucation.task;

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
 * 回复用户评价的异步后台任务
 */
public class ReplyEvaTask extends AsyncTask {

    /** 上下文对象 */
    private Context context;
    /** UI线程控制主机 */
    private Handler handler;

    public ReplyEvaTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The varargs array is cast to String[], so callers must execute with a String array
        // holding token, uopenid, parttimeid and note in that order.
        return requestReply((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((HashMap<String, Object>) result);
    }

    /**
     * <pre>
     * 回复用户评价的Json数据返回如下：
     *  _________________________________________________
     * |
     * |  {
     * |      "stats": 状态,
     * |      "message": "失败或错误的说明"
     * | }
     * |________________________________________________
     * </pre>
     *
     * @param params 请求接口时所需要的参数：<br />
     *               params[0] = token <br />
     *               params[1] = uopenid<br />
     *               params[2] = parttimeid<br />
     *               params[3] = note<br />
     */
    protected HashMap<String, Object> requestReply(String... params) {

        // Stays null when the network check fails or any step throws; showResult turns null into
        // code 1.
        HashMap<String, Object> resultMap = null;

        try {
            if (Tools.isNetworkConnected(context)) {
                // 构建请求JSONObject，并且请求服务器
                JsonRequest request = JsonRequest.create("parttimeCommentReply");
                request.put("token", params[0]);

                // The token sits at the top level of the request, while the other three values are
                // nested under "message".
                JSONObject message = new JSONObject();
                message.put("uopenid", params[1]);
                message.put("parttimeid", params[2]);
                message.put("note", params[3]);
                request.put("message", message);

                LogUtils.i("wk", "回复用户评价请求Json = " + message.toString());

                String result = HttpClient.post(context, request.toString());

                LogUtils.i("wk", "回复用户评价返回Json = " + result);

                // 解析服务器返回的JSON字符串
                BaseResponse response = new BaseResponse(result);
                resultMap = response.toMap();
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage(), null);

        } finally {
            // Runs on every path and logs either the stats value or that the map is null.
            LogUtils.e("wk", "服务器返回状态码 = " + (null == resultMap ? "响应为:null" : resultMap.get("stats")));
        }

        return resultMap;
    }

    /**
     * <pre>
     * 显示回复用户评价的请求结果
     * resultMap {
     *      resultDec : 成功/失败的文字描述
     * }
     * </pre>
     *
     * @param resultMap 封装好的请求状态码集合
     */
    protected void showResult(HashMap<String, Object> resultMap) {

        // 根据状态码设置界面控件
        HashMap<String, Object> map = new HashMap<String, Object>();

        int what;

        if (null == resultMap) {
            what = 1;
            map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
        } else {
            // The unboxing cast expects "stats" to hold an Integer; the handlers in this package
            // act on 0 and 1.
            what = (Integer) resultMap.get("stats");
            map.put("resultDec", resultMap.get("message"));
        }

        // The Message comes from the handler's pool and is delivered on the handler's own thread.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = map;
        handler.sendMessage(msg);
    }
}
