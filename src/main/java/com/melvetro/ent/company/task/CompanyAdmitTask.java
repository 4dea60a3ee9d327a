/*
 * Submits a company admission request in the background and reports the outcome to a handler.
 * submitAdmission posts an admitCompany request and parses the reply with BaseResponse.
 * deliverResult sends stats as message.what and the map as message.obj. No network or any
 * exception leaves the map null, which is reported as code 1 with the network-inactive text.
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


public class CompanyAdmitTask extends AsyncTask {
	private Context context;
	private Handler handler;

	

	public CompanyAdmitTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;

	}

	/**
	 * Expects mParams in the order token, companyid, type, text1, text2. Fewer than five throws
	 * inside the try and yields null.
	 */
	protected HashMap<String, Object> submitAdmission(String... mParams) {

		JsonRequest jsonRequest = null;
		HashMap<String, Object> responseMap = null;
		
		try {

			if (Tools.isNetworkConnected(context)) {

				jsonRequest = JsonRequest.create("admitCompany");

				jsonRequest.put("token", mParams[0]);
				JSONObject jsonObecjt = new JSONObject();

				jsonObecjt.put("companyid", mParams[1]);
				jsonObecjt.put("type", mParams[2]);
				jsonObecjt.put("text1", mParams[3]);
				jsonObecjt.put("text2", mParams[4]);		

				jsonRequest.put("message", jsonObecjt);

				// The token is left out of the log.
				LogUtils.v("WLL", "提交企业认证请求Json = " + jsonObecjt.toString());
				String response = HttpClient.post(context, jsonRequest.toString());
				LogUtils.v("WLL", "提交企业认证返回Json = " + response);
				responseMap = new BaseResponse(response).toMap();

			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally{
			// Runs on every path, logging either the stats value or a null marker.
			LogUtils.e("WLL", "服务器返回状态码 = " + (responseMap!= null ? responseMap.get("stats") : "响应为:null"));
		}
		
		return responseMap;
	}

	protected void deliverResult(HashMap<String, Object> responseMap) {
		int nResultCode = 0;

		if (responseMap == null) {
			nResultCode = 1;
			responseMap = new HashMap<String, Object>();
			responseMap.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			nResultCode = (Integer) responseMap.get("stats");
			// remove moves the server message to resultDec, so the handler finds no message key,
			// unlike CompanyEditTask, which copies it.
			responseMap.put("resultDec", responseMap.remove("message"));
		}
		Message message = handler.obtainMessage();
		message.what = nResultCode;
		message.obj = responseMap;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... mParams) {
		return submitAdmission((String[]) mParams);
	}
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap<String, Object>) result);
	}
}
