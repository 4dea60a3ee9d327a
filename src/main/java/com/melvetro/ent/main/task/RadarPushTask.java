/*
 * Sends a radarpush request in the background and reports the outcome to a Handler. The task
 * expects four strings in order: token, user openid, part-time id and account. doInBackground
 * passes them to sendRadarPush, which places the token at the top level and the other three under
 * message, posts the JSON through HttpClient and converts the reply with BaseResponse.
 * onPostExecute forwards the resulting map, or null, to showResult, which turns it into a Message
 * whose what is the status code and whose obj carries a resultDec text.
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

import org.json.JSONObject;

public class RadarPushTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public RadarPushTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	/**
	* 雷达页推送
	* radarpush
	*/
	protected HashMap<String, Object> sendRadarPush(String ... parameter) {
		// Null unless the request completes and the reply is parsed; both the offline path and any
		// caught exception leave it null.
		HashMap<String, Object> resultMap = null;
		String responseJson = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("radarpush");
				// Arguments 0 to 3 are read by position, so callers must keep this order and
				// supply all four, otherwise the caught index exception yields a null result.
				request.put("token", parameter[0]);
				JSONObject messageObj = new JSONObject();
				messageObj.put("uopenid", parameter[1]);
				messageObj.put("parttimeid", parameter[2]);
				messageObj.put("account", parameter[3]);
				request.put("message", messageObj);
				// the token is left out of the log
				LogUtils.i("wk", "发布兼职跳转雷达页推送请求 Json = " + messageObj.toString());
				responseJson = HttpClient.send(context, request.toString());
				LogUtils.i("wk", "发布兼职跳转雷达页推送返回 Json = " + responseJson);
				resultMap = new BaseResponse(responseJson).toMap();
			} 
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Executes whether or not an exception occurred, logging the stats value or the null
			// marker each time.
			LogUtils.e("wk", "服务器返回状态码 = " + (resultMap != null ? resultMap.get("stats") : "响应为:null"));
		}

		return resultMap;
	}

	protected void showResult(HashMap<String, Object> resultMap) {
		HashMap<String, Object> bundle = new HashMap<String, Object>();
		int state;
		// No result at all is reported with what = 1 and the not-connected string, whatever
		// actually caused the null.
		if (resultMap == null) {
			state = 1;
			bundle.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// Casts the stats entry to Integer and unboxes it; for example stats 2 with message
			// "x" becomes what = 2 and resultDec "x".
			state = (Integer) resultMap.get("stats");
			bundle.put("resultDec", resultMap.get("message"));
		}
		// obtainMessage reuses a pooled Message already targeted at this handler, so sendMessage
		// delivers it on that handler's thread.
		Message msg = handler.obtainMessage();
		msg.what = state;
		msg.obj = bundle;
		handler.sendMessage(msg);
	}

	@Override
	protected Object doInBackground(Object... parameter) {
		return sendRadarPush((String[]) parameter);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Invoked on the UI thread once the background work returns, so exactly one message is
		// sent per execution.
		showResult((HashMap<String, Object>) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
