/*
 * Fetches employees' shifts for a job and date via getSchedulUser in the background, then posts
 * the parsed outcome to a Handler. No network or any exception yields null, which dispatchResult
 * reports as status 1 with the network-inactive text.
 */
package com.melvetro.ent.workschedule.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;
import com.melvetro.ent.workschedule.parser.ScheduleEmpListResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class ScheduleEmpListTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public ScheduleEmpListTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Expects token, parttimeid, date, startNum, endNum in that order; the last two are passed
	 * through as strings.
	 */
	protected HashMap<String, Object> requestSchedule(String... data) {
		
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest.create("getSchedulUser");
				request.put("token", data[0]);
				JSONObject message = new JSONObject();
				message.put("parttimeid", data[1]);
				message.put("date", data[2]);
				message.put("startNum", data[3]);
				message.put("endNum", data[4]);
				request.put("message", message);

				LogUtils.i("wk", "获取排班表员工排班情况列表请求 Json = " + message.toString());

				String response = HttpClient.post(context, request.toString());
				LogUtils.i("wk", "获取排班表员工排班情况列表返回 Json = " + response);

				ScheduleEmpListResponse scheduleEmpListResponse = new ScheduleEmpListResponse(
						response);
				result = scheduleEmpListResponse.toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			String errorMessage;
			if (e.getMessage() == null) {
				errorMessage = "请求异常";
			} else {
				errorMessage = e.getMessage();
			}
			LogUtils.e("wk", errorMessage, null);
		} finally {
			Object statsInfo = result != null ? result.get("stats")
					: "响应为:null";
			LogUtils.e("wk", "服务器返回状态码 = " + statsInfo);
		}
		return result;
	}

	protected void dispatchResult(HashMap<String, Object> result) {

		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		int statusCode;
		if (result == null) {
			statusCode = 1;
			dataMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			statusCode = (Integer) result.get("stats");
			dataMap.put("resultDec", result.get("message"));
			// The list and count are copied only on status 0. A zero count leaves
			// myScheduleEmpList absent in the parse, so the handler gets null for it.
			if (statusCode == 0) {
				dataMap.put("myScheduleEmpList",
						result.get("myScheduleEmpList"));
				dataMap.put("count", result.get("count"));
			}
		}
		Message message = handler.obtainMessage();
		message.what = statusCode;
		message.obj = dataMap;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params must be an actual String[] for this cast to succeed.
		return requestSchedule((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread, so the handler receives the message only after the request has
		// finished.
		dispatchResult((HashMap<String, Object>) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
