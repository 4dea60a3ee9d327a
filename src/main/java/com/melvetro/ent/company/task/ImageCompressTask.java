/*
 * Compresses an image file in the background, writes the bytes to a new random picture file, and
 * reports to a handler. compressImage builds a map with stats 0, a success message and the output
 * File. deliverResult sends stats as message.what, moves message to resultDec and passes the map
 * as message.obj. Any failure leaves the map null and is sent as code 1 with the operation-failed
 * text.
 */
package com.melvetro.ent.company.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.tool.BitmapUtils;
import com.melvetro.ent.tool.FileUtil;
import com.melvetro.ent.tool.LogUtils;

import java.io.File;
import java.util.HashMap;


public class ImageCompressTask extends AsyncTask {
	private Context context;
	private Handler handler;

	public ImageCompressTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	/**
	 * Expects mParams in the order path, requested width, requested height, with the last two as
	 * decimal strings. A non-numeric size throws, and the result is then null.
	 */
	protected HashMap<String, Object> compressImage(String... mParams) {
		HashMap<String, Object> responseMap = null;

		try {

			String path = mParams[0];
			int requestWidth = Integer.parseInt(mParams[1]);
			int requestHeight = Integer.parseInt(mParams[2]);

			LogUtils.v("YXD10", "=======开始压缩图片=======");
			byte[] buffer = BitmapUtils.compress(path, requestWidth, requestHeight);
			LogUtils.v("YXD10", "=======压缩图片结束=======");

			LogUtils.v("YXD10", "=======开始写入文件=======");
			// The output path comes from a fresh randomPicFile, and the returned File is what the
			// handler receives under file.
			File outputFile = FileUtil.fileFromBytes(buffer, FileUtil.randomPicFile().getAbsolutePath().toString());
			LogUtils.v("YXD10", "=======写入文件结束=======");
			responseMap = new HashMap<String, Object>();
			responseMap.put("stats", 0);
			responseMap.put("message", context.getString(R.string.operation_success));
			responseMap.put("file", outputFile);

		} catch (Exception e) {
			// Clearing the map here keeps any failure reported as code 1.
			responseMap = null;
			e.printStackTrace();
			LogUtils.e("YXD", e.getMessage() == null ? "请求异常" : e.getMessage(), null);
		} finally {
			LogUtils.e("YXD", "服务器返回状态码 = " + (responseMap!= null ? responseMap.get("stats") : "响应为:null"));
		}

		return responseMap;
	}
	protected void deliverResult(HashMap<String, Object> responseMap) {

		int nResultCode = 0;

		if (responseMap == null) {
			nResultCode = 1;
			responseMap = new HashMap<String, Object>();
			responseMap.put("resultDec", context.getString(R.string.operation_failed));
		} else {
			nResultCode = (Integer) responseMap.get("stats");
			responseMap.put("resultDec", responseMap.remove("message"));
		}

		Message message = handler.obtainMessage();
		message.what = nResultCode;
		message.obj = responseMap;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... mParams) {
		return compressImage((String[]) mParams);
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
