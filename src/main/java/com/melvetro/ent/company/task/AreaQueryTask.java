/*
 * Runs an area lookup as an AsyncTask. doInBackground posts a getArea request built from token,
 * type, province and city and parses the reply with AddressListRequest. onPostExecute then turns
 * the result map into a Message for the handler. A null map, from no network or from any
 * exception, becomes result code 1 with the network-inactive text; otherwise what is the server's
 * stats value.
 */
package com.melvetro.ent.company.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.company.response.AddressListRequest;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;


public class AreaQueryTask extends AsyncTask {
	
	private Context context;
	private Handler handler;

	public AreaQueryTask(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Expects params in the order token, type, province, city. Only the token sits at the top
	 * level, and the rest go inside the message object.
	 */
	protected HashMap<String, Object> queryArea(String... params) {
		
		JsonRequest jsonRequest = null;
		HashMap<String, Object> responseMap = null;
		
		// With no network no request is made and null is returned, which deliverResult reports as
		// code 1.
		if (Tools.isNetworkConnected(context)) {

			try {
				jsonRequest = JsonRequest.create("getArea");

				jsonRequest.put("token", params[0]);
				
				JSONObject area = new JSONObject();
				area.put("type", params[1]);
				area.put("province", params[2]);
				area.put("city", params[3]);
				
				jsonRequest.put("message", area);

				// The token is left out of the log.
				LogUtils.v("Wll", "获取地址请求Json = " + area.toString());
				String response = HttpClient.post(context, jsonRequest.toString());
				LogUtils.v("Wll", "获取地址返回Json = " + response);
				responseMap = new AddressListRequest(response).toMap();

			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
			}finally{
				LogUtils.e("WLL", "服务器状态码返回 =" + (responseMap!= null ? responseMap.get("stats") : "响应为:null"));
			}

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
			// stats is unboxed to an int and sent as message.what. The server message is copied to
			// resultDec and also stays under message.
			nResultCode = (Integer) responseMap.get("stats");
			responseMap.put("resultDec", responseMap.get("message"));

			if (nResultCode == 0) {

				responseMap.put("addressList", responseMap.get("addressList"));
				responseMap.put("count", responseMap.get("count"));

			}
		}

		Message message = handler.obtainMessage();
		message.what = nResultCode;
		message.obj = responseMap;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... mParams) {
		return queryArea((String[]) mParams);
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
