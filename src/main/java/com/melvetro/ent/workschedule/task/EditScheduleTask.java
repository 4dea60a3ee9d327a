/*
 * Sends one editSchedulUser request off the main thread and reports the outcome to a Handler.
 * doInBackground builds and posts the request and parses the reply into a map; it yields null when
 * there is no network or any exception occurs. onPostExecute turns that map into a Message whose
 * what is the status code.
 */
package com.melvetro.ent.workschedule.task;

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

public class EditScheduleTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public EditScheduleTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Expects data in the order token, parttimeid, uopenid, workdate, setupid; fewer than five
	 * entries throw inside the try and end as null.
	 */
	protected HashMap<String, Object> requestEdit(String... data) {
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest request = JsonRequest
						.create("editSchedulUser");
				request.put("token", data[0]);
				JSONObject message = new JSONObject();
				message.put("parttimeid", data[1]);
				message.put("uopenid", data[2]);
				message.put("workdate", data[3]);
				message.put("setupid", data[4]);
				request.put("message", message);

				LogUtils.i("wk", "修改排班表请求 Json = " + message.toString());

				String response = HttpClient.post(context, request.toString());
				LogUtils.i("wk", "修改排班表返回 Json = " + response);

				BaseResponse baseResponse = new BaseResponse(response);
				result = baseResponse.toMap();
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
			// Runs on every path and logs either the stats value or a placeholder when the result
			// is null.
			Object statsInfo = result != null ? result.get("stats")
					: "响应为:null";
			LogUtils.e("wk", "服务器返回状态码 = " + statsInfo);
		}
		return result;
	}

	protected void dispatchResult(HashMap<String, Object> result) {

		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		int statusCode;
		// A null result, from no network or a caught exception, becomes status 1 with the
		// network-inactive string. Otherwise stats must be an Integer or the cast throws.
		if (result == null) {
			statusCode = 1;
			dataMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			statusCode = (Integer) result.get("stats");
			dataMap.put("resultDec", result.get("message"));
		}
		Message message = handler.obtainMessage();
		message.what = statusCode;
		message.obj = dataMap;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The varargs array itself must be a String[], as in execute(new String[]{...}); an
		// Object[] fails this cast.
		return requestEdit((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		dispatchResult((HashMap<String, Object>) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
