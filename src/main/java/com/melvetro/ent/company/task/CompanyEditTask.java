/*
 * Sends edited company fields to the server in the background and reports the result to a handler.
 * The caller supplies parallel key and value lists at construction and only the token at execute.
 * editCompany pairs the lists into the message object of an editCompanyDetail request and parses
 * the reply with BaseResponse. deliverResult turns a null map, from no network or any exception,
 * into code 1 with the network-inactive text.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;


public class CompanyEditTask extends AsyncTask {
	
	private Context context;
	private Handler handler;
	/**
	 * keys and values are parallel lists, so the value at index i is sent under the key at index
	 * i.
	 */
	private ArrayList<String> keys;
	private ArrayList<String> values;

	public CompanyEditTask(Context context, Handler handler, ArrayList<String> keys, ArrayList<String> values) {
		super();
		
		this.context = context;
		this.handler = handler;
		this.keys = keys;
		this.values = values;
	}

	protected HashMap<String, Object> editCompany(String... params) {
		
		JsonRequest jsonRequest = null;
		HashMap<String, Object> responseMap = null;
		
		try {

			if (Tools.isNetworkConnected(context)) {

				jsonRequest = JsonRequest.create("editCompanyDetail");

				jsonRequest.put("token", params[0]);
				
				JSONObject message = new JSONObject();
				// Fields are copied only when keys is non-empty and both lists are the same size;
				// two keys with one value, for example, send an empty message object. A repeated
				// key keeps its last value.
				if (keys.size() > 0 && keys.size() == values.size()) {
					for (int i = 0; i < keys.size(); i++) {

						message.put(keys.get(i), values.get(i));
					}
				}
				
				jsonRequest.put("message", message);

				// The token is left out of the log.
				LogUtils.v("Wll", "修改企业信息请求Json = " + message.toString());
				String response = HttpClient.post(context, jsonRequest.toString());
				LogUtils.v("Wll", "修改企业信息返回Json = " + response);
				responseMap = new BaseResponse(response).toMap();

			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		}finally{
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
			// The server message is copied to resultDec and also kept under message.
			responseMap.put("resultDec", responseMap.get("message"));
		}

		Message message = handler.obtainMessage();
		message.what = nResultCode;
		message.obj = responseMap;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... mParams) {
		return editCompany((String[]) mParams);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap<String, Object>) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
