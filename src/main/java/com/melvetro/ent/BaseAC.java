/*
 * Base activity that connects each screen to the shared application. On creation it caches the app
 * and its preferences, reads an after-login flag and pushes itself onto the front of GlobalApp's
 * activity list; onDestroy removes it again. Pause and resume are reported to Umeng analytics.
 */
package com.melvetro.ent;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.melvetro.ent.tool.LogUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseAC extends Activity {

	public GlobalApp mApp;
	public SharedPreferences mPrefer;
	protected boolean mIsAfterLoginAC;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApp = (GlobalApp) getApplication();
		mPrefer = mApp.getAppPreferences();
		// Defaults to true when the launching intent carries no such extra.
		mIsAfterLoginAC = getIntent().getBooleanExtra("isAfterLoginAC", true);
		GlobalApp.getInstance().activities.addFirst(this);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		boolean isRemove = GlobalApp.getInstance().activities.remove(this);
		LogUtils.v("YXD3", getClass().getSimpleName()+" REMOVE = "+isRemove);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
