/*
 * Cancels the audit of one part-time job on a background thread and reports the outcome to a
 * Handler. doInBackground sends "cancelUserAudit" with the token and job id and reads only status
 * and message from the reply. onPostExecute hands the map to deliverResult on the UI thread, which
 * posts one Message.
 */
package com.melvetro.ent.recruit.task;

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

public class CancelAuditTask extends AsyncTask<String, Void, HashMap<String, Object>> {
	private Context context;
	private Handler handler;
	public CancelAuditTask(Context context,Handler hand){
		this.context = context;
		handler = hand;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		// Stays null when there is no network or when anything throws, and a null map becomes what
		// 1 with the network-unavailable text.
		HashMap<String, Object> map = null;
		try {
			if (Tools.isNetworkConnected(context)) {
				JsonRequest json = JsonRequest.create("cancelUserAudit");
				// params[0] is the token and params[1] the part-time id. Any further params are
				// ignored.
				json.put("token", params[0]);
				JSONObject messob = new JSONObject();
				messob.put("parttimeid", params[1]);
				json.put("message", messob);
				// the token is left out of the log
				LogUtils.i("wk", "取消兼职审核请求 Json = " + messob.toString());
				String jsonstr = HttpClient.request(context, json.toString());
				LogUtils.i("wk", "取消兼职审核返回 Json = " + jsonstr);
				map = new BaseResponse(jsonstr).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage()==null?"请求异常":e.getMessage(), null);
		} finally {
			// The finally block also runs when map is null, and then it logs the placeholder text
			// instead of a status.
			LogUtils.e("wk", "服务器返回状态码 = "+(map!=null?map.get("stats"):"响应为:null"));
		}
		return map;
	}
	@Override
	protected void onPostExecute(HashMap<String, Object> map) {
		deliverResult(map);
	}
	
	protected void deliverResult(HashMap<String, Object> map) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		int what;
		if(map == null){
			what = 1;
			data.put("resultDec", context.getString(R.string.toast_net_is_not_active));
		}else{
			// No payload is forwarded even on status 0, so the handler only ever receives
			// resultDec in its data map.
			what = (Integer) map.get("stats");
			data.put("resultDec", map.get("message"));
		}
		Message m = handler.obtainMessage();
		m.what = what;
		m.obj = data;
		handler.sendMessage(m);
	}
}
