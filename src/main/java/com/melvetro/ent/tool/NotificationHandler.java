/*
 * Drives one ongoing download notification with id 121, built from a custom RemoteViews layout and
 * updated through messages posted to this Handler. Messages 34 and 35 build a fresh notification
 * and then draw the progress in msg.arg1, 36 redraws it with a new progress, and 37 removes it.
 * mNotify is the state shared by these steps: refreshState writes into its fields and content
 * view, and changeUIAccordToProgress then reposts it, so an init message has to come before any 36
 * message.
 */
package com.melvetro.ent.tool;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;

/**
 * 通知警告 的 管理handler
 */
public class NotificationHandler extends Handler {
	private Context mContext;
	private NotificationManager mNotifyManager;
	/**
	 * Null until a 34 or 35 message runs initNotification, and replaced on each of those messages;
	 * changeUIAccordToProgress and refreshState dereference it without a check.
	 */
	private Notification mNotify;

	public NotificationHandler(Context context) {
		mContext = context;
		mNotifyManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

	}

	// 初始化警告 状态
	private void initNotification(int progress) {

		// 先创建一个未设置属性的警告
		mNotify = new Notification.Builder(mContext)
				.setSmallIcon(R.drawable.ic_app_icon)
				.setTicker(mContext.getString(R.string.download_begin))
				.setWhen(System.currentTimeMillis())
				.setContent(
						new RemoteViews(GlobalApp.getInstance()
								.getPackageName(),
								R.layout.notifycation_download))
				.setOngoing(true).getNotification();

		// 再根据当前进度， 让 notifycation 显示和初始化的进度一致
		changeUIAccordToProgress(progress);

	}

	/**
	 * 刷新notifycation一些属性
	 * 
	 * @param tickerText
	 *            在警告状态 显示的内容
	 * @param isUpdateWhen
	 *            更新时间
	 * @param iconId
	 *            图标id
	 * @param progress
	 *            进度
	 * @param text
	 *            内容
	 * @param intent
	 *            点击警告后 跳转的界面
	 */
	private void refreshState(String tickerText, boolean isUpdateWhen,
			int iconId, int progress, String text, Intent intent) {
		LogUtils.v("YXD4", "刷新界面数据");
		// Only changes the existing Notification object in place; nothing is shown until the
		// caller passes it to notify.
		mNotify.tickerText = tickerText;
		if (isUpdateWhen) {
			mNotify.when = System.currentTimeMillis();
		}
		mNotify.contentView.setTextViewText(R.id.nc_download_text_tv, text);
		mNotify.contentView.setProgressBar(R.id.nc_download_pb, 100, progress,
				false);
		mNotify.contentView.setImageViewResource(R.id.nc_download_iv, iconId);
		// The fixed request code together with FLAG_UPDATE_CURRENT makes every call reuse one
		// PendingIntent slot, so its intent replaces the one from the previous call.
		mNotify.contentIntent = PendingIntent.getActivity(
				GlobalApp.getInstance(), R.string.app_name, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 根据进度来改变 视图上面 的 元素内容
	 * 
	 * @param progress
	 */
	public void changeUIAccordToProgress(int progress) {

		LogUtils.v("YXD4", "传递过来的进度 = " + progress);
		Intent intent = new Intent(GlobalApp.getInstance(),
				InstallApkActivity.class);
		Intent intentNull = new Intent();
		// Progress 100 shows the done text and icon with a full bar and opens InstallApkActivity
		// on tap. Exactly 34 is handled as a failure: the bar is set to 0, the notification
		// becomes auto-cancel, and the intent is empty. Any other value, such as 57, shows the
		// download_progress text followed by "57%" and leaves the timestamp unchanged.
		if (progress == 100) {
			this.refreshState(mContext.getString(R.string.download_done), true,
					android.R.drawable.stat_sys_download_done, 100,
					mContext.getString(R.string.download_done), intent);
		} else if (progress == 34) {
			// 下载失败
			mNotify.flags = Notification.FLAG_AUTO_CANCEL;
			this.refreshState(mContext.getString(R.string.download_error), true,
					android.R.drawable.stat_notify_error, 0, mContext
							.getString(R.string.download_error), intentNull);
		} else {

			this.refreshState(
					mContext.getString(R.string.downloading),
					false,
					android.R.drawable.stat_sys_download,
					progress,
					(new StringBuilder(String.valueOf(mContext
							.getString(R.string.download_progress))))
							.append(progress).append("%").toString(),
					intentNull);
		}
		// Posting again with the same id replaces the visible notification, and this is the id
		// that message 37 cancels.
		mNotifyManager.notify(121, mNotify);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg == null) {
			return;
		}
		// msg.arg1 holds the progress value for messages 34, 35 and 36; other what values are
		// ignored.
		switch (msg.what) {
		case 34:
			initNotification(msg.arg1);
			break;
		case 35:
			initNotification(msg.arg1);
			break;
		case 36:
			changeUIAccordToProgress(msg.arg1);
			break;
		case 37:
			// Cancels id 121 through the application context's manager rather than mNotifyManager,
			// and leaves mNotify as it is.
			NotificationManager notificationManager = (NotificationManager) GlobalApp
					.getInstance().getSystemService(
							Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(121);
			break;
		}
	}

}
