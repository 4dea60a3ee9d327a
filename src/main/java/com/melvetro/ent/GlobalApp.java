/*
 * Application singleton that other classes reach through getInstance. onCreate records the
 * instance, then opens the preferences and FinalDb database, the image loader, the Baidu map SDK
 * and the Easemob helper, in that order. It holds app-wide state that others write, such as the
 * activity stack BaseAC fills and the location LocationListener stores. It forwards login, contact
 * and logout calls to the shared helper. The login-clearing and login-check methods read the
 * preferences field directly, so onCreate must have run first.
 */
package com.melvetro.ent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.melvetro.ent.tool.BaiDuLocationUtils;
import com.melvetro.ent.tool.LogUtils;
import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.Map;

import net.tsz.afinal.FinalDb;

public class GlobalApp extends Application {
	
	public static Context appContext;
	public static String emptyText = "";
	
	public final String usernameKey = "username";
	
	/**
	 * Created once when the class loads and shared by all callers; onCreate later initialises it
	 * with the app context.
	 */
	public static DemoHXSDKHelper hxHelper = new DemoHXSDKHelper();
	
	/**
	 * Set in onCreate, so getInstance returns null before that.
	 */
	private static GlobalApp instance;
	
	public boolean mainDestroyed = false;
	public boolean isLoggingIn = false;
	public boolean isConnected = false;
	public boolean companyInfoChanged = false;
	
	public String locationLongitude;
	public String locationLatitude;
	public String locationAddress;
	
	/**
	 * BaseAC inserts each new activity at the head and removes it on destroy, so the first element
	 * is the most recently created activity still alive.
	 */
	public LinkedList<Activity> activities = new LinkedList<Activity>();
	
	public BaiDuLocationUtils locationUtils;// 百度定位工具类
	
	private SharedPreferences preferences;
	private FinalDb database;

	public static GlobalApp getInstance() {
        return instance;
    }
	
	public void 	initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(5).build();
		ImageLoader.getInstance().init(config);
	}
	
	public void setHxId(String hxId){
		hxHelper.setHXId(hxId);
	}
	
	public void setContactList(
			Map<String, User> contactList){
		hxHelper.setContactList(contactList);
	}
	
	/**
	 * Opens bee_ent_db at version 1 on the first call and returns that same instance afterwards.
	 */
	public FinalDb getDatabase(){
		if(database == null){
			
			LogUtils.v("YXD4", "create Db");
			database = FinalDb.create (this, "bee_ent_db", false, 1, new DbUpgradeListener(this));
			LogUtils.v("YXD4", "create Db over");
		}
		
		return database;
	}

	public void setPassword(String pwd) {
		hxHelper.setPassword(pwd);
	}

	/**
	 * Falls back to a fresh lookup of the same preferences file while the field is still null,
	 * that is, before onCreate.
	 */
	public SharedPreferences getAppPreferences() {
		return preferences==null?
				getSharedPreferences("bee_ent_sharedPreferences", MODE_PRIVATE)
				:preferences;
	}

	/**
	 * Blanks the remembered account, password, token and company open id, id and name;
	 * is_bind_succ is left as it is.
	 */
	public void clearLastLogin() {
		preferences.edit().putBoolean("last_login_suc_with_account", false)
							.putString("last_login_suc_account", "")
							.putString("last_login_suc_pwd", "")
							.putString("last_login_suc_token", "")
							.putString("last_login_company_open_id", "")
							.putString("last_login_company_id", "")
						.putString("last_login_company_name", "")
						.commit();
	}

	public boolean isLastLoginWithAccount() {
		return preferences.getBoolean("last_login_suc_with_account", false);
	}
	
	/**
	 * 初始化百度定位
	 */
	public void initLocation(){
		locationUtils = new BaiDuLocationUtils(this, new LocationListener(this), true);
	}

	/**
	 * Same reset as clearLastLogin, except that it also sets is_bind_succ to false and keeps the
	 * company id and name.
	 */
	public void clearLoginCache() {
		preferences.edit().putBoolean("last_login_suc_with_account", false)
		.putString("last_login_suc_account", "")
		.putString("last_login_suc_pwd", "")
		.putString("last_login_suc_token", "")
		.putString("last_login_company_open_id", "")
		.putBoolean("is_bind_succ", false)
		.commit();
	}

	public Map<String, User> getContactList() {
		return hxHelper.getContactList();
	}

	public String getHxId() {
		return hxHelper.getHXId();
	}

	public void logout(EMCallBack callback) {
		hxHelper.logout(callback);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = this;
		preferences = getSharedPreferences("bee_ent_sharedPreferences", MODE_PRIVATE);
		getDatabase();
		initImageLoader(getApplicationContext());
		 SDKInitializer.initialize(getApplicationContext());
		
		hxHelper.onInit(appContext);
		
		LogUtils.v("YXD10", "app onCreate over");
	}
}
