/*
 * Submits a personal certification request off the UI thread and reports the outcome to a Handler.
 * doInBackground passes the caller's string array to requestGroupAdmit. When the network is up,
 * requestGroupAdmit wraps the token and a message object into an "admitGr" JSON request, sends it
 * and turns the reply into a map. onPostExecute hands that map to deliverResult, which posts a
 * Message whose what is the reply's stats value, or 1 when no map came back.
 */
package com.melvetro.ent.company.task;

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

public class GroupAdmitTask extends AsyncTask {

	private Context context;
	private Handler handler;

	public GroupAdmitTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected Object doInBackground(Object... objects) {
		// The cast only works when execute was given a String[], as CompanyApproveAc does, because
		// varargs then pass that array through unchanged.
		return requestGroupAdmit((String[])objects);
	}

	/**
	 * Expects six strings in order: token, company id, application type, name, ID number and
	 * department. Returns null when offline or when building, sending or parsing throws, and a
	 * shorter array lands in the catch.
	 */
	protected HashMap<String, Object> requestGroupAdmit(String... param) {
		HashMap<String, Object> result = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JSONObject jsonRequest = JsonRequest.create("admitGr");
				jsonRequest.put("token", param[0]);

				JSONObject message = new JSONObject();
				message.put("companyid", param[1]);// 企业id
				message.put("type", param[2]);// 申请类型
				message.put("name", param[3]);// 姓名
				message.put("text", param[4]); // 身份证号
				message.put("group", param[5]); // 部门

				jsonRequest.put("message", message);

				// 请求中含有token，只记录message部分
				LogUtils.v("WLL", "提交个人认证请求Json = " + message.toString());
				String response = HttpClient.send(context, jsonRequest.toString());
				LogUtils.v("WLL", "提交个人认证返回Json = " + response);

				result = new BaseResponse(response).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			LogUtils.e("WLL", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	protected void deliverResult(HashMap<String, Object> result) {
		int what;
		if (result == null) {
			what = 1;
			result = new HashMap<String, Object>();
			result.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			what = (Integer) result.get("stats");
			result.put("resultDec",result.remove("message"));
		}

		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = result;
		handler.sendMessage(message);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap<String, Object>) result);
	}
}
