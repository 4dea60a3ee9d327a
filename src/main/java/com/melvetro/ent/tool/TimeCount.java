/*
 * A CountDownTimer that turns a TextView into a countdown for the verification-code button. Each
 * tick disables and greys the view and shows the whole seconds left, for example 59400 ms shows
 * 59秒. When the timer finishes, it restores the get-code text, the green color and the enabled
 * state. The countdown only begins once the caller calls start().
 */
package com.melvetro.ent.tool;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.melvetro.ent.R;

public class TimeCount extends CountDownTimer {

	private Context mContext;
	private TextView mTv;

	public TimeCount(Context ctx, long millisInFuture, long countDownInterval,
                     TextView tv) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		mTv = tv;
		this.mContext = ctx;
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		mTv.setText(mContext.getString(R.string.get_verifycode));
		mTv.setTextColor(mContext.getResources().getColor(
				R.color.common_green_color));
		mTv.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		mTv.setEnabled(false);
		mTv.setTextColor(mContext.getResources().getColor(
				R.color.color_AAAAAA));
		mTv.setText(millisUntilFinished / 1000 + "秒");
	}
}
