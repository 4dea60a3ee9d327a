/*
 * Wraps one Baidu LocationClient set up for battery-saving positioning in Baidu coordinates, with
 * periodic requests and optional address lookup, and delivers results to the listener passed in.
 * Call start before requestLocation, which does nothing on a client that is not started. stop
 * discards the client, after which every method is a no-op or returns null, so a new instance is
 * needed to locate again.
 */
package com.melvetro.ent.tool;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class BaiDuLocationUtils {
	private LocationClient mLocationClient;

	public BaiDuLocationUtils(Context conxtext,
			BDLocationListener locationListener, boolean isNeedAddress) {
		mLocationClient = new LocationClient(conxtext);
		// 定位回调
		mLocationClient.registerLocationListener(locationListener);
		initLocation(isNeedAddress);
	}

	private void initLocation(boolean isNeedAddress) {
		LogUtils.i("wk", "初始化定位对象");
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Battery_Saving);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		// 300000 ms means one request every five minutes while the client is started.
		option.setScanSpan(300000);// 设置发起定位请求的间隔时间为300000ms
		option.setIsNeedAddress(isNeedAddress);// 返回的定位结果包含地址信息
		mLocationClient.setLocOption(option);
	}

	public BDLocation getLastKnownLocation() {
		if (mLocationClient != null){
			return mLocationClient.getLastKnownLocation();
		}else{
			return null;
		}
	}

	public void requestLocation() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			LogUtils.i("wk", "请求一次定位");
			mLocationClient.requestLocation();
		}
	}

	public void start() {
		if (mLocationClient != null && !mLocationClient.isStarted()) {
			mLocationClient.start();
		}
	}

	public void stop() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		mLocationClient = null;
	}
}
