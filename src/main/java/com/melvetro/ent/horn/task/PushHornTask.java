/*
 * Sends a gather message to one user for a part-time job and reports the outcome to a Handler.
 * doInBackground posts a pushhornUser request and parses the reply with BaseResponse.
 * onPostExecute turns the result into a Message. Callers pass six strings in order: token,
 * part-time id, content, type, user id and phone.
 */
package com.melvetro.ent.horn.task;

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

public class PushHornTask extends AsyncTask<String, Void, HashMap<String, Object>> {

	private Context context;
	private Handler handler;

	public PushHornTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... param) {
		return pushHorn(param);
	}

	protected HashMap<String, Object> pushHorn(String... param) {
		HashMap<String, Object> response = null;
		try {
			// No connection means a null result, which sendResultMessage maps to what 1 with the
			// network-inactive text.
			if (!Tools.isNetworkConnected(context)) {
				return response;
			}
			JsonRequest request = JsonRequest.create("pushhornUser");
			request.put("token", param[0]);// token
			JSONObject object = new JSONObject();
			object.put("parttimeid", param[1]);
			object.put("content", param[2]);
			object.put("type", param[3]);
			object.put("userid", param[4]);
			object.put("phone", param[5]);
			request.put("message", object);
			// the token is left out of the log
			LogUtils.i("wk", "发送集结号角请求 Json = " + object.toString());
			String jsonValue = HttpClient.post(context, request.toString());
			LogUtils.i("wk", "发送集结号角返回 Json = " + jsonValue);
			// A plain BaseResponse is used because this reply carries no list to read.
			BaseResponse parser = new BaseResponse(jsonValue);
			response = parser.toMap();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			LogUtils.e("wk", "服务器返回状态码 = " + (response != null ? response.get("stats") : "响应为:null"));
		}
		return response;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> response) {
		sendResultMessage(response);
	}

	/**
	 * Unlike the fetch tasks, only the status and "resultDec" go to the handler. what is 1 for a
	 * null map, otherwise the server "stats" value.
	 */
	protected void sendResultMessage(HashMap<String, Object> response) {
		HashMap<String, Object> msg = new HashMap<String, Object>();
		int stats = 0x0;
		if (response == null) {
			stats = 0x1;
			msg.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			stats = (Integer) response.get("stats");
			msg.put("resultDec", response.get("message"));
		}

		Message m = handler.obtainMessage();
		m.what = stats;
		m.obj = msg;
		handler.sendMessage(m);
	}

}
