/*
 * First screen at launch. On first run, tracked by a preference flag, onCreate creates the
 * CompanyInfo table. goNext then sends a first-time user, or one whose stored version code is
 * below 1, to LeadAC and finishes this activity. Otherwise it stores the current version code and
 * hands routing to Tools.judgeGoToWhere.
 */
package com.melvetro.ent.login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

/**
 * 应用启动后的初始界面（第一次进入应用跳转到导航界面）
 * 
 */
public class StartupAC extends BaseAC {
	
	private void initDb() {
		mApp.getDatabase().checkTableExist(CompanyInfo.class);
	}

	private void goNext() {
		Intent goTo = null;
		// 第一次进入应用部分做导航
		if (mPrefer.getBoolean("is_the_first_enter_the_app", true)) {
			goTo = new Intent(this, LeadAC.class);
			goTo.putExtra("action", 0);
		} else {
			// 上次保存的版本号小于1时也跳转到导航
			int lastSaveVersionCode = mPrefer.getInt("last_save_version_code", 1);
			if (lastSaveVersionCode < 1) {
				goTo = new Intent(this, LeadAC.class);
				goTo.putExtra("action", 1);
			}
		}
		if (goTo == null) {
			// The version code is saved only on this path, not when the guide is shown.
			mPrefer.edit().putInt("last_save_version_code", Tools.getVersionCode(this)).commit();
			routeUser();
			return;
		}
		goTo.putExtra("isAfterLoginAC", false);
		startActivity(goTo);
		finish();
	}

	private void routeUser() {
		Tools.judgeGoToWhere(this, mApp, mPrefer);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtils.v("YXD10", "startupAC onCreate begin");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_startup);
		//首次进入应用，不需要从登陆界面来
		mIsAfterLoginAC = false;
		//首次进入应用创建常用联系人表
		if(mPrefer.getBoolean("is_need_init_db_common_user_table", true)){
			LogUtils.v("YXD10","需要初始化常用表，StartupAC中初始化常用表开始");
			initDb();
			mPrefer.edit().putBoolean("is_need_init_db_common_user_table", false).commit();
		}
		goNext();
	}
}
