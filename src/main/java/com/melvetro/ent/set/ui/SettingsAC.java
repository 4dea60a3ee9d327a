/*
 * Settings screen: it starts a background version check as soon as it is created, then binds rows
 * for password change, the about page, the update check and cache clearing, all routed through one
 * onClick switch. VersionCheckHandler later fills the package-private version fields and makes the
 * update row clickable, so a tap there uses server data. The title bar's back button finishes the
 * activity.
 */
package com.melvetro.ent.set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.TwoButtonDialog;
import com.melvetro.ent.main.ui.SimpleWebViewAC;
import com.melvetro.ent.set.task.CheckVersionTask;
import com.melvetro.ent.tool.Tools;

/**
 * 设置界面主类
 *
 */
public class SettingsAC extends BaseAC implements View.OnClickListener {
	
	private TitleBar titleBar;
	
	private RelativeLayout modifyPwdLayout;
	
	private RelativeLayout aboutLayout;
	
	RelativeLayout versionUpdateLayout;
	
	TextView currentVersionText;
	
	int versionCode;
	
	private RelativeLayout clearCacheLayout;

	/**
	 * Filled by VersionCheckHandler from the server reply; they stay zero and null until then.
	 */
	int newestVersion, forceVersion;
	
	String apkUrl, updateContent;
	
	//界面初始化
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_set_head), R.string.setting, true, R.drawable.ic_head_back, false, 0 , false, 0);
		modifyPwdLayout = (RelativeLayout) findViewById(R.id.ac_set_mp_rl);
		aboutLayout = (RelativeLayout) findViewById(R.id.ac_set_am_rl);
		versionUpdateLayout = (RelativeLayout) findViewById(R.id.ac_set_vu_rl);
		currentVersionText = (TextView)this.findViewById(R.id.ac_set_vu_cur_version_tv);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.ac_set_cc_rl);
		currentVersionText.setText(Tools.getVersionName(this));
	}

	//事件初始化
	private void initListeners() {
		titleBar.setLeftClickListener(new SettingsFinishListener(this));
		modifyPwdLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		versionUpdateLayout.setOnClickListener(this);
		// Must come after setOnClickListener, which makes the view clickable again; the row stays
		// inert until the version data has arrived.
		versionUpdateLayout.setClickable(false);
		clearCacheLayout.setOnClickListener(this);
	}
	
	// 显示清除缓存的确认对话框
	private void showClearCacheDialog() {
		TwoButtonDialog dialog = new TwoButtonDialog(this,
				getString(R.string.clear_cache),
				getString(R.string.is_sure_clear_pic_cache), 1);
		dialog.setConfirmTextRes(R.string.clear_cache);
		dialog.setConfirmListener(new ClearCacheListener(this, dialog));
		dialog.show();
	}
	
	// 点击跳转事件
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.ac_set_cc_rl: //点击清除缓存按钮
			showClearCacheDialog();
			break;
		case R.id.ac_set_mp_rl:	// 点击修改密码按钮
			startActivity(new Intent(SettingsAC.this, ModifyPwdAC.class));
			break;
		case R.id.ac_set_am_rl: // 点击关于按钮
			intent = new Intent(SettingsAC.this, SimpleWebViewAC.class);
			intent.putExtra("type", 4);
			startActivity(intent);
			break;
		case R.id.ac_set_vu_rl: //点击检查更新按钮
			Tools.judgeWhetherUpdateVersion(SettingsAC.this, apkUrl, updateContent, newestVersion, forceVersion, false);
			break;
		default:
			break;
		}
	}
	
	// 检测版本
	private void checkVersion() {
		// Stored before the task starts so the handler can compare it with the newest version it
		// receives.
		versionCode = Tools.getVersionCode(this);
		new CheckVersionTask(this, new VersionCheckHandler(this)).execute(Tools.getCurrentUserToken(mPrefer));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_setting_layout);
		
		// The check is launched before the views exist; its handler writes to currentVersionText
		// and versionUpdateLayout, which initViews assigns right after.
		checkVersion();
		initViews();
		initListeners();
	}

}
