/*
 * Confirm action of the clear-cache dialog: it closes the dialog, wipes all cached pictures
 * through ImageUtils, then shows a short success toast using the settings activity as context.
 */
package com.melvetro.ent.set.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.TwoButtonDialog;
import com.melvetro.ent.tool.ImageUtils;

class ClearCacheListener implements View.OnClickListener {
	
	final SettingsAC activity;
	
	private final TwoButtonDialog dialog;
	
	ClearCacheListener(SettingsAC activity, TwoButtonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ImageUtils.clearAllPicCache();
		Toast.makeText(activity, activity.getString(R.string.toast_clear_pic_cache_succ), Toast.LENGTH_SHORT).show();		
	}

}
