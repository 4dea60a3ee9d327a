/*
 * Performs an action on a job application. request sends an interview call carrying a token, the
 * application id and an action type, then parses the reply with BaseResponse. deliver runs on the
 * main thread after the background work. It posts the status as Message.what and a map holding
 * only resultDec to the Handler, using status 1 and the network-not-active string when there is no
 * parsed reply.
 */
package com.melvetro.ent.recruit.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.JsonRequest;
import com.melvetro.ent.response.BaseResponse;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

import org.json.JSONObject;

public class InterviewTask extends AsyncTask<Object, Void, HashMap<String, Object>>{

	private Context context;
	private Handler handler;
	
	public InterviewTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected HashMap<String, Object> doInBackground(Object... params) {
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
				JsonRequest request = JsonRequest.create("interview"); // 1.创建请求
				
				// params[0] is the token, params[1] the application id and params[2] the type. The
				// type is also written into both log lines so the different actions can be told
				// apart.
				request.put("token", params[0]);// 2.封装数据
				JSONObject message = new JSONObject();
				message.put("applyid", params[1]);
				message.put("type", params[2]);
				request.put("message", message);
				
				LogUtils.i("wk", "操作申请请求 (Type=" + params[2] + ") Json = " + message.toString());
				
				// 3.发送请求_获取响应
				String json = com.melvetro.ent.base.HttpClient.post(context, request.toString());

				LogUtils.i("wk", "操作申请返回(Type=" + params[2] + ") Json = " + json);
				
				// 4.解析返回_返回解析数据
				result = new BaseResponse(json).toMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("wk", e.getMessage() == null ? "请求异常" : e.getMessage() , null);
		}finally{
			// This runs on success, on exception and when offline, so every call logs either the
			// stats value or the null marker.
			LogUtils.e("wk", "服务器返回状态码 = " + (result != null ? result.get("stats") : "响应为:null"));
		}
		return result;
	}
	
	protected void deliver(HashMap<String, Object> result){
		int stats;
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(result == null){
			stats = 1;
			map.put("resultDec",context.getString(R.string.toast_net_is_not_active));
		} else {
			stats = (Integer) result.get("stats");
			map.put("resultDec", result.get("message"));// 提示信息
		}
		
		Message msg = handler.obtainMessage();
		msg.what = stats;
		msg.obj = map;
		handler.sendMessage(msg);
	}
}
