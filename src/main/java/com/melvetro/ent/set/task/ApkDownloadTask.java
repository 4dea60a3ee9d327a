/*
 * Downloads an APK over HTTP into app storage on a background thread and reports progress as
 * Handler messages. onPreExecute sets the shared isDownloading flag and posts the create message.
 * doInBackground streams the body into the file and publishes whole percentages. onPostExecute or
 * onCancelled then clears the flag and posts the final message.
 */
package com.melvetro.ent.set.task;

import android.content.Context;
import android.os.AsyncTask;

import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.NotificationHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包, 进度显示在通知栏(NotificationHandler):
 * 35 创建通知, 36 更新进度(arg1: 百分比, 100 完成, 34 失败), 37 取消通知
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, Boolean> {

	/** 是否正在下载 */
	public static boolean isDownloading = false;

	/** 安装包文件名, 下载完成后 InstallApkActivity 安装此文件 */
	private static final String APK_NAME = "update.apk";

	private Context context;
	private NotificationHandler handler;

	public ApkDownloadTask(Context context, NotificationHandler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** 安装包的保存位置 */
	public static File apkFile(Context context) {
		// Prefers the app's external files directory and falls back to internal cache when
		// external storage is unavailable.
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return new File(dir, APK_NAME);
	}

	@Override
	protected void onPreExecute() {
		isDownloading = true;
		handler.obtainMessage(35, 0, 0).sendToTarget();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			// This is -1 when the server sends no length; then no progress is published and only
			// the final message is posted.
			int total = conn.getContentLength();
			File file = apkFile(context);
			file.getParentFile().mkdirs();
			// Any earlier download in the same file is overwritten.
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = 0;
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					done += len;
					if (total > 0) {
						// Example: 4,096,000 of 8,192,000 bytes gives 50. done is a long, so done
						// * 100 does not overflow for large files.
						int percent = (int) (done * 100 / total);
						// 通知栏把 100 当作完成、34 当作失败, 下载中不发送这两个值
						if (percent != lastPercent && percent != 34 && percent < 100) {
							lastPercent = percent;
							publishProgress(percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD4", e.getMessage() == null ? "下载异常" : e.getMessage(), null);
			// Any failure, including HTTP error statuses that getInputStream raises as exceptions,
			// ends as false with the message logged.
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handler.obtainMessage(36, values[0], 0).sendToTarget();
	}

	@Override
	protected void onPostExecute(Boolean success) {
		isDownloading = false;
		// This is the only place 100 or 34 is sent with message 36, so the notification sees a
		// single final state.
		handler.obtainMessage(36, success ? 100 : 34, 0).sendToTarget();
	}

	@Override
	protected void onCancelled() {
		isDownloading = false;
		// After a cancel, onPostExecute is not called, so on that path this is where the flag is
		// cleared.
		handler.sendEmptyMessage(37);
	}
}
