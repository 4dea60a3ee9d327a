/*
 * Sends a radarnotice request off the UI thread and reports the outcome to a Handler. The task is
 * executed with three strings in order: token, content, phone. doInBackground hands them to
 * sendRadarNotice, which nests content and phone under message beside the top-level token, posts
 * the JSON through HttpClient and turns the reply into a map via BaseResponse. onPostExecute
 * passes that map to showResult, which packs it into a Message for the handler.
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

public class RadarNoticeTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public RadarNoticeTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * 发送雷达通知
	 * radarnotice
	 */
	
	protected HashMap<String, Object> sendRadarNotice(String ... parameter) {
		// Stays null when offline or when any step throws, and null is the case showResult reports
		// as a network problem.
		HashMap<String, Object> resultMap = null;
		String responseJson = null;
		try {
			// When offline nothing is sent and nothing is thrown; the method simply returns null.
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("radarnotice");
				// Indexes 0 to 2 must exist; with fewer arguments the resulting
				// ArrayIndexOutOfBoundsException is caught below and the result is null.
				request.put("token", parameter[0]);
				JSONObject messageObj = new JSONObject();
				messageObj.put("content", parameter[1]);
				messageObj.put("phone", parameter[2]);
				request.put("message", messageObj);
				// the token is left out of the log
				LogUtils.i("wk", "发送雷达通知请求 Json = " + messageObj.toString());
				responseJson = HttpClient.send(context, request.toString());
				LogUtils.i("wk", "发送雷达通知返回 Json = " + responseJson);
				resultMap = new BaseResponse(responseJson).toMap();
			} 
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			// Runs on success and failure alike, so every call logs either the stats value or the
			// null marker.
			LogUtils.e("wk", "服务器返回状态码 = " + (resultMap != null ? resultMap.get("stats") : "响应为:null"));
		}

		return resultMap;
	}

	protected void showResult(HashMap<String, Object> resultMap) {
		HashMap<String, Object> bundle = new HashMap<String, Object>();
		int state;
		// A null map is sent with what = 1 and the localized not-connected text as resultDec.
		if (resultMap == null) {
			state = 1;
			bundle.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// Relies on BaseResponse having stored an Integer under stats; for example stats 0
			// with message "ok" gives what = 0 and resultDec "ok".
			state = (Integer) resultMap.get("stats");
			bundle.put("resultDec", resultMap.get("message"));
		}
		// The message comes from this handler's pool and is delivered on the handler's own thread,
		// so the receiver reads the status from what and the HashMap from obj.
		Message msg = handler.obtainMessage();
		msg.what = state;
		msg.obj = bundle;
		handler.sendMessage(msg);
	}

	@Override
	protected Object doInBackground(Object... parameter) {
		return sendRadarNotice((String[]) parameter);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread after doInBackground finishes, so the handler is notified once per
		// execution.
		showResult((HashMap<String, Object>) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
