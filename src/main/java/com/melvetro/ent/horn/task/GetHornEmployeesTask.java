/*
 * Fetches one page of gather users for a part-time job off the main thread and reports the result
 * to a Handler. doInBackground posts a getGatherHornUser request and parses the reply with
 * HornEmployeeParser. onPostExecute then turns the map into a Message on the main thread. Callers
 * pass four strings in order: token, part-time id, start position and end position.
 */
package com.melvetro.ent.horn.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.horn.parser.HornEmployeeParser;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class GetHornEmployeesTask extends AsyncTask<String, Void, HashMap<String, Object>> {

	private Context context;
	private Handler handler;

	public GetHornEmployeesTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... param) {
		return fetchHornEmployees(param);
	}

	protected HashMap<String, Object> fetchHornEmployees(String... param) {
		HashMap<String, Object> response = null;
		try {
			// With no network the method returns null. sendResultMessage reports that as what 1
			// with the network-inactive text.
			if (!Tools.isNetworkConnected(context)) {
				return response;
			}
			JsonRequest request = JsonRequest.create("getGatherHornUser");
			request.put("token", param[0]);// token
			JSONObject object = new JSONObject();
			object.put("parttimeid", param[1]);// 兼职ID
			object.put("startNum", param[2]);// 当前列表初始位置
			object.put("endNum", param[3]);// 当前列表结束位置
			request.put("message", object);
			// the token is left out of the log
			LogUtils.i("wk", "获取集结号角用户列表请求 Json = " + object.toString());
			String jsonValue = HttpClient.post(context, request.toString());
			LogUtils.i("wk", "获取集结号角用户列表返回 Json = " + jsonValue);
			HornEmployeeParser parser = new HornEmployeeParser(jsonValue);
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
	 * m.what carries the status: 1 when no map came back, otherwise the server's "stats" value.
	 * The list and count go into m.obj only when that value is 0.
	 */
	protected void sendResultMessage(HashMap<String, Object> response) {
		HashMap<String, Object> msg = new HashMap<String, Object>();
		int stats = 0x0;
		if (response == null) {
			stats = 0x1;
			msg.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// The cast expects BaseResponse to have stored "stats" as an Integer.
			stats = (Integer) response.get("stats");
			msg.put("resultDec", response.get("message"));
			if (stats == 0) {
				msg.put("myHornEmpList", response.get("myHornEmpList"));
				msg.put("count", response.get("count"));
			}
		}

		Message m = handler.obtainMessage();
		m.what = stats;
		m.obj = msg;
		handler.sendMessage(m);
	}

}
