/*
 * Handles the version check result: only on what 0 does it copy the force and newest versions,
 * download URL and update notes into SettingsAC, then it enables the update row.
 */
package com.melvetro.ent.set.ui;

import android.os.Message;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class VersionCheckHandler extends DialogHandler {
	
	final SettingsAC activity;
	
	VersionCheckHandler(SettingsAC activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		
		switch (msg.what) {
		
		case 0: // 取最新版本号等数据
		
			activity.forceVersion = (Integer) result.get("forceVersion");
			activity.newestVersion = (Integer) result.get("newestVersion");
			activity.apkUrl = (String) result.get("apkUrl");
			activity.updateContent = (String) result.get("updateContent");
			// A lower local code, e.g. 12 against newest 15, replaces the shown version name with
			// a new-version notice; otherwise the name stays.
			if (activity.versionCode < activity.newestVersion) { //发现新版本,提醒
				activity.currentVersionText.setText(R.string.have_new_version_to_update);
			}
			activity.versionUpdateLayout.setClickable(true);
			
		}
	}

}
