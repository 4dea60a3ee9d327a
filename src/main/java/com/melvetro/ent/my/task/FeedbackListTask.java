/*
 * Fetches the user's feedback history from the server off the UI thread and reports it to a
 * Handler. doInBackground passes a token and an openid to requestFeedbackList, which sends a
 * getFeedbackReply request through HttpClient and parses the reply with AdviceHistoryResponse into
 * a map. handleResult then runs on the UI thread, sets Message.what from the map's stats value and
 * sends the map as Message.obj.
 */
package com.melvetro.ent.my.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.my.response.AdviceHistoryResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
*  异步任务，用于后台请求历史意见反馈列表<br>
*/
public class FeedbackListTask extends AsyncTask<Object,Void,HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	
	public FeedbackListTask(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Needs params[0] as token and params[1] as openid; a missing element throws inside the try
	 * and yields null, the same result as having no network.
	 */
	protected HashMap<String, Object> requestFeedbackList(String... params) {
		HashMap<String, Object> map = null;
		try {
			if(Tools.isNetworkConnected(context)){
				JSONObject reqJson = JsonRequest.create("getFeedbackReply");
				reqJson.put("token", params[0]);
				
				JSONObject message = new JSONObject();
				// This request sends the user id under the key openid.
				message.put("openid", params[1]);
				reqJson.put("message", message);
				
				// token 不写入日志
				LogUtils.v("YXD", "获取历史反馈列表请求Json = " + message.toString());
				
				// 请求服务器
				String resutl = HttpClient.request(context, reqJson.toString());
				
				LogUtils.v("YXD", "获取历史反馈列表返回Json = " + resutl);
				
				// Any failure while parsing the reply also falls into the catch below and produces
				// null.
				AdviceHistoryResponse response = new AdviceHistoryResponse(resutl);
				map = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage() ,null);
			return null;
		} finally {
			LogUtils.e("YXD", "服务器返回状态码 = " + (null == map ? "响应为:null" : map.get("stats")));
		}
		return map;
	}
	
	protected void handleResult(HashMap<String, Object> map) {
		int tipStatus;
		if (null == map) {
			// 网络状况不好
			tipStatus = 1;
			map = new HashMap<String, Object>();
			// With no map, the handler gets what 1 and a map holding only the localized network
			// message under resultDec.
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// A non-null map must carry an Integer under stats; the server text is then copied to
			// resultDec.
			tipStatus = (Integer) map.get("stats");
			map.put("resultDec", map.get("message"));
			
			if(tipStatus == 0){
				map.put("adviceList", map.get("adviceList"));
				map.put("count", map.get("count"));
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = tipStatus;
		msg.obj = map;
		handler.sendMessage(msg);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		// Requires execute to receive a real String[] array, otherwise the cast throws before any
		// request is made.
		return requestFeedbackList((String[])params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		// Runs on the UI thread, so the handler's message is sent from there after the background
		// request ends.
		handleResult(result);
	}
	
}
