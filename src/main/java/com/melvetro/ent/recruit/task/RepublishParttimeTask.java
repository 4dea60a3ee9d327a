/*
 * Republishes an existing part-time posting. request sends republishParttime with a token and the
 * posting id, then parses the reply with RePubRecruitResponse. deliver is called from
 * onPostExecute on the main thread. It sends the status as Message.what and a map in Message.obj,
 * adding RePubRecruitEntity only when the status is 0.
 */
package com.melvetro.ent.recruit.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.recruit.response.RePubRecruitResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class RepublishParttimeTask extends AsyncTask<Object, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public RepublishParttimeTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
		// Only params[0] (the token) and params[1] (the posting id) are read, so the String[]
		// passed in needs at least two entries. A shorter array throws, is caught, and yields a
		// null result.
		return request((String[])params);
	}


	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		 deliver(result);
	}

	protected HashMap<String, Object> request(String... params){
		HashMap<String, Object> result = null;
		try {
			if(Tools.isNetworkConnected(context)){
				JsonRequest request = JsonRequest.create("republishParttime"); // 1.创建请求
				request.put("token", params[0]);// 2.封装数据
				JSONObject message = new JSONObject();
				message.put("parttimeid", params[1]);
				request.put("message", message);
				
				LogUtils.i("wk", "获取重新发布请求 Json = " + message.toString());
				
				// 3.发送请求_获取响应
				String json = com.melvetro.ent.base.HttpClient.post(context, request.toString());

				LogUtils.i("wk", "获取重新发布返回 Json = " + json);
				
				// 4.解析返回_返回解析数据
				result = new RePubRecruitResponse(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage() , null);
		}finally{
			LogUtils.e("wk", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}
	
	protected void deliver(HashMap<String, Object> result){
		int stats;
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(result == null){
			stats = 1;
			// A null result means no request was sent or it failed, so status 1 and the
			// network-not-active text are used in place of a server message.
			map.put("resultDec",context.getString(R.string.toast_net_is_not_active));
		} else {
			stats = (Integer) result.get("stats");
			map.put("resultDec", result.get("message"));// 提示信息
			if(stats == 0){
				map.put("RePubRecruitEntity", result.get("RePubRecruitEntity"));
			}
		}
		
		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = map;
		handler.sendMessage(msg);
	}
}
