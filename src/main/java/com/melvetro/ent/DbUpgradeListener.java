/*
 * Upgrade hook handed to FinalDb by GlobalApp.getDatabase; it stores the app reference but never
 * uses it.
 */
package com.melvetro.ent;

import android.database.sqlite.SQLiteDatabase;

import com.melvetro.ent.tool.LogUtils;

import net.tsz.afinal.FinalDb.DbUpdateListener;

class DbUpgradeListener implements DbUpdateListener {
		final GlobalApp app;
	
		DbUpgradeListener(
				GlobalApp app) {
			super();
			this.app = app;
		}

		/**
		 * Only logs both versions; no tables are altered when the version rises.
		 */
		@Override
		public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion) {
			LogUtils.v("YXD5", "onUpgrade调用 oldVersion = "+oldVersion+" / newVersion = "+newVersion);
			
		}
		
	}
