/*
 * Sends a password change request off the UI thread and reports the outcome to a Handler.
 * doInBackground returns the parsed response map, or null when offline or on any error.
 * deliverResult then posts a Message whose what is the stats code, or 1 for no response, together
 * with a fresh map that holds only resultDec.
 */
package com.melvetro.ent.set.task;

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
 * 修改登录密码: 参数依次为 token、手机号、旧密码、新密码
 */
public class ModifyPwdTask extends AsyncTask<String, Integer, HashMap<String, Object>> {

	private Context context;
	private Handler handler;

	public ModifyPwdTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		HashMap<String, Object> hashMap = null;
		try {
			// When offline, the request is skipped and the result is null, reported the same as a
			// failed request.
			if (Tools.isNetworkConnected(context)) {
				JsonRequest jsonRequest = JsonRequest.create("modifyPass");
				jsonRequest.put("token", params[0]);
				JSONObject jsonBody = new JSONObject();
				// Fewer than four parameters throws ArrayIndexOutOfBoundsException, which the
				// catch turns into a null result.
				jsonBody.put("phone", params[1]);
				jsonBody.put("oldPass", params[2]);
				jsonBody.put("newPass", params[3]);
				jsonRequest.put("message", jsonBody);
				String responseJson = HttpClient.post(context, jsonRequest.toString());
				LogUtils.v("YXD", "修改密码返回Json = " + responseJson);
				hashMap = new BaseResponse(responseJson).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			hashMap = null;
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			LogUtils.e("YXD", "服务器返回状态码 = " + (hashMap == null ? "响应为:null" : hashMap.get("stats")));
		}
		return hashMap;
	}

	/**
	 * 传递结果
	 */
	protected void deliverResult(HashMap<String, Object> hashMap) {
		// A new map is sent, so only resultDec reaches the handler and the other response fields
		// do not.
		HashMap<String, Object> result = new HashMap<String, Object>();
		int what;
		if (hashMap == null) {
			what = 1;
			result.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// Any non-null response must contain stats, since it is unboxed here without a check.
			what = (Integer) hashMap.get("stats");
			result.put("resultDec", hashMap.get("message"));
		}
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		deliverResult(result);
	}
}
