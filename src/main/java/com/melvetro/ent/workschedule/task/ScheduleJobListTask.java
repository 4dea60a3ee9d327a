/*
 * Fetches a company's jobs for scheduling via getSchedulParttime on a background thread. It posts
 * the parsed status and message to a Handler, plus jobs, count and shift key and value lists on
 * success. Failures from missing network or any exception reach the handler as status 1 with the
 * network-inactive text.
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
import com.melvetro.ent.workschedule.parser.ScheduleJobListResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class ScheduleJobListTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public ScheduleJobListTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Expects token, companyid, startNum, endNum in that order; a shorter array throws inside the
	 * try and gives null.
	 */
	protected HashMap<String, Object> requestJobs(String... data) {
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest
						.create("getSchedulParttime");
				request.put("token", data[0]);
				JSONObject message = new JSONObject();
				message.put("companyid", data[1]);
				message.put("startNum", data[2]);
				message.put("endNum", data[3]);
				request.put("message", message);

				LogUtils.v("wk", "获取排班表工作列表请求 Json = "
						+ message.toString());

				String response = HttpClient.post(context, request.toString());
				LogUtils.v("wk", "获取排班表工作列表返回 Json = " + response);

				ScheduleJobListResponse myPartTimeResponse = new ScheduleJobListResponse(
						response);
				result = myPartTimeResponse.toMap();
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
			// stats must be an Integer in the parsed map or this cast throws.
			statusCode = (Integer) result.get("stats");
			dataMap.put("resultDec", result.get("message"));
			// Only status 0 copies the payload. keyList and valueList stay null when stablesetup
			// was absent, and the job list stays null when the count was zero.
			if (statusCode == 0) {
				dataMap.put("myScheduleJobList",
						result.get("myScheduleJobList"));
				dataMap.put("count", result.get("count"));
				dataMap.put("keyList", result.get("keyList"));
				dataMap.put("valueList", result.get("valueList"));
			}
		}
		Message message = handler.obtainMessage();
		message.what = statusCode;
		message.obj = dataMap;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The varargs array must itself be a String[] or this cast throws.
		return requestJobs((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread after doInBackground and receives its null or map result.
		dispatchResult((HashMap<String, Object>) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
