/*
 * Submits one feedback text to the server off the UI thread and reports the outcome to a Handler.
 * doInBackground hands the string arguments to requestAddFeedback, which builds an addFeedback
 * JSON request, sends it through HttpClient and turns the reply into a map via BaseResponse. On
 * the UI thread, handleResult turns that map into a Message for the handler.
 */
package com.melvetro.ent.my.task;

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
*  异步任务，用于后台请求添加意见反馈<br>
*/
public class AddFeedbackTask extends AsyncTask<Object,Void,HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	
	public AddFeedbackTask(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Returns null when there is no network, where the request is skipped, or on any exception,
	 * including a params array shorter than three.
	 */
	protected HashMap<String, Object> requestAddFeedback(String... params) {
		HashMap<String, Object> map = null;
		try {
			if(Tools.isNetworkConnected(context)){
				JSONObject reqJson = JsonRequest.create("addFeedback");
				// params[0] is the top-level token; params[1] and params[2] go into the nested
				// message object as copenid and content.
				reqJson.put("token", params[0]);
				
				JSONObject message = new JSONObject();
				message.put("copenid", params[1]);
				message.put("content", params[2]);			
				reqJson.put("message", message);
				
				// token 不写入日志
				LogUtils.v("YXD", "意见反馈请求Json = " + message.toString());
				
				// 请求服务器
				String resutl = HttpClient.request(context, reqJson.toString());
				
				LogUtils.v("YXD", "意见反馈返回Json = " + resutl);
				
				BaseResponse response = new BaseResponse(resutl);
				map = response.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage() ,null);
			return null;
		} finally {
			// Runs on both paths, so a caught exception still logs the null-response line after
			// the error text.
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
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// The stats value must be an Integer; it becomes Message.what, and the server message
			// is copied to resultDec so receivers read one key in both branches.
			tipStatus = (Integer) map.get("stats");
			map.put("resultDec", map.get("message"));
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
		// The cast succeeds only when execute received an actual String[] array; arguments listed
		// one by one arrive as Object[] and throw ClassCastException.
		return requestAddFeedback((String[])params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		handleResult(result);
	}
	
}
