/*
 * Requests account information for one user off the UI thread and delivers it to a Handler.
 * requestUserInfo sends a getInfo request carrying the token and copenid, then parses the reply
 * with BalanceResponse into a map. handleResult runs on the UI thread, moves stats out of the map
 * into Message.what, and adds renamed copies of some fields before sending the map.
 */
package com.melvetro.ent.my.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.HttpClient;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.my.response.BalanceResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

/**
*  异步任务，用于后台请求链接服务器<br>
*/
public class UserInfoTask extends AsyncTask<Object,Void,HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	
	public UserInfoTask(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Expects params[0] as token and params[1] as copenid; no network or any exception gives null,
	 * which handleResult reports as status 1.
	 */
	protected HashMap<String, Object> requestUserInfo(String... params) {
		HashMap<String, Object> map = null;
		try {
			if(Tools.isNetworkConnected(context)){
				
				JSONObject reqJson = JsonRequest.create("getInfo");
				reqJson.put("token", params[0]);
				
				JSONObject message = new JSONObject();
				message.put("copenid", params[1]);
				reqJson.put("message", message);

				// 请求服务器
				String resutl = HttpClient.request(context, reqJson.toString());
				// Unlike the request, neither the request nor the reply text is logged here; only
				// the finally line records the stats value.
				BalanceResponse response = new BalanceResponse(resutl);
				map = response.toMap();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("WLL", e.getMessage() == null ? "请求异常" : e.getMessage() ,null);
			return null;
		} finally {
			LogUtils.e("WLL", "服务器返回状态码 = " + (null == map ? "响应为:null" : map.get("stats")));
		}
		return map;
	}
	
	protected void handleResult(HashMap<String, Object> map) {
		int tipStatus;
		if (null == map) {
			// 网络状况不好
			tipStatus = 1;
			map = new HashMap<String, Object>();
			map.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		} else {
			// remove takes stats out, so Message.obj no longer holds it; the original balance, st
			// and companyname keys stay beside their renamed copies, and a missing key gives a
			// null copy.
			tipStatus = (Integer) map.remove("stats");
			map.put("balanceCount", map.get("balance"));
			map.put("status", map.get("st"));
			map.put("comName", map.get("companyname"));
			
		}
		Message msg = handler.obtainMessage();
		msg.what = tipStatus;
		msg.obj = map;
		handler.sendMessage(msg);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		// The cast needs a real String[] array passed to execute.
		return requestUserInfo((String[])params);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		handleResult(result);
	}
	
}
