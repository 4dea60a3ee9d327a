/*
 * Opens the system package installer on the APK file that ApkDownloadTask.apkFile locates for this
 * context, then finishes at once, so no screen of its own stays behind.
 */
package com.melvetro.ent.tool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melvetro.ent.set.task.ApkDownloadTask;

/**
 * 点击下载完成的通知后打开系统安装界面安装新版本, 然后关闭
 */
public class InstallApkActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(ApkDownloadTask.apkFile(this)),
				"application/vnd.android.package-archive");
		// The installer is started with NEW_TASK so it runs in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
